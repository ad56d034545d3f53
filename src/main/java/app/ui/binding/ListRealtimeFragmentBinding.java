/*
 * Holds the Departures tab's pager, stop-picking card and tabs as found by its binder; the root
 * isn't stored but taken from the pager.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of list_realtime_fragment (the Departures tab): the views RealtimeBinder looks up,
 * in its order, under the names ListRealtimeFragment reads (realtime_search_stops is the search card
 * that picks a stop).
 */
public final class ListRealtimeFragmentBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final MaterialCardView pickLocationButton;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stores the views without checks; the pager must sit directly in the layout's root for
     * getRoot() to return that root.
     */
    public ListRealtimeFragmentBinding(@NonNull ViewPager2 viewPager, @NonNull MaterialCardView pickLocationButton,
            @NonNull TabLayout tabLayout) {
        this.viewPager = viewPager;
        this.pickLocationButton = pickLocationButton;
        this.tabLayout = tabLayout;
    }

    /** The layout's root (a LinearLayout) that holds the three views. */
    @Override
    @NonNull
    public View getRoot() {
        // Looked up at every call, so it is null while the pager has no parent.
        return (View) viewPager.getParent();
    }
}
