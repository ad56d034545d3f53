package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.AnalyticsLogger;
import collections.CollectionUtils;
import config.Environment;
import app.fragment.controller.ErrorDialogController;
import controllers.LocationController;
import app.fragment.controller.OfflineSnackbarController;
import dialogs.BaseDialog;
import dialogs.DialogArgs;
import distance.DistanceResult;
import distance.DistanceRoute;
import fragments.ViewFragments;
import listeners.DistanceListener;
import locations.DeviceLocation;
import app.transit.InvalidStop;
import locations.PickedLocation;
import app.transit.ZoneItem;
import app.service.Logger2;
import app.model.SecureTicket;
import app.model.TicketWrapper;
import app.model.Zone;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.TraceId;
import requests.RequestCallback;
import routeinput.RouteInputView;
import routes.EnteredRoute;
import routes.RouteQuery;
import support.Dialogs;
import app.payment2.FavoriteActions;
import app.dialog.DialogText;
import texts.MessageOptions;
import tracking.TicketScreen;
import views.ViewUtils;

/**
 * One callback type serves three requests; kind picks the branch and fixes how host, subject and
 * payload must be cast, so each constructor must set all four consistently.
 */
public final class FragmentResultCallback extends RequestCallback {
    // 0: ticket list, 1: zone picked on map, 2: distance lookup for an entered route
    public final int kind;
    public final Object host;
    public final Object subject;
    public final Object payload;

    public FragmentResultCallback(Context context, PickZoneOnMapFragment fragment, String zoneId,
            ErrorDialogController errorController, OfflineSnackbarController snackbarController) {
        super(context, fragment, errorController, snackbarController, 0, null, null, null, 240);
        kind = 1;
        host = context;
        subject = fragment;
        payload = zoneId;
    }

