package no.calvadex.mobile.reise.travel.results;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * BYNAME stand-off (p7): TravelResultsFragment.createIntent(context, from, to) while the trip
 * results (J40: TravelResultsActivity/Fragment) are listed. Same intent as
 * TravelResultsIntents.createIntent, with the activity named by its class name. When
 * TravelResultsActivity compiles, FindJourneyFragment imports TravelResultsFragment again and this
 * class goes.
 */
public final class TravelResultsByName {
    public static final String TRAVEL_RESULTS_ACTIVITY = "no.calvadex.mobile.reise.travel.results.TravelResultsActivity";

    public static Intent createIntent(Context context, Place fromPlace, Place toPlace) {
        Intent intent = new Intent().setClassName(context, TRAVEL_RESULTS_ACTIVITY);
        intent.putExtra("fromPlace", fromPlace);
        intent.putExtra("toPlace", toPlace);
        return intent;
    }
}
