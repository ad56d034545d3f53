/*
 * Builds the intent that opens the travel stages screen. The search is handed over through
 * DataRegistry, and only its id goes into the intent, as a string extra under the key
 * currentSearch.
 */
package no.calvadex.mobile.reise.travel.stages;

import android.content.Context;
import android.content.Intent;

import app.util.AppGlobals;

import java.util.LinkedHashMap;

import app.service.Logger2;

import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.restful.TraceId;

import app.transit.DataRegistry;

/**
 * Intents for starting [TravelStagesActivity].
 */
public final class TravelStagesIntents {

    public static Intent createIntent(Context context,
                                      TravelSearch currentSearch,
                                      TraceId traceId) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentSearch, "currentSearch");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");

        Intent intent = new Intent(context, TravelStagesActivity.class);
        java.util.Map entries = DataRegistry.entries;
        DataRegistry.push(currentSearch);
        // Only the string form of the id goes into the intent; the search object itself stays in
        // DataRegistry.
        intent.putExtra("currentSearch", currentSearch.getId().toString());
        Logger2 logger = AppGlobals.LOGGER;
        // The pushed id is logged together with the trace id.
        Logger2.log("TravelStagesFragment", "Pushed search id " + currentSearch.getId(), null, traceId, 20);
        return intent;
    }
}
