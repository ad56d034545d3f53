/*
 * Forwards each tab selection in a TabLayout to the delegate's search handler as the tab's
 * position.
 */
package listeners

import adapter.tabs.TabsAdapterDelegate
import com.google.android.material.tabs.TabLayout

/** Kind 1: the search's tab row reports the picked tab's index to the search screen. */
class TabSelectedListener(private val delegate: TabsAdapterDelegate, private val kind: Int) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // A null handler drops the selection. Reselecting or leaving a tab reports nothing, so
        // tapping the current tab does not search again.
        delegate.searchHandler?.invoke(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
