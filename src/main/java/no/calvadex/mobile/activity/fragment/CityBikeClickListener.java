/*
 * Forwards a click to one of three static handlers on the city bike fragment, chosen by the number
 * given at construction.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class CityBikeClickListener implements View.OnClickListener {
    public final int i;
    public final CityBikeFragment fragment;

    public CityBikeClickListener(CityBikeFragment fragment, int i) {
        this.i = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The mapping is crossed: 0 calls lambda$1, 1 calls lambda$0, and any other value, such as
        // 2, calls lambda$2.
        switch(this.i) {
        case 0:
            CityBikeFragment.onClick$lambda$1(this.fragment, view);
            break;
        case 1:
            CityBikeFragment.onClick$lambda$0(this.fragment, view);
            break;
        default:
            CityBikeFragment.onClick$lambda$2(this.fragment, view);
            break;
        }
    }
}
