/*
 * Handles the result of a background request for one of several screens, with the kind field
 * choosing the behavior. For a zone picked on the map, a successful lookup loads the zone list,
 * logs analytics, and returns the zone to the calling activity before finishing it; a failure
 * shows an error dialog. For a route distance lookup, success stores the priced route in the
 * journey state and redraws the route card. Known server error codes either mark unknown stops as
 * invalid or show the server message inline, and every other error goes to the base class's
 * handling. host, subject and payload are untyped, so each branch casts them to the types its
 * constructor stored.
 */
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
// SET ASIDE #1: imports of kinds 0/2 in FragmentResultCallback.set-aside.txt (restore verbatim with their blocks)
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.LocationFragment;
import app.fragment.controller.OfflineSnackbarController;
import app.transit.CachedSelection;
import app.transit.AbstractPickedLocation;
import app.transit.InvalidStop;
import app.transit.ZoneItem;
import app.service.Logger2;
import app.model.SecureTicket;
import app.model.TicketWrapper;
import app.model.Zone;
import app.provider.RouteCardView;
import app.purchase.RouteAlternative;
import app.purchase.TicketOrder;
import journey.query.DistanceRequest;
import journey.query.JourneySearchState;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.TraceId;
import app.loading.FragmentLocalRequest;
import app.payment2.FavoriteActions;
import app.dialog.DialogText;

/**
 * One callback type serves three requests (kind 2: the route card's priced route, TicketService.submit); kind picks the branch and fixes how host, subject and
 * payload must be cast, so each constructor must set all four consistently.
 */
public final class FragmentResultCallback extends FragmentLocalRequest {
    // 0: ticket list, 1: zone picked on map, 2: distance lookup for an entered route
    public final int kind;
    /**
     * For kind 1 this is the Context, and for kind 2 the RouteCardView that is redrawn after a
     * result or error.
     */
    public final Object host;
    /**
     * For kind 1 this is the PickZoneOnMapFragment, and for kind 2 the JourneySearchState that
     * receives the selection or the invalid stops.
     */
    public final Object subject;
    /**
     * For kind 1 this is the zone id chosen before this pick, and for kind 2 the DistanceRequest
     * whose locations are used on error.
     */
    public final Object payload;

    /**
     * Builds the zone-map request. zoneId is the previous selection, and it is compared with the
     * loaded zone to report whether the choice changed.
     */
    public FragmentResultCallback(Context context, PickZoneOnMapFragment fragment, String zoneId,
            ErrorDialogController errorController, OfflineSnackbarController snackbarController) {
        super(context, fragment, errorController, snackbarController);
        kind = 1;
        host = context;
        subject = fragment;
        payload = zoneId;
    }

