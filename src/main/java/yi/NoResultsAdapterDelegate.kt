/*
 * Adapter delegate that claims NoResultsItem entries in a mixed list and shows them in a
 * NoResultsHeaderView. Each holder's view is created once, with the no-search-results header
 * string and a full-width, wrap-height layout. Binding then sets only the item's text.
 */
package yi

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import jk.NoResultsHeaderView
import mm.ViewHostFactory
import no.fylkestrafikk.tromsbillett.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class NoResultsAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val currentItem = items[position]
        return currentItem != null && currentItem is NoResultsItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast has no check, so it relies on isForViewType having matched this position. A
        // root view that is not a NoResultsHeaderView is left as it is.
        val any = items[position] as NoResultsItem
        ((viewHolder as NoResultsViewHolder).itemView as? NoResultsHeaderView)?.setInfo(any.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context

        val collection = ViewHostFactory.create(context, parent)
        val view = NoResultsHeaderView(14, collection.getContextForViews(), null)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        view.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
        view.setHeader(view.getContext().getString(R.string.no_search_results_header))
        // The view is added to the host collection, while the holder wraps the header view itself.
        collection.addView(view)
        return NoResultsViewHolder(view)
    }
}
