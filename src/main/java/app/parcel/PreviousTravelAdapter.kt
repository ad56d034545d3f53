/*
 * Renders previous-travel rows for a delegating list adapter. isForViewType claims positions
 * holding a PreviousTravelItem. onCreateViewHolder inflates previous_travel_item into a
 * PreviousTravelViewHolder and hands it this adapter. onBindViewHolder fills the row with fixed
 * from/to labels and the item's two place names.
 */
package app.parcel

import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.search.SearchFragmentCallback
import no.calvadex.mobile.restful.TraceId

/**
 * Displays previous travels
 */
class PreviousTravelAdapter(
    val search: SearchFragmentCallback,
    private val context: FragmentActivity,
    private val traceId: TraceId
) : AdapterDelegate() {

    /**
     * items must be a List and position a valid index in it; otherwise the cast or the lookup
     * throws instead of returning false.
     */
    override fun isForViewType(position: Int, items: Any): Boolean {
        return (items as List<*>)[position] is PreviousTravelItem
    }

    override fun onBindViewHolder(
        items: Any,
        position: Int,
        holder: BaseViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts assume isForViewType returned true for this position and the holder came from
        // onCreateViewHolder; any other pairing throws ClassCastException.
        val pTHolder = holder as PreviousTravelViewHolder
        val pTItem = (items as List<*>)[position] as PreviousTravelItem
        val itemView = holder.itemView
        // barrier2 is looked up only so that a layout lacking it fails here with its resource
        // name, the same way as the four text views below.
        ViewBindings.findChildViewById<Barrier>(itemView, R.id.barrier2)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.barrier2))
        val fromText = ViewBindings.findChildViewById<TextView>(itemView, R.id.from)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.from))
        val fromPlace = ViewBindings.findChildViewById<TextView>(itemView, R.id.from_place)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.from_place))
        val toText = ViewBindings.findChildViewById<TextView>(itemView, R.id.to)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.to))
        val toPlace = ViewBindings.findChildViewById<TextView>(itemView, R.id.to_place)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.to_place))
        // Throws if the row's root is not a ConstraintLayout.
        itemView as ConstraintLayout
        // Holders are recycled, so each bind overwrites the item left by an earlier position.
        pTHolder.item = pTItem

        // The labels come from string resources through the row's own context and are set again on
        // every bind.
        fromText.text = itemView.context.getString(R.string.from_with_colone)
        toText.text = itemView.context.getString(R.string.to_with_colone)

        fromPlace.text = pTItem.fromPlace.name
        toPlace.text = pTItem.toPlace.name
    }

    /**
     * Inflating with the parent but attachToRoot false gives the row RecyclerView layout params,
     * which the holder's init reads as margin params, and leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: RecyclerView): BaseViewHolder {
        return PreviousTravelViewHolder(
            adapterItem = this,
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.previous_travel_item,
                parent,
                false
            )
        )
    }
}