    @Override
    public final void onError(AppException e) {
        int kind = this.kind;
        Object subject = this.subject;
        // Kinds other than 1 and 2 fall through to the base class's error handling.
        switch (kind) {
            case 1:
                {
                    ErrorDialogController dialogController = ((PickZoneOnMapFragment) subject).dialogController;
                    // Kind 1 always ends with this error dialog and never reaches the base
                    // handler.
                    ErrorDialogController.showErrorWithDefaults(dialogController, e, 3060, null, 12);
                    return;
                }
            case 2:
                // Any unrecognized code breaks out of this labelled block to the base handler
                // below, and so does any exception that is not a ServerException.
                fallback: {
                    if (e instanceof ServerException) {
                        String code = ((ServerException) e).getCode();
                        int hashCode = code.hashCode();
                        Object host = this.host;
                        Object payload = this.payload;
                        // The hash picks a candidate code and the equals check confirms it. A
                        // different code with the same hash therefore still reaches the base
                        // handler.
                        switch (hashCode) {
                            case -2105386771:
                                if (!code.equals("DISTANCE_NO_RETURN_TICKET_NEEDED")) {
                                    break fallback;
                                }
                                // Leaves the switch for the inline message below rather than the
                                // base handler; DISTANCE_WITHOUT_PRODUCTS does the same.
                                break;
                            case -435448352:
                                {
                                    if (!code.equals("DISTANCE_UNKNOWN")) {
                                        break fallback;
                                    }
                                    // Both ends are unknown. Each non-null location is wrapped in
                                    // InvalidStop, and the redraw then shows the route with those
                                    // stops instead of a generic error.
                                    DistanceRequest query = (DistanceRequest) payload;
                                    AbstractPickedLocation from = query.fromLocation;
                                    if (from != null) {
                                        ((JourneySearchState) subject).setFromLocation(new InvalidStop(from));
                                    }
                                    AbstractPickedLocation to = query.toLocation;
                                    if (to != null) {
                                        ((JourneySearchState) subject).setToLocation(new InvalidStop(to));
                                    }
                                    RouteCardView view = (RouteCardView) host;
                                    view.updateView();
                                    return;
                                }
                            case 290643651:
                                {
                                    // Only the destination is wrapped as invalid; the origin stays
                                    // as entered.
                                    if (!code.equals("STOP_TO_UNKNOWN")) {
                                        break fallback;
                                    }
                                    AbstractPickedLocation to = ((DistanceRequest) payload).toLocation;
                                    if (to != null) {
                                        ((JourneySearchState) subject).setToLocation(new InvalidStop(to));
                                    }
                                    RouteCardView view = (RouteCardView) host;
                                    view.updateView();
                                    return;
                                }
                            case 422171173:
                                if (!code.equals("DISTANCE_WITHOUT_PRODUCTS")) {
                                    break fallback;
                                }
                                break;
                            case 1795727794:
                                {
                                    // Only the origin is wrapped as invalid; the destination stays
                                    // as entered.
                                    if (!code.equals("STOP_FROM_UNKNOWN")) {
                                        break fallback;
                                    }
                                    AbstractPickedLocation from = ((DistanceRequest) payload).fromLocation;
                                    if (from != null) {
                                        ((JourneySearchState) subject).setFromLocation(new InvalidStop(from));
                                    }
                                    RouteCardView view = (RouteCardView) host;
                                    view.updateView();
                                    return;
                                }
                            default:
                                break fallback;
                        }
                        // Route has no usable products: show the server message in the route view
                        RouteCardView view = (RouteCardView) host;
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        String message = String.valueOf(e.getErrorMessage(getOwner()).getMessage());
                        View errorView = (TextView) view.findViewById(R.id.no_products_info_txt);
                        ((TextView) errorView).setText(message);
                        // The no-products text is made visible only here; nothing in this class
                        // hides it again.
                        errorView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached by a ServerException whose code matched no case, or by any other
                // AppException.
                super.onError(e);
                return;
            default:
                super.onError(e);
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Kind 1 receives a zone list. The default branch treats the result as the TicketOrder of
        // a distance lookup.
        switch (kind) {
            // SET ASIDE #4: lines in FragmentResultCallback.set-aside.txt (kind 0; restore verbatim)
            case 1:
                onListLoaded((List) o);
                return;
            default:
                {
                    TicketOrder result = (TicketOrder) o;
                    RouteAlternative selectedRoute = result.ticket;
                    Object host = this.host;
                    // A null ticket is logged with the purchase trace id as several route
                    // alternatives coming back. The order is still applied below.
                    if (selectedRoute == null) {
                        RouteCardView view = (RouteCardView) host;
                        Logger2.info(RouteCardView.TAG, "Fikk flere reisealternativer fra distansekall", null,
                                view.newPurchaseDetails.getTraceId(), 20);
                        // SET ASIDE #5a: the "Oops!" dialog outside production (config.Environment, support.Dialogs, dialogs.DialogArgs, fragments.ViewFragments are in no file)
                    }
                    ((JourneySearchState) subject).applySelection(result);
                    RouteCardView view = (RouteCardView) host;
                    // SET ASIDE #5b: the view state's distance listener (listeners.DistanceListener is in no file; the card's redraw tells its update callback)
                    // The route is read back from the view after the result is stored, so the zone
                    // count reflects this result.
                    JourneySearchState enteredRoute = view.getEnteredRoute();
                    // The redraw runs after applySelection, so the card shows the order just
                    // stored rather than the previous one.
                    view.updateView();
                    // SET ASIDE #5c: the dialog for an additional ticket over a single zone (support.Dialogs, dialogs.DialogArgs/BaseDialog are in no file)
                    return;
                }
        }
    }

    /**
     * Called from onSuccess for kind 1. Only the first item of the list is used.
     */
    public final void onListLoaded(List list) {
        int kind = this.kind;
        Object match = null;
        Object payload = this.payload;
        Object subject = this.subject;
        Object host = this.host;
        switch (kind) {
            // SET ASIDE #6: lines in FragmentResultCallback.set-aside.txt (kind 0; restore verbatim)
            default:
                {
                    ZoneItem zoneItem = (ZoneItem) CollectionUtils.firstOrNull(list);
                    // An empty list means the picked id has no stored zone. That is thrown as an
                    // illegal state rather than shown to the user.
                    if (zoneItem == null) {
                        throw new IllegalStateException("Zone not found in DB");
                    }
                    Context context = (Context) host;
                    PickZoneOnMapFragment fragment = (PickZoneOnMapFragment) subject;
                    TraceId fragmentTraceId = fragment.getFragmentTraceId();
                    String previousZoneId = (String) payload;
                    Map map = new LinkedHashMap<>();
                    Zone zone = zoneItem.zone;
                    map.put("name", zone.zoneName);
                    String zoneId = zone.id;
                    // Objects.equals tolerates a null previous id. A first pick with no earlier
                    // zone therefore reports zone_changed as true.
                    map.put("zone_changed", !Objects.equals(zoneId, previousZoneId));
                    AnalyticsLogger.logEvent(context, fragmentTraceId, "zone_map_selected", map);
                    String tag = PickZoneOnMapFragment.class.getName();
                    Logger2.debug(tag, "User picked zone " + zoneId + " (" + zone.zoneName + ") in ZoneMap", true);
                    Activity activity = fragment.getActivity();
                    // A detached fragment has no activity, so no result is set.
                    if (activity != null) {
                        Intent intent = new Intent();
                        LocationFragment locationController = fragment.locationController;
                        CachedSelection location = locationController.getSavedLocation();
                        // The request code is read from the extras of the intent that started the
                        // activity, under the key plrc, and is sent back inside the result bundle.
                        int requestCode = activity.getIntent().getExtras().getInt("plrc");
                        // The result carries the zone, the current device location and the
                        // fragment's request code.
                        activity.setResult(Activity.RESULT_OK,
                                intent.putExtras(PickLocationIntents.createPickedLocationBundle(zoneItem, location,
                                        requestCode)));
                    }
                    // finish comes after setResult so the caller receives the zone. Without an
                    // attached activity, neither step runs.
                    Activity activity1 = fragment.getActivity();
                    if (activity1 != null) {
                        activity1.finish();
                    }
                    return;
                }
        }
    }

    // SET ASIDE #7: lines in FragmentResultCallback.set-aside.txt (kind 0; restore verbatim)
    public FragmentResultCallback(RouteCardView view, JourneySearchState route, DistanceRequest query, Context context,
            FragmentControllerBase base, ErrorDialogController errorController,
            OfflineSnackbarController snackbarController) {
        // Builds the distance-lookup request. The route card, the journey state and the query are
        // the three objects every kind-2 branch casts back.
        super(context, base, errorController, snackbarController);
        kind = 2;
        host = view;
        subject = route;
        payload = query;
    }

}
