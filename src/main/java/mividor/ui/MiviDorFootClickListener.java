/*
 * Click listener for a foot stage that opens the travel map for the stage's search and its walking
 * leg. Action 0 only starts the map activity. Any other value first logs an analytics event with
 * the holder's trace id and a message taken from a string resource.
 */
package mividor.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsLogger;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.map.MapFragment;
import no.calvadex.mobile.reise.map.TravelMapIntents;
import no.calvadex.mobile.reise.model.entur.FootLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;

/**
 * Opens the map for a foot stage when its show-in-map view is clicked.
 */
public final class MiviDorFootClickListener implements View.OnClickListener {
    public final MiviDorFootViewHolder host;
    public final TravelSearch travelSearch;
    public final FootLeg leg;
    public final int action;

    public MiviDorFootClickListener(
            MiviDorFootViewHolder host,
            TravelSearch travelSearch,
            FootLeg leg, int action
    ) {
        this.action = action;
        this.host = host;
        this.travelSearch = travelSearch;
        this.leg = leg;
    }

    static void logAndShowInMap(MiviDorFootClickListener tSFCL, View view) {
        MiviDorFootViewHolder tSFVH = tSFCL.host;
        TravelSearch travelSearch = tSFCL.travelSearch;
        FootLeg leg = tSFCL.leg;

        // Logging comes before startActivity, so it still happens if starting the map fails.
        Context ctx = tSFVH.getContext();
        String msg = tSFVH.getContext().getString(R.string.did_click_show_in_map_on_walk_stage);
        AnalyticsLogger.logEvent(ctx, tSFVH.traceId, msg);

        MapFragment.Companion.getClass();
        // Both paths build the intent from the holder's lazily resolved context and start the
        // activity from that same context.
        Context context = tSFVH.getContext();
        Intent intent = TravelMapIntents.createTravelMapIntent(context, travelSearch, leg);
        tSFVH.getContext().startActivity(intent);
    }

    static void showInMap(MiviDorFootClickListener tSFCL, View view) {
        MiviDorFootViewHolder tSFVH = tSFCL.host;
        TravelSearch travelSearch = tSFCL.travelSearch;
        FootLeg leg = tSFCL.leg;
        MapFragment.Companion.getClass();
        Context context = tSFVH.getContext();
        Intent intent = TravelMapIntents.createTravelMapIntent(context, travelSearch, leg);
        tSFVH.getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Neither path reads the clicked view.
        switch (this.action) {
            case 0:
                showInMap(this, v);
                return;
            default:
                logAndShowInMap(this, v);
                return;
        }
    }
}
