/*
 * Binds each stop row of the picker list from the adapter's items. The label gets the stop name
 * with the current filter text marked, and the sub label shows the zone only when displayZone is
 * true. A history icon marks stops that carry a start time. createHolder always inflates
 * stop_adapter_item into a LocationItemViewHolder, which is why the cast in bindHolder holds.
 */
package app.cards

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ticket.ListItemType
import app.transit.StopItem
import app.util2.highlightMatch
import no.calvadex.mobile.activity.fragment.PickLocationCallback
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.fylkestrafikk.tromsbillett.R
import recycler.BaseViewHolder
import ticket.LineColorResolver

/**
 * Binds stop rows of the location picker (ZoneAdapter's counterpart): the stop name with the typed
 * text highlighted, the zone under it when [displayZone] is set, the history icon for recently
 * used stops. A tap goes to the picker (ActionClickListener kind 0).
 */
class StopAdapter(
    context: Context,
    mode: PickLocationMode,
    nameQuery: String,
    private val displayZone: Boolean,
    listener: PickLocationCallback
) : BaseListAdapter(context, nameQuery, listener, mode) {

    override fun bindHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val holder = baseViewHolder as LocationItemViewHolder
        val isFirst = position == 0
        val isLast = position == itemCount() - 1
        // An item that is not a StopItem leaves the row's texts, icon and click handler as the
        // last bind set them; only the position and the separator are updated.
        val stopItem = getItem(position) as? StopItem
        if (stopItem != null) {
            val row = holder.locationRow
            row.setLabel(SpannableStringBuilder().append(highlightMatch(stopItem.stop.stopName, filter)))
            if (displayZone) {
                row.setSubLabel(LineColorResolver.format(stopItem.zone.ownerId, context, true, true, false, true) + stopItem.zone.zoneName)
                row.setSubLabelVisibility(true)
            } else {
                row.setSubLabelVisibility(false)
            }
            holder.rowView.setOnClickListener(ActionClickListener(listener, stopItem, holder, 0))
            // A non-null startTime marks a recently used stop; other rows hide the icon, so a
            // recycled history row loses it.
            if (stopItem.startTime != null) {
                row.setIcon(ListItemType.HISTORY_GRAY)
            } else {
                row.setIconVisibility(false)
            }
        }
        holder.bindPosition(isFirst, isLast)
        // The last row has no separator: with three items, positions 0 and 1 show one and position
        // 2 does not.
        holder.separator.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    override fun createHolder(recyclerView: RecyclerView, viewType: Int): BaseViewHolder =
        LocationItemViewHolder(LayoutInflater.from(recyclerView.context).inflate(R.layout.stop_adapter_item, recyclerView, false))
}
