package no.calvadex.mobile.reise.search.stoplist;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * BYNAME stand-off (p7): StopListActivity.startIntent(context, place) while the stop list (J45:
 * StopListActivity) is missing. The activity is named by its class name. When StopListActivity
 * compiles, SearchFragment imports it again and this class goes.
 */
public final class StopListByName {
    public static final String STOP_LIST_ACTIVITY = "no.calvadex.mobile.reise.search.stoplist.StopListActivity";

    public static Intent startIntent(Context context, Place place) {
        return new Intent().setClassName(context, STOP_LIST_ACTIVITY).putExtra("place", place);
    }
}
