package no.calvadex.mobile.reise.travel.stages;

import android.content.Context;
import android.content.Intent;

import app.util.AppGlobals;

import cache.ObjectCache;

import java.util.LinkedHashMap;

import logging.Logger;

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
        LinkedHashMap entries = ObjectCache.entries;
        // The search is pushed first so the receiver can look it up by the id put in the extra.
        DataRegistry.push(currentSearch);
        // Only the id string travels in the intent, not the search object.
        intent.putExtra("currentSearch", currentSearch.getId().toString());
        Logger logger = AppGlobals.LOGGER;
        Logger.log("TravelStagesFragment", "Pushed search id " + currentSearch.getId(), null, traceId, 20);
        return intent;
    }
}
