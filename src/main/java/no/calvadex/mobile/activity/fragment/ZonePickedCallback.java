package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.AnalyticsLogger;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.LocationFragment;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import app.model.Zone;
import app.service.Logger2;
import app.transit.CachedSelection;
import app.transit.ZoneItem;
import collections.CollectionUtils;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.restful.TraceId;

/**
 * FragmentResultCallback kind 1 (a zone tapped on the map), moved out of the listed R8-merged hub:
 * looks the tapped zone up and returns it to the caller. Whoever brings FragmentResultCallback in
 * deletes kind 1 there.
 */
public final class ZonePickedCallback extends FragmentLocalRequest {
    public final Object host;
    public final Object subject;
    public final Object payload;

    public ZonePickedCallback(Context context, PickZoneOnMapFragment fragment, String zoneId,
            ErrorDialogController errorController, OfflineSnackbarController snackbarController) {
        super(context, fragment, errorController, snackbarController);
        host = context;
        subject = fragment;
        payload = zoneId;
    }

    @Override
    public final void onError(AppException e) {
        Object subject = this.subject;
                {
                    ErrorDialogController dialogController = ((PickZoneOnMapFragment) subject).dialogController;
                    ErrorDialogController.showErrorWithDefaults(dialogController, e, 3060, null, 12);
                    return;
                }
    }

    @Override
    public final void onSuccess(Object data) {
        List list = (List) data;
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
                    map.put("name", zone.zoneName);
                    String zoneId = zone.id;
                    // Compares the picked zone with the id passed in, so re-picking the same zone
                    // logs false.
                    map.put("zone_changed", !Objects.equals(zoneId, previousZoneId));
                    AnalyticsLogger.logEvent(context, fragmentTraceId, "zone_map_selected", map);
                    String tag = PickZoneOnMapFragment.class.getName();
                    Logger2.debug(tag, "User picked zone " + zoneId + " (" + zone.zoneName + ") in ZoneMap", true);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent();
                        LocationFragment locationController = fragment.locationController;
                        CachedSelection location = locationController.getSavedLocation();
                        int requestCode = activity.getIntent().getExtras().getInt("plrc");
                        // -1 is Activity.RESULT_OK; the result carries the zone, the current
                        // device location and the fragment's request code.
                        activity.setResult(-1,
                                intent.putExtras(PickLocationIntents.createPickedLocationBundle(zoneItem, location,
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
