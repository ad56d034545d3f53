package no.calvadex.mobile.reise.travel.stages;

import android.content.Context;
import android.content.Intent;

import app.transit.DataRegistry;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.restful.TraceId;

/**
 * BYNAME stand-off (p7): TravelStagesFragment.createIntent while the stages screen (J41) is listed.
 * Same intent as TravelStagesIntents.createIntent, with the activity named by its class name.
 * When TravelStagesActivity compiles, MyPlaceClickHandler imports TravelStagesFragment again and
 * this class goes.
 */
public final class TravelStagesByName {
    public static final String TRAVEL_STAGES_ACTIVITY = "no.calvadex.mobile.reise.travel.stages.TravelStagesActivity";

    public static Intent createIntent(Context context, TravelSearch currentSearch, TraceId traceId) {
        Intent intent = new Intent().setClassName(context, TRAVEL_STAGES_ACTIVITY);
        DataRegistry.push(currentSearch);
        intent.putExtra("currentSearch", currentSearch.getId().toString());
        return intent;
    }
}
