/*
 * Renders the user's saved places as RecyclerView rows: it claims the list positions that hold a
 * MyPlaceItem, builds each row's view and holder, and fills that holder from the item. Creating a
 * row inflates a layout through MyPlaceInflater, wraps it with MyPlaceView, and reads the subviews
 * from the MyPlaceUITag stored as the view's tag into a MyPlaceViewHolder. Binding sets the name
 * and accessibility texts and the selection look. It then works out the visibility of the address
 * prompt, the proposal view, the progress bar and the divider from the saved place, the error and
 * the selectable flag. It writes a summary line from the trip's first legs and resets the click
 * listeners. The divider step reads visibilities set earlier in the same bind, so the order of
 * those steps matters.
 */
package app.myplace2

import android.view.View
import app.util.AppGlobals
import androidx.recyclerview.widget.RecyclerView
import app.travel.ui.HolderCallback as Callback
import app.mapping.MyPlaceActionMode
import app.travel.ui.TravelProposalAdapter
import app.upgrade.AppStatusHolder
import mm.MyPlaceInflater
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.restful.TraceId
import app.journey.list.MyPlaceClickHandler
import app.ui.binding.InfoPageBinding
import te.getDrawableCompat
import u5.PreferenceUtils
import app.ticket4.setTopMargin
import app.util2.formatDateTime
import common.resourceDimensionPx
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

/**
 * Adapter delegate for the user's saved places (MyPlace items).
 */
