/*
 * A fallback delegate that claims every position and shows it as a fixed blank view.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * The list's last delegate: a row no earlier delegate takes is shown as an empty gap of 8 dp, so
 * an unknown row never stops the list.
 */
class SpacerAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * This is always true, so in a delegates manager it takes any row offered to it before the
     * delegates registered after it.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context)
        // -1 is MATCH_PARENT width. The height is 8 dp converted to pixels and truncated, so at
        // density 2.75 it is 22 px.
        view.layoutParams = RecyclerView.LayoutParams(-1, (8 * parent.resources.displayMetrics.density).toInt())
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * There is nothing to bind, because the blank view shows no item data.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }
}
