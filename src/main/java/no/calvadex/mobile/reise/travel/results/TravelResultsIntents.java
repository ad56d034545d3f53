package no.calvadex.mobile.reise.travel.results;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * Intent utilities for opening {@link TravelResultsActivity}.
 */
public final class TravelResultsIntents {

    /**
     * Creates an intent that opens the travel results between two places.
     *
     * @param context The activity or application context.
     * @param fromPlace The place the trip starts from.
     * @param toPlace The place the trip goes to.
     * @return A new intent to open the {@link TravelResultsActivity}.
     */
    public static Intent createIntent(Context context, Place fromPlace, Place toPlace) {
        // Only context and toPlace are checked; fromPlace may be null and is still put as an
        // extra.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toPlace, "toPlace");

        Intent intent = new Intent(context, TravelResultsActivity.class);
        // The keys "fromPlace" and "toPlace" must match those read by the activity.
        intent.putExtra("fromPlace", fromPlace);
        intent.putExtra("toPlace", toPlace);
        return intent;
    }
}
