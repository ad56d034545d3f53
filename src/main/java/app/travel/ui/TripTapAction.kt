package app.travel.ui

import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.bikes.ui.BikeItem
import app.travel.WalkItem
import app.util.AppGlobals
import listitem.ItemAdapter as TravelResultsAdapter
import listitem.ListItem as TravelResultItem
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.reise.travel.stages.TravelStagesFragment
import no.fylkestrafikk.tromsbillett.R

/**
 * MOVED from app.callbacks.DispatchLambda (case 14, target the results list adapter): a tap on a trip
 * in the travel results opens its stages (TravelStagesActivity). Whoever brings the hub in deletes
 * case 14 there. Differs from the hub only in names: the holder is a RecyclerView.ViewHolder
 * (bindingAdapterPosition for y4.BaseViewHolder.bindingPosition()), the adapter is listitem.ItemAdapter, and
 * TransportLeg has no `quays`: the intermediate calls (the leg's intermediate quays) are what is stripped.
 */
class TripTapAction(val target: Any) : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(p1: RecyclerView.ViewHolder) {
            val holder = p1
            val adapter = target as TravelResultsAdapter
            // Notify the old selection first so it redraws unselected, then move the selection and
            // redraw the new row.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.notifyItemChanged(adapter.selectedPosition)
            val item = (adapter.items as List<*>)[holder.bindingAdapterPosition] as TravelResultItem
            val isWalk = item is WalkItem
            val isBike = item is BikeItem
            val context = holder.itemView.context
            AnalyticsLogger.logEvent(
                context,
                adapter.traceId,
                holder.itemView.context.getString(
                    when {
                        isWalk -> R.string.did_click_walk_pattern
                        isBike -> R.string.did_click_bike_pattern
                        else -> R.string.did_click_trip_pattern
                    }
                )
            )
            // Filter out leg intermediate quays from pattern,
            // else can exceed max IPC transaction data size
            val rawSelectedTripPattern = (item as? TravelProposalItem)?.tripPattern
                ?: (item as? WalkItem)?.tripPattern
                ?: (item as BikeItem).tripPattern
            // Size of the full pattern in bytes, measured by writing it to a throwaway parcel that
            // is recycled straight away.
            val p0 = Parcel.obtain().let {
                rawSelectedTripPattern.writeToParcel(it, 1)
                it.dataSize().also { _ -> it.recycle() }
            }
            val p0filtered = Parcel.obtain().let {
                rawSelectedTripPattern.writeToParcel(it, 1)
                it.dataSize().also { _ -> it.recycle() }
            }
            // Only patterns that serialize to more than 100000 bytes get their transport legs'
            // quays stripped; smaller ones are sent unchanged.
            val selectedTripPattern = if (p0 > 100000) rawSelectedTripPattern.copy(
                legs = rawSelectedTripPattern.legs.map {
                    if (it is TransportLeg) it.copy(intermediateEstimatedCalls = emptyList()) else it
                }
            ).let {
                // Measures the reduced pattern again only so the log can report how many bytes are
                // actually sent.
                Parcel.obtain().run {
                    it.writeToParcel(this, 1)
                    val p1 = dataSize()
                    recycle()
                    AppGlobals.logger.warn(
                        "TravelResultsAdapter", "Sender $p1 bytes, ikke $p0filtered bytes, fra ${
                            rawSelectedTripPattern.legs.size} legs", traceId = adapter.traceId)
                    it
                }
            } else rawSelectedTripPattern.also {
                AppGlobals.logger.info(
                    "TravelResultsAdapter", "Sender med $p0filtered bytes tripPattern, $p0 bytes totalt", traceId = adapter.traceId)
            }
            // The chosen pattern travels inside the intent extras, which is why its parcel size
            // matters.
            context.startActivity(TravelStagesFragment.Companion.createIntent(context, adapter.travelSearch.copy(tripPattern = selectedTripPattern), adapter.traceId))
    }
}
