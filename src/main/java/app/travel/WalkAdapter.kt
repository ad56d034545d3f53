/*
 * Shows walking legs in a list built with AdapterDelegates. isForViewType claims WalkItem
 * positions, and onCreateViewHolder inflates item_walk into a TravelResultViewHolder.
 * onBindViewHolder writes the leg's formatted duration into the row's text and its talkback
 * description. callback is read by ClickAdapter's kind 0, which passes it the clicked holder.
 */
package app.travel

import android.view.ViewGroup

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import app.callbacks.DispatchLambda
import app.pickup2.LocationMerger
import app.util2.getCardElevation
import no.fylkestrafikk.tromsbillett.R

class WalkAdapter(val callback: DispatchLambda) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // An index outside the list throws here rather than returning false.
        return (items as List<*>)[position] is WalkItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
        val resultHolder = holder as TravelResultViewHolder
        val value = (items as List<*>)[position] as WalkItem
        val itemView = holder.itemView
        val durationView = ViewBindings.findChildViewById<TextView>(itemView, R.id.duration)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
                R.id.duration)
            )

        // The icon is only checked for presence, so a layout without it fails on bind.
        ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon) ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(
            R.id.icon)
        )
        itemView as ConstraintLayout

        // Elevation comes from getCardElevation on the row and is set again on every bind.
        val elevation = itemView.getCardElevation()
        itemView.elevation = elevation
        // The Context used for formatting comes from the holder's card.value, not from the row
        // view.
        val duration = LocationMerger.toDuration(value.tripPattern.duration).formatDuration(resultHolder.card.value as Context, true)

        // The same duration string fills the talkback description and the visible text, so both
        // read alike.
        itemView.contentDescription = itemView.context.getString(R.string.walk_talkback, duration)
        durationView.text = duration
    }

    /**
     * The inflater is fetched as a system service of the parent's context; passing parent with
     * attachToRoot false gives RecyclerView layout params without attaching the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        return TravelResultViewHolder(
            this,
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_walk,
                parent,
                false
            )
        )
    }

}
