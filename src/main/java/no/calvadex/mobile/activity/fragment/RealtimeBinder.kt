/*
 * Binds the realtime screen's layout. The pager, the stop-search card and the tab layout are each
 * found by ID, the root is cast to LinearLayout, and the three children go into the binding in
 * lookup order.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import app.ui.binding.ListRealtimeFragmentBinding
import no.fylkestrafikk.tromsbillett.R

class RealtimeBinder : (View) -> ListRealtimeFragmentBinding {
    override fun invoke(view: View): ListRealtimeFragmentBinding {
        // All three lookups run before the root cast, so a missing child is reported as a
        // NullPointerException naming its resource before any wrong root type is noticed.
        val pager = view.findViewById<ViewPager2?>(R.id.pager) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.pager)}"
        )
        val realtimeSearchStops = view.findViewById<MaterialCardView?>(R.id.realtime_search_stops) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.realtime_search_stops)}"
        )
        val tabLayout = view.findViewById<TabLayout?>(R.id.tab_layout) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.tab_layout)}"
        )
        // The root view must be a LinearLayout.
        view as LinearLayout
        return ListRealtimeFragmentBinding(pager, realtimeSearchStops, tabLayout)
    }
}
