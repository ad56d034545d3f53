/*
 * Adapter delegate for the my-position row. It claims MyLocationItem rows and builds a MyPlaceItem
 * view inside a PlaceViewHolder, with itself as the click target. It binds a fixed
 * current-location label with no secondary text and no icon. Taps come back through onPlaceClick,
 * which passes a non-null item on to the handler.
 */
package app.places.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.views.MyPlaceItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.mobile.reise.ui.view.NullableTextView
import no.fylkestrafikk.tromsbillett.R

/** Where a tap on a place row goes (listeners.ClickListener kind 19): the row's item. */
fun interface PlaceClickListener {
    fun onPlaceClick(item: MyLocationItem?)
}

/** The "my position" row of the empty search (a PlaceViewHolder); a tap hands the row's item to [handler]. */
class PlacesDelegate(val handler: (Any?) -> Unit) : AdapterDelegate<List<Any>>(), PlaceClickListener {

    override fun onPlaceClick(item: MyLocationItem?) {
        // A null item is dropped, so the handler only ever sees the item of a bound row.
        item?.let { handler(it) }
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is MyLocationItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val row = MyPlaceItem(parent.context)
        row.binding.actionImage.visibility = View.GONE
        // The MyPlaceItem is passed twice, as the holder's item view and as its row;
        // onBindViewHolder relies on itemView being that MyPlaceItem.
        return PlaceViewHolder(this, row, row)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val row = holder as PlaceViewHolder
        row.item = items[position] as MyLocationItem
        val binding = (row.itemView as MyPlaceItem).binding
        binding.placeName.setText(R.string.current_location_cap)
        (binding.placeSecondaryText as NullableTextView).setNullableText(null)
        (binding.transportTypesIcon as ImageView).setImageDrawable(null)
    }
}
