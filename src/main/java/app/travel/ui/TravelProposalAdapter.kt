/*
 * An AdapterDelegate that claims TravelItem rows and inflates travel_alternative into a
 * ProposalListViewHolder. It binds each TravelProposalItem in several steps: an accessibility
 * description, title and minutes, a pickup line, the nested leg list, and a trip-actions lookup.
 * Subclasses can change which rows are claimed and how they bind through the open isProposalItem
 * and bindProposal. The holder is given this adapter, through which it reaches dataStoreManager
 * and traceId, and a tap goes to the scope callback through onProposalClick.
 */
package app.travel.ui

import android.view.ViewGroup

import android.content.Context
import android.view.LayoutInflater

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

import app.accessibility.travelContentDescription
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.travel.ui.HolderCallback as Callback
import app.payment2.FavoriteActions
import app.tripactions.toRequest
import app.upgrade.AppStatusHolder
import app.util2.formatDateTime

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.CityBikeCallback
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.Leg
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.restful.TraceId

open class TravelProposalAdapter(
    private val scope: Callback?,
    private val dataStoreManager: AppStatusHolder,
    private val traceId: TraceId
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // The cast only adapts the list to isProposalItem's signature.
        return isProposalItem(position, items as List<*>)
    }

    open fun isProposalItem(position: Int, items: List<*>): Boolean {
        return items[position] is TravelItem
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindProposal(items as List<*>, position, holder, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater)
            .inflate(R.layout.travel_alternative, parent, false)
        // This adapter is passed in so the holder can reach it later as its listener.
        return ProposalListViewHolder(this, view)
    }

    open fun bindProposal(
        items: List<*>,
        position: Int,
        origHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val holder = origHolder as ProposalListViewHolder
        // Binding expects a TravelProposalItem here, and another item type throws on the cast.
        val item = items[position] as TravelProposalItem

        // Text
        val context = holder.itemView.context
        val fromName = item.travelSearch.fromPlace.name
        val toName = item.travelSearch.toPlace.name
        val desc = travelContentDescription(context, item.tripPattern, fromName, toName)
        holder.itemView.contentDescription = desc

        val ui = holder.binding
        (ui.titleText as android.widget.TextView).text = item.titleText
        ui.minutesText.text = item.minutesText
        ui.tripActionsUserMessage.isVisible = item.isPlannedJourney

        // Special handling for all-walk trips and trips starting with a walk to a stop
        val pickupTextView = ui.extraInfoText
        val legs = item.legs
        // For a walk-only trip, the distance is rounded up to the next 10 m: 123.4 m gives
        // ceil(12.34) = 13, so the text shows 130, while exactly 120 stays 120.
        if (legs.size == 1 && legs[0] is FootLeg) {
            val walkDist = ceil((legs[0] as Leg).distance / 10.0).toInt() * 10
            val text = pickupTextView.context.getString(R.string.travel_proposal_walk_meters, walkDist)
            pickupTextView.text = text
            pickupTextView.isVisible = true
        } else if (legs.size >= 2 && legs[0] is FootLeg && legs[1] is TransportLeg) {
            val leg = legs[1] as TransportLeg
            val text = pickupTextView.context.getString(
                R.string.travel_proposal_from_stage,
                leg.fromEstimatedCall.quay?.name,
                formatDateTime(pickupTextView.context, (legs[1] as Leg).aimedStartTime)
            )
            pickupTextView.text = text
            pickupTextView.isVisible = true
        } else {
            // Holders are recycled, so hiding the view here keeps a previous trip's pickup text
            // from showing.
            pickupTextView.isVisible = false
        }

        // Travel leg list
        holder.adapter.apply {
            // The whole leg list is swapped and fully refreshed, because no diffing is done.
            this.items = legs
            notifyDataSetChanged()
        }

        // Look up the actions available for the trip's transport legs.
        FavoriteActions.fetchAvailableActions(
            holder.listener.dataStoreManager,
            holder.listener.traceId,
            item.transportLegs.toRequest(),
            CityBikeCallback(holder, context)
        )
    }

    /** A tap on a proposal card: hands its holder to the adapter's callback. */
    fun onProposalClick(holder: RecyclerView.ViewHolder) {
        // Does nothing when no callback was given.
        scope?.invoke(holder)
    }

    companion object {
        @JvmField
        val arrowDecoration = ArrowItemDecoration()
    }

}
