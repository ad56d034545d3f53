/*
 * Shows a single header row for any list position that holds an EmptyHolder, using the
 * equal_to_place_from_place layout. The header text comes from the same_to_from string resource,
 * so nothing from the item itself is shown.
 */
package evlador

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import binding.EqualToPlaceFromPlaceBinding
import no.fylkestrafikk.tromsbillett.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class EvlaDorDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is EmptyHolder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, vh: BaseViewHolder, payloads: MutableList<Any>) {
        // This cast only works because onCreateViewHolder below creates ContextViewHolder. A
        // holder made elsewhere would throw ClassCastException here.
        val holder = vh as ContextViewHolder
        // The binding is created from the holder's view on every bind
        with(EqualToPlaceFromPlaceBinding.bind(holder.itemView)) {
            header.text = holder.context.getString(R.string.same_to_from)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The parent's context is kept in the holder so that bind can resolve the string resource.
        return ContextViewHolder(inflater.inflate(R.layout.equal_to_place_from_place, parent, false), parent.context)
    }
}
