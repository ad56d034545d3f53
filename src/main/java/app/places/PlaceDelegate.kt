/*
 * Adapter delegate for the search list. It claims rows holding a PlaceItem, inflates the place row
 * layout and binds the row's name, locality and icon. Each holder remembers the item it last
 * bound, and the click listener set once at creation reads that field, so a recycled row always
 * reports its current item.
 */
package app.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaceItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.mobile.reise.ui.view.NullableTextView
import no.fylkestrafikk.tromsbillett.R

/** Row of a found place: its name, locality and icon; a tap hands the row to [handler]. */
class PlaceDelegate(val handler: (Any?) -> Unit) : AdapterDelegate<List<Any>>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = PlaceItemBinding.bind(view)
        /**
         * Null until the first bind, so a tap before then does nothing.
         */
        var item: PlaceItem? = null
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is PlaceItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.place_item, parent, false))
        // The action image is hidden once at creation; no bind turns it back on.
        holder.binding.actionImage.visibility = View.GONE
        holder.itemView.setOnClickListener { holder.item?.let { handler(it) } }
        return holder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val row = holder as Holder
        val item = items[position] as PlaceItem
        row.item = item
        row.binding.placeName.text = item.name
        (row.binding.placeSecondaryText as NullableTextView).setNullableText(item.locality)
        (row.binding.transportTypesIcon as ImageView).setImageResource(item.icon)
    }
}
