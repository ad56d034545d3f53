package app.places.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlaceItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import no.calvadex.mobile.reise.ui.view.NullableTextView
import no.fylkestrafikk.tromsbillett.R

/** The "my position" row of the empty search; a tap hands the row to [handler]. */
class PlacesDelegate(val handler: (Any?) -> Unit) : AdapterDelegate<List<Any>>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = PlaceItemBinding.bind(view)
        var item: MyLocationItem? = null
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is MyLocationItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.place_item, parent, false))
        holder.binding.actionImage.visibility = View.GONE
        holder.itemView.setOnClickListener { holder.item?.let { handler(it) } }
        return holder
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val row = holder as Holder
        row.item = items[position] as MyLocationItem
        row.binding.placeName.setText(R.string.current_location_cap)
        (row.binding.placeSecondaryText as NullableTextView).setNullableText(null)
        (row.binding.transportTypesIcon as ImageView).setImageDrawable(null)
    }
}