    @Override
    public final void onFailure(AppException e) {
        int kind = this.kind;
        Object subject = this.subject;
        switch (kind) {
            case 1:
                {
                    ErrorDialogController dialogController = ((PickZoneOnMapFragment) subject).dialogController;
                    ErrorDialogController.showError(dialogController, e, 3060, null, 12);
                    return;
                }
            case 2:
                fallback: {
                    if (e instanceof ServerException) {
                        String code = ((ServerException) e).errorCode;
                        int hashCode = code.hashCode();
                        Object host = this.host;
                        Object payload = this.payload;
                        // The switch is on the hash of the error code, and each case still
                        // compares the full string because different codes can share a hash; a
                        // mismatch falls through to the generic handling in super.onFailure.
                        switch (hashCode) {
                            case -2105386771:
                                if (!code.equals("DISTANCE_NO_RETURN_TICKET_NEEDED")) {
                                    break fallback;
                                }
                                // This code and DISTANCE_WITHOUT_PRODUCTS both leave the switch
                                // normally and reach the inline error text below instead of a
                                // dialog.
                                break;
                            case -435448352:
                                {
                                    if (!code.equals("DISTANCE_UNKNOWN")) {
                                        break fallback;
                                    }
                                    // DISTANCE_UNKNOWN marks both ends invalid; a null end is left
                                    // untouched, and refresh runs so the view shows the new stop
                                    // state.
                                    RouteQuery query = (RouteQuery) payload;
                                    PickedLocation from = query.from;
                                    if (from != null) {
                                        ((EnteredRoute) subject).setFrom(new InvalidStop(from));
                                    }
                                    PickedLocation to = query.to;
                                    if (to != null) {
                                        ((EnteredRoute) subject).setTo(new InvalidStop(to));
                                    }
                                    RouteInputView view = (RouteInputView) host;
                                    view.refresh();
                                    return;
                                }
                            case 290643651:
                                {
                                    if (!code.equals("STOP_TO_UNKNOWN")) {
                                        break fallback;
                                    }
                                    PickedLocation to = ((RouteQuery) payload).to;
                                    if (to != null) {
                                        ((EnteredRoute) subject).setTo(new InvalidStop(to));
                                    }
                                    RouteInputView view = (RouteInputView) host;
                                    view.refresh();
                                    return;
                                }
                            case 422171173:
                                if (!code.equals("DISTANCE_WITHOUT_PRODUCTS")) {
                                    break fallback;
                                }
                                break;
                            case 1795727794:
                                {
                                    if (!code.equals("STOP_FROM_UNKNOWN")) {
                                        break fallback;
                                    }
                                    PickedLocation from = ((RouteQuery) payload).from;
                                    if (from != null) {
                                        ((EnteredRoute) subject).setFrom(new InvalidStop(from));
                                    }
                                    RouteInputView view = (RouteInputView) host;
                                    view.refresh();
                                    return;
                                }
                            default:
                                break fallback;
                        }
                        // Route has no usable products: show the server message in the route view
                        RouteInputView view = (RouteInputView) host;
                        // The message comes from the exception, so the shown text is whatever the
                        // server code maps to; the error view is made visible only here.
                        String message = e.toErrorMessage(context).text.toString();
                        View errorView = (TextView) view.binding.errorText;
                        ViewUtils.setText(errorView, message);
                        errorView.setVisibility(0);
                        return;
                    }
                }
                // Non-server exceptions and unrecognised codes get the base class handling.
                super.onFailure(e);
                return;
            default:
                super.onFailure(e);
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                onListLoaded((List) o);
                return;
            case 1:
                onListLoaded((List) o);
                return;
            default:
                {
                    DistanceResult result = (DistanceResult) o;
                    DistanceRoute selectedRoute = result.selectedRoute;
                    Object host = this.host;
                    // A null selected route means the server returned several alternatives; the
                    // dialog appears only outside production, but the result is stored and
                    // delivered either way.
                    if (selectedRoute == null) {
                        RouteInputView view = (RouteInputView) host;
                        Logger2.info(RouteInputView.TAG, "Fikk flere reisealternativer fra distansekall", null,
                                view.traceId, 20);
                        if (Environment.current != Environment.PROD) {
                            DialogText text = new DialogText("Oops!", "Fikk flere reisealternativer fra distansekall");
                            String string = context.getString(R.string.close);
                            Dialogs.create(new DialogArgs(text, string, null))
                                    .showDialog(ViewFragments.findFragment(view));
                        }
                    }
                    ((EnteredRoute) subject).setDistanceResult(result);
                    RouteInputView view = (RouteInputView) host;
                    DistanceListener listener = view.state.distanceListener;
                    if (listener != null) {
                        listener.onDistanceLoaded(result);
                    }
                    // The route is read back from the view after the result is stored, so the zone
                    // count reflects this result.
                    EnteredRoute enteredRoute = view.getEnteredRoute();
                    view.refresh();
                    // An additional ticket over a single zone gets an informational dialog after
                    // the refresh.
                    if (view.state.isAdditionalTicket() && enteredRoute.getZoneCount() == 1) {
                        String string = view.getContext().getString(R.string.dialog_info_title);
                        String string1 = view.getContext().getString(R.string.dialog_additionalTicket_noSingleZone);
                        String string2 = view.getContext().getString(R.string.close);
                        BaseDialog dialog = Dialogs.create(new DialogArgs(string, string1, string2, null));
                        Fragment fragment = view.host.fragment;
                        dialog.showDialog(fragment);
                    }
                    return;
                }
        }
    }

