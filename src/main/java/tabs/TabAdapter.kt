/*
 * Serves a fixed list of views as the pager's pages. Each page's key object is its own view, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package tabs

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pager adapter over ready-made pages; the tab strip reads the titles. */
class TabAdapter(private val items: List<TabItem>) : PagerAdapter() {
    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = items[position].view
        // A view that still has a parent is returned without being added, since adding a child
        // that already has a parent throws.
        if (view.parent == null) container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title

    /** A pager that takes its height from a page takes it from the shown one. */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val pager = container as? no.calvadex.mobile.view.DynamicHeightViewPager ?: return
        if (pager.sizingView !== obj) {
            pager.sizingView = obj as View
            // Layout is requested after the current pass, so the pager measures again with the new
            // view.
            pager.post { pager.requestLayout() }
        }
    }
}
