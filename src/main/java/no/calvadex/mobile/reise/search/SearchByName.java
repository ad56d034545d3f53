package no.calvadex.mobile.reise.search;

import android.content.Context;
import android.content.Intent;

/**
 * BYNAME stand-off (p7): SearchFragment.createIntent(context, fromTravelPlanner, isFromPlace) while
 * the place search (J39: SearchActivity/SearchFragment) is listed. Same intent as
 * SearchIntents.createIntent, with the activity named by its class name. When SearchActivity
 * compiles, FindJourneyFragment imports SearchFragment again and this class goes.
 */
public final class SearchByName {
    public static final String SEARCH_ACTIVITY = "no.calvadex.mobile.reise.search.SearchActivity";

    public static Intent createIntent(Context context, boolean fromTravelPlanner, boolean isFromPlace) {
        Intent intent = new Intent().setClassName(context, SEARCH_ACTIVITY);
        intent.putExtra("fromTravelPlanner", fromTravelPlanner);
        intent.putExtra("isFromPlace", isFromPlace);
        intent.putExtra("fromStopsFragment", false);
        intent.putExtra("fromDalvoLor", false);
        return intent;
    }
}
