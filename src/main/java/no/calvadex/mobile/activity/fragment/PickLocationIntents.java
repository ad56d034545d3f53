/*
 * Builds the intent that opens the location picker screen and the bundle that carries a picked
 * location back. Both write the request code under the key plrc.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import no.calvadex.mobile.activity.PickLocationActivity;
import app.util2.AppUtilsKt;
import app.transit.AbstractPickedLocation;
import app.transit.CachedSelection;

public final class PickLocationIntents {

    public static Intent createPickLocationIntent(Context context, PickLocationMode mode,
            int searchZoneId, List transportSubModes,
            boolean showNearBy, boolean showVisitedLocations,
            LocationFilterParcel pickLocationFilterRequest, Long pickLocationFilterOfTime, int pickLocationRequestCode) {
        // Only the sub-mode list and the filter are checked for null; context and mode are not
        // checked here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transportSubModes, "transportSubModes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickLocationFilterRequest, "pickLocationFilterRequest");

        Intent intent = new Intent(context, PickLocationActivity.class);
        intent.putExtra("m", mode);
        intent.putExtra("poi", searchZoneId);
        intent.putExtra("ts", AppUtilsKt.toArrayList(transportSubModes));
        intent.putExtra("dzifj", showNearBy);
        intent.putExtra("idztirc", showVisitedLocations);
        intent.putExtra(LocationFilterParcel.TAG, pickLocationFilterRequest);
        // The time is a Long, so a null value is still written, as a null extra.
        intent.putExtra("tof", pickLocationFilterOfTime);
        intent.putExtra("plrc", pickLocationRequestCode);

        return intent;
    }

    public static Bundle createPickedLocationBundle(AbstractPickedLocation pickedLocation, CachedSelection adDiLocation, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickedLocation, "pickedLocation");
        Bundle bundle = new Bundle();
        bundle.putParcelable(AbstractPickedLocation.SERIAL_VERSION.getBundleKey(), pickedLocation);
        // The cached selection is added only when present, so a reader gets null under adl when
        // none was given.
        if (adDiLocation != null) {
            bundle.putParcelable("adl", adDiLocation);
        }
        bundle.putInt("plrc", requestCode);
        return bundle;
    }
}
