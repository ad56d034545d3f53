/*
 * Renders each TabsItem in a RecyclerView list as a full-width TabLayout. onCreateViewHolder
 * builds the layout once per holder: it adds two tabs when showRecentTravels is true and one tab
 * otherwise, sets the colours, styles the indicator drawable and registers a TabSelectedListener
 * built from this delegate. onBindViewHolder changes nothing but which tab is selected, so all
 * structure and styling are fixed when the holder is created.
 */
package adapter.tabs

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.ticket4.CollectionFactory
import app.util2.getViewColor
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dimens.resourceDimensionPx
import indicator.TabIndicatorHelper
import listeners.TabSelectedListener
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.search.SearchFragmentCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams as RecyclerLayoutParams
import app.view.ViewHost as ViewContext
import mm.ViewHostFactory

class TabsAdapterDelegate(
        val searchHandler: SearchFragmentCallback?,
        val showRecentTravels: Boolean
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims only positions holding a TabsItem, leaving other entry types in the same list to
     * other delegates.
     */
    override fun isForViewType(models: List<Any>, position: Int): Boolean =
            (models as List<*>)[position] is TabsItem

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val viewCtx: ViewContext = ViewHostFactory.create(parent.context, parent)
        val nativeCtx = CollectionFactory.contextOf(viewCtx)
        val root = TabLayout(nativeCtx, null).apply {
            layoutParams = RecyclerLayoutParams(
                    RecyclerLayoutParams.MATCH_PARENT,
                    RecyclerLayoutParams.WRAP_CONTENT
            ).apply {
                // The margin is converted to pixels for this context; rightMargin reads
                // leftMargin, so this assignment must come first to keep both sides equal.
                leftMargin = resourceDimensionPx(R.dimen.card_view_margin, context)
                rightMargin = leftMargin
            }

            if (showRecentTravels) {
                newTab().also { tab ->
                    tab.setText(R.string.recent_header)
                    // Only the first tab added is selected. tabCount is 0 here and 1 for the
                    // second tab, so the second addTab passes false.
                    addTab(tab, tabCount == 0)
                }
                newTab().also { tab ->
                    tab.setText(R.string.recent_travels_header)
                    addTab(tab, tabCount == 0)
                }
                setSelectedTabIndicatorColor(getViewColor(R.color.link_default))
                setTabTextColors(getViewColor(R.color.font_gray_dark), getViewColor(R.color.accent))
            } else {
                newTab().also { tab ->
                    tab.setText(R.string.recent_header)
                    addTab(tab, tabCount == 0)
                }
                // With a single tab, the indicator gets the same background_white colour that the
                // helper drawable below is painted with.
                setSelectedTabIndicatorColor(getViewColor(R.color.background_white))
                setTabTextColors(getViewColor(R.color.font_gray_dark), getViewColor(R.color.accent))
            }
        }.also {
            // The listener is built from this delegate, not from the view holder.
            it.addOnTabSelectedListener(TabSelectedListener(this, 1))

            // Each property change on the indicator drawable is followed by invalidateSelf, which
            // requests a redraw with the new value.
            TabIndicatorHelper(it).apply {
                drawable.apply {
                    rounded = true
                    invalidateSelf()
                    animated = true
                    invalidateSelf()
                    paint.color = it.getViewColor(R.color.background_white)
                    invalidateSelf()
                }
            }
        }
        CollectionFactory.attachView(viewCtx, root)
        return TabsViewHolder(root)
    }

    override fun onBindViewHolder(models: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
        // Selects the tab that the bound item points at
        val tabsHolder = holder as TabsViewHolder
        val item = (models as List<*>)[position] as TabsItem
        // getTabAt returns null for an index past the last tab, so the safe call skips selection.
        // For example, selectedTab 1 with showRecentTravels false (one tab) leaves the selection
        // unchanged.
        tabsHolder.tabLayout.getTabAt(item.selectedTab)?.select()
    }

}
