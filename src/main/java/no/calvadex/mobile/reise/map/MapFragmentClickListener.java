/*
 * View click listener that sends a click, along with the fragment and view, to one of four
 * MapFragment static methods. actionId 0, 1 and 2 each pick a fixed method; any other value,
 * negative ones included, picks the default.
 */
package no.calvadex.mobile.reise.map;

import android.view.View;

public final class MapFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final MapFragment fragment;

    public MapFragmentClickListener(MapFragment mapFragment, int i) {
        this.actionId = i;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MapFragment mapFragment = this.fragment;
        switch (i) {
            case 0:
                MapFragment.t(mapFragment, view);
                return;
            case 1:
                MapFragment.p(mapFragment, view);
                return;
            case 2:
                MapFragment.k(mapFragment, view);
                return;
            default:
                MapFragment.n(mapFragment, view);
                return;
        }
    }
}
