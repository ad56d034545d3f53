/*
 * Adapter delegate for LoadMoreItem entries, each shown as an inflated load-more button. The
 * FragmentActionFunction passed in is wrapped as a no-argument listener, and the delegate hands
 * itself to each ButtonViewHolder. Binding reads nothing from the item; it only makes the button
 * view visible again.
 */
package yj

import android.view.ViewGroup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.travel.results.FragmentActionFunction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class LoadMoreAdapterDelegate(listener: FragmentActionFunction) : AdapterDelegate<List<Any>>() {
    /**
     * Bound reference to listener.invoke, so each call runs the given function.
     */
    val listener: () -> Unit = listener::invoke

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val currentItem = items[position]
        return currentItem != null && currentItem is LoadMoreItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ButtonViewHolder).binding.view.setVisibility(View.VISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return ButtonViewHolder(this, (parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.load_more_button, parent, false))
    }
}
