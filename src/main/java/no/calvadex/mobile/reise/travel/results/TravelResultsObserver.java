/*
 * Adapts a TravelResultsFragment to an androidx lifecycle Observer. Each change delivers a List,
 * and kind chooses which static fragment helper receives it: 0 goes to onTravelsReceived$lambda$0,
 * and any other value, not only 1, goes to onTravelsFiltered$lambda$1.
 */
package no.calvadex.mobile.reise.travel.results;

import androidx.lifecycle.Observer;

import java.util.List;

public final class TravelResultsObserver implements Observer {
    // Selects which fragment callback receives the list.
    public final int kind;
    public final TravelResultsFragment fragment;

    public TravelResultsObserver(TravelResultsFragment travelResultsFragment, int kind) {
        this.kind = kind;
        this.fragment = travelResultsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        TravelResultsFragment travelResultsFragment = this.fragment;
        // Unchecked cast: a value that is not a List throws ClassCastException before either
        // helper runs.
        List list = (List) obj;
        switch (kind) {
            case 0:
                TravelResultsFragment.onTravelsReceived$lambda$0(travelResultsFragment, list);
                return;
            default:
                TravelResultsFragment.onTravelsFiltered$lambda$1(travelResultsFragment, list);
                return;
        }
    }
}