class MyPlaceAdapterDelegate(
        itemHandler: MyPlaceClickHandler?,
        host: MyPlaceClickHandler?,
        @JvmField val actionMode: MyPlaceActionMode,
        dataStoreManager: AppStatusHolder,
        val traceId: TraceId,
) : TravelProposalAdapter(
        itemHandler, dataStoreManager, traceId
) {
    @JvmField val host: Callback? = host
    @JvmField val headerClick: Callback? = itemHandler
    @JvmField val traceId5: TraceId = traceId
    val LOG_TAG = "MyPlaceAdapterDelegate"
    /**
     * Delegates to isProposalItem, so this delegate claims exactly the positions whose item is a
     * MyPlaceItem.
     */
    override fun isForViewType(items: List<Any>, position: Int) = isProposalItem(position, items as List<*>)

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
        bindProposal(items as List<*>, position, holder, payloads)
    }

    /**
     * The inflated view must carry a MyPlaceUITag as its tag, or the cast below throws
     * ClassCastException; every subview the holder needs is taken from that tag rather than looked
     * up by id.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup): BaseViewHolder {
        val myPlaceView = MyPlaceView()
        val context = parent.context
        val inflated = MyPlaceInflater.inflate(context, parent)
        val itemView = myPlaceView.createView(inflated)
        val itemView2 = itemView
        AppGlobals.LOGGER.d(LOG_TAG, itemView2.toString())
        val tag = itemView2.getTag()
        val uiTag = tag as MyPlaceUITag
        val headerButton = uiTag.headerButton
        val place1 = uiTag.nameText
        val address1 = uiTag.chooseAddressText
        val icon = uiTag.iconImage
        val divider = uiTag.divider
        val chosenTripPattern = uiTag.proposalView
        val activityIndicator = uiTag.progressBar
        val infoPageBinding: InfoPageBinding = uiTag.binding
        val infoPageBinding2 = infoPageBinding
        val viewHolder = MyPlaceViewHolder(
                this,
                itemView2,
                headerButton,
                place1,
                address1,
                icon,
                divider,
                chosenTripPattern,
                activityIndicator,
                infoPageBinding2,
                parent.context
        )

        return viewHolder
    }

    override fun isProposalItem(position: Int, items: List<*>) = items[position] is MyPlaceItem
    /**
     * Casts both the holder and the item without checks, relying on isForViewType having matched
     * this position to a MyPlaceItem.
     */
    override fun bindProposal(items: List<*>, position: Int, holder: BaseViewHolder, payloads: List<Any>) {
        val viewHolder = holder as MyPlaceViewHolder
        val proposal = items[position] as MyPlaceItem
        val myPlace = proposal.myPlace
        val text = myPlace.myName
        viewHolder.nameText.text = text

        val itemView = viewHolder.itemView
        val proposalView = viewHolder.proposalView
        val travelSearch = proposal.travelSearch
        if (travelSearch != null) {
            val tripPattern = travelSearch.tripPattern
            if (tripPattern != null) {
                val context = itemView.context
                // The trip's spoken description is set only when a search with a trip pattern
                // exists; otherwise the proposal view keeps whatever description it already had.
                val text2 = PreferenceUtils.getTripContentDescription(
                    context, tripPattern, travelSearch.fromPlace.name, travelSearch.toPlace.name
                )
                proposalView.contentDescription = text2
            }
        }
        val string = proposalView.context.getString(
            R.string.my_place_header, myPlace.myName
        )
        val headerButton = viewHolder.headerButton
        headerButton.contentDescription = string
        // A row that cannot be selected gets white backgrounds and the icon of its place type;
        // selectable rows hand the name to the holder's selected or deselected styling instead.
        if (!proposal.selectable) {
            val context2 = viewHolder.context
            val color = getDrawableCompat(context2, R.color.background_white)
            val color2 = color
            headerButton.background = color2
            val color3 = getDrawableCompat(context2, R.color.background_white)

            proposalView.background = color3
            val color4 = myPlace.type.icon

            val iconImage = viewHolder.iconImage
            iconImage.setImageResource(color4)
        } else if (proposal.isSelected) {
            viewHolder.showSelectedState(myPlace.myName)
        } else {
            viewHolder.showDeselectedState(myPlace.myName)
        }
        val chooseAddressText = viewHolder.chooseAddressText
        val place2 = myPlace.place
        // The prompt to choose an address shows only while no place is saved.
        val visibility = if (place2 == null) View.VISIBLE else View.INVISIBLE
        chooseAddressText.visibility = visibility
        val place = myPlace.place

        val error = proposal.error
        val proposalView2 = viewHolder.proposalView
        // hidden without a place or on error 1000, visible when not selectable, otherwise invisible
        val a = if (place == null || error != null && error.code == 1000)
            View.GONE
        else if (!MyPlaceViewHolder.canSelect(proposal))
            View.VISIBLE
        else
            View.INVISIBLE
        proposalView2.setVisibility(a)
        val binding = viewHolder.binding
        val plannedJourneyIcon = binding.plannedJourneyIcon
        val isHere = proposal.isHere
        // The planned-journey icon shows when a search exists and isHere is null or false; only an
        // explicit true hides it.
        val visibility2 = if (isHere != true && travelSearch != null) View.VISIBLE else View.GONE

        plannedJourneyIcon.setVisibility(visibility2)
        val progressBar = viewHolder.progressBar
        // The progress bar mirrors the proposal view: for a selectable place without error 1000
        // the spinner is VISIBLE while the proposal view is INVISIBLE, so the spinner shows in a
        // slot that keeps its space.
        val b = if (error != null && error.code == 1000 || !MyPlaceViewHolder.canSelect(proposal)) View.GONE else View.VISIBLE
        progressBar.setVisibility(b)
        // This must run after both visibilities above are set, since the divider shows when either
        // the proposal view or the spinner is visible.
        var i3 = if (proposalView.getVisibility() == View.VISIBLE || progressBar.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE
        viewHolder.divider.setVisibility(i3)
        val extraInfoText = binding.extraInfoText
        // With no error and no "already here" state, only the top margin is reset here, and the
        // trip branch below decides whether the line shows; when there is both an error and an
        // "already here" state, the error header wins.
        if (error == null && isHere != true) {
            extraInfoText.setTopMargin(0)
        } else {
            extraInfoText.setVisibility(View.VISIBLE)
            val context3 = proposalView.context
            extraInfoText.setTopMargin(
                R.dimen.internal_spacing.resourceDimensionPx(context3)
            )
            if (error != null) {
                val context4 = itemView.context
                extraInfoText.text = error.getErrorHeader2(context4, null)
            } else {
                extraInfoText.setText(R.string.already_here)
            }
        }
        if (travelSearch != null) {
            val tripPattern2 = travelSearch.tripPattern
            if (tripPattern2 != null) {
                val legs = tripPattern2.legs
                val size = legs.size
                // A single walking leg shows its distance rounded up to the next 10 meters: 123 m
                // gives ceil(12.3) = 13, so 130; 120 m stays 120.
                if (size == 1 && legs[0] is FootLeg) {
                    val firstLeg = legs[0]
                    extraInfoText.setText(
                            extraInfoText.context.getString(
                                    R.string.travel_proposal_walk_meters,
                                    Math.ceil(
                                            firstLeg.distance / 10.0
                                    ).toInt() * 10
                            )
                    )
                    extraInfoText.setVisibility(View.VISIBLE)
                } else if (size >= 2 && legs[0] is FootLeg && legs[1] is TransportLeg) {
                    val context5 = extraInfoText.context
                    val quay = (legs[1] as TransportLeg).getFromEstimatedCall()
                            .getQuay()
                    val text4: String? = quay?.name
                    val aimedStartTime = legs[1].aimedStartTime
                    val text5 = context5.getString(
                            R.string.travel_proposal_from_stage,
                            text4,
                            formatDateTime(extraInfoText.context, aimedStartTime)
                    )
                    extraInfoText.setText(text5)
                    extraInfoText.setVisibility(View.VISIBLE)
                } else if (legs[0] is TransportLeg) {
                    val context6 = extraInfoText.context
                    val fromQuay = (legs[0] as TransportLeg).getFromEstimatedCall()
                            .getQuay()
                    val text6: String? = fromQuay?.name
                    val aimedStartTime2 = legs[0].aimedStartTime
                    val text7 = context6.getString(
                            R.string.travel_proposal_from_stage,
                            text6,
                            formatDateTime(extraInfoText.context, aimedStartTime2)
                    )
                    extraInfoText.setText(text7)
                    extraInfoText.setVisibility(View.VISIBLE)
                } else {
                    extraInfoText.setVisibility(View.GONE)
                }
                // The holder's leg list always receives every leg of the trip, whichever summary
                // text was chosen above.
                val legs2 = tripPattern2.legs
                val proposals = viewHolder.proposals
                proposals.items = legs2
            }
        }
        val group = viewHolder.group
        // Listeners are set again on every bind, so a recycled holder acts on the proposal it
        // shows now and not on an earlier one.
        headerButton.setOnClickListener(ItemClickListener(viewHolder, group, proposal))
        proposalView.setOnClickListener(ItemClickListener(proposal, group, viewHolder))
        headerButton.setOnLongClickListener(ProposalLongClickListener(viewHolder, group, proposal))
        proposalView.setOnLongClickListener(ItemLongClickListener(viewHolder, proposal))
    }
}