    /**
     * Shared by kinds 0 and 1 on success; the list element type depends on kind.
     */
    public final void onListLoaded(List list) {
        int kind = this.kind;
        Object match = null;
        Object payload = this.payload;
        Object subject = this.subject;
        Object host = this.host;
        switch (kind) {
            case 0:
                {
                    TicketWrapper wrapper = (TicketWrapper) payload;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        // Tickets are matched by raw id; if none matches, nothing happens.
                        if (((SecureTicket) next).rawTicket.id == wrapper.rawTicket.id) {
                            match = next;
                            break;
                        }
                    }
                    SecureTicket ticket = (SecureTicket) match;
                    if (ticket != null) {
                        // One timestamp is used both for the availability check and for the
                        // dialog, so both see the same instant.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!ticket.isExpired()) {
                            Context context = (Context) host;
                            // A logged-out user with an unexpired, currently available ticket gets
                            // an in-place dialog; expired tickets and logged-in users go to the
                            // full ticket screen instead.
                            if (!FavoriteActions.isLoggedIn(context)) {
                                if (ticket.isAvailableAt(currentTimeMillis)) {
                                    ListPurchasesFragment fragment = (ListPurchasesFragment) subject;
                                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                                    if (parentFragmentManager != null) {
                                        // Only one ticket dialog at a time
                                        if (Dialogs.findDialog(parentFragmentManager) == null) {
                                            AnalyticsLogger.logTicketEvent(context, fragment.getFragmentTraceId(),
                                                    TicketScreen.TICKET_LIST, ticket);
                                            Dialogs.createTicketDialog(ticket, currentTimeMillis, context)
                                                    .showDialog(fragment);
                                        }
                                        return;
                                    }
                                }
                                // Logged out but not available, or no fragment manager: nothing is
                                // shown.
                                return;
                            }
                        }
                        ((ListPurchasesFragment) subject).startActivity(
                                ViewTicketFragmentCompanion.createViewTicketIntentDefaults(ViewTicketFragment.Companion,
                                        (Context) host, ticket, true, null, 8));
                    }
                    return;
                }
            default:
                {
                    ZoneItem zoneItem = (ZoneItem) CollectionUtils.firstOrNull(list);
                    // An empty result means the picked zone id has no local row, which is treated
                    // as a broken state rather than ignored.
                    if (zoneItem == null) {
                        throw new IllegalStateException("Zone not found in DB");
                    }
                    Context context = (Context) host;
                    PickZoneOnMapFragment fragment = (PickZoneOnMapFragment) subject;
                    TraceId fragmentTraceId = fragment.getFragmentTraceId();
                    String previousZoneId = (String) payload;
                    Map map = new LinkedHashMap<>();
                    Zone zone = zoneItem.zone;
                    map.put("name", zone.name);
                    String zoneId = zone.id;
                    // Compares the picked zone with the id passed in, so re-picking the same zone
                    // logs false.
                    map.put("zone_changed", !Objects.equals(zoneId, previousZoneId));
                    AnalyticsLogger.logEvent(context, fragmentTraceId, "zone_map_selected", map);
                    String tag = PickZoneOnMapFragment.TAG;
                    Logger2.debug(tag, "User picked zone " + zoneId + " (" + zone.name + ") in ZoneMap", true);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent();
                        LocationController locationController = fragment.locationController;
                        DeviceLocation location = locationController.getCurrentLocation();
                        int requestCode = fragment.getRequestCode();
                        // -1 is Activity.RESULT_OK; the result carries the zone, the current
                        // device location and the fragment's request code.
                        activity.setResult(-1,
                                intent.putExtras(PickLocationFragmentCompanion.createResultExtras(zoneItem, location,
                                        requestCode)));
                    }
                    // The activity is finished even when no result could be set, so the picker
                    // always closes.
                    Activity activity1 = fragment.getActivity();
                    if (activity1 != null) {
                        activity1.finish();
                    }
                    return;
                }
        }
    }

    public FragmentResultCallback(Context context, ListPurchasesFragment fragment, TicketWrapper ticket,
            ErrorDialogController errorController, OfflineSnackbarController snackbarController, Bundle bundle,
            MessageOptions options) {
        super(context, fragment, errorController, snackbarController, 4099, bundle, null, options, 64);
        kind = 0;
        host = context;
        subject = fragment;
        payload = ticket;
    }

    public FragmentResultCallback(RouteInputView view, EnteredRoute route, RouteQuery query, Context context,
            FragmentControllerBase base, ErrorDialogController errorController,
            OfflineSnackbarController snackbarController) {
        super(context, base, errorController, snackbarController, 4042, null, null, null, 224);
        kind = 2;
        host = view;
        subject = route;
        payload = query;
    }
}
