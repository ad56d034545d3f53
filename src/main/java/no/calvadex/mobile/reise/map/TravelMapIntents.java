/*
 * Builds the intent that opens TravelMapActivity, with a search and a leg stored under the keys
 * "currentSearch" and "leg". The receiving activity must read them with the same keys.
 */
package no.calvadex.mobile.reise.map;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.reise.model.entur.Leg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.travel.map.TravelMapActivity;

public final class TravelMapIntents {
    public static Intent createTravelMapIntent(Context context, TravelSearch travelSearch, Leg leg) {
        Intent intent = new Intent(context, TravelMapActivity.class);
        intent.putExtra("currentSearch", travelSearch);
        intent.putExtra("leg", leg);
        return intent;
    }
}
