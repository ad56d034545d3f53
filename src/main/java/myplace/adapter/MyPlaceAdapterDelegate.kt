/*
 * Builds and binds RecyclerView rows for MyPlaceUndefinedItem entries, each showing a place's name
 * and its type's icon. onCreateViewHolder builds a MyPlaceView in a ViewHostFactory host and wraps
 * it in MyPlaceViewHolder, which calls this delegate's callback when the header button is clicked.
 * Binding stores the item's MyPlace on the holder, so a click reports the place currently shown.
 */
package myplace.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import mm.ViewHostFactory
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.search.SearchFragmentCallback
import app.myplace2.MyPlaceView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class MyPlaceAdapterDelegate(
    callback: SearchFragmentCallback,
) : AdapterDelegate<List<Any>>() {

    val callback: (MyPlace) -> Unit = callback

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is MyPlaceUndefinedItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = with(MyPlaceView()) { ViewHostFactory.create(parent.context, parent).createView() }
        return MyPlaceViewHolder(this, itemView)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as MyPlaceViewHolder
        val myPlaceRow = items[position] as MyPlaceUndefinedItem
        val myPlace = myPlaceRow.myPlace

        viewHolder.myPlace = myPlace
        viewHolder.binding.apply {
            nameText.text = myPlace.myName
            iconImage.setImageResource(myPlace.type.icon)
        }
    }
}
