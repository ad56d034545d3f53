/*
 * Renders MyPlaceDefinedItem rows from the search list. Binding copies the place's name, its
 * optional secondary place name and its type icon into the holder's views, and stores the item on
 * the holder. The holder's click listener passes that stored item to handler, so a click reports
 * whichever item was last bound to that row.
 */
package myplace

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import callbacks.Callback
import android.widget.ImageView
import no.calvadex.mobile.reise.ui.view.NullableTextView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.search.SearchFragmentCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class MyPlaceDelegate(handler: SearchFragmentCallback) : AdapterDelegate<List<Any>>() {
    /**
     * This assignment compiles only because SearchFragmentCallback is a subtype of (Any?) -> Unit.
     * The holder calls it as a plain function.
     */
    val handler: (Any?) -> Unit = handler

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is MyPlaceDefinedItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, vh: BaseViewHolder, payloads: MutableList<Any>) {
        val holder = vh as MyPlaceViewHolder
        val item = items[position] as MyPlaceDefinedItem
        // Clicks read this field, so it must be overwritten on every bind. Otherwise a recycled
        // holder would report its previous item.
        holder.item = item
        with(holder.binding) {
            placeName.text = item.myPlace.myName
            (placeSecondaryText as NullableTextView).setNullableText(item.myPlace.place?.name)
            (transportTypesIcon as ImageView).setImageResource(item.myPlace.type.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        // The holder receives this delegate so that its click listener can reach handler.
        return MyPlaceViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.place_item, parent, false))
    }
}
