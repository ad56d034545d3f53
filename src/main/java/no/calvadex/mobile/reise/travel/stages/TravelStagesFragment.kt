/*
 * Shows one selected trip as a vertical list of stages. onViewCreated builds the adapter and
 * recycler view first, attaches the presenter, and then lets BicycleSearchContinuation walk the
 * trip's legs. The walker writes straight into fragment.travelStagesAdapter, so the adapter must
 * exist before showTravelStages runs. After the legs, it appends map and buy-ticket rows, then
 * sets the toolbar title and the time-range text. The TravelSearch is read lazily, and the
 * presenter is notified in onStop.
 */
package no.calvadex.mobile.reise.travel.stages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.launch.AbstractActivity
import app.crisis.CrisisItemProvider
import decoration.DividerDecoration
import app.ticket2.Duration2
import ticket.LineColorResolver
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.BicycleLeg
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.Leg
import no.calvadex.mobile.reise.model.entur.Quay
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.reise.model.entur.TravelSearch
import timeformat.formatRange
import app.remote.ToolbarHelper
import viewbinding.viewBinding
import java.time.ZonedDateTime

class TravelStagesFragment : Hilt_TravelStagesFragment(R.layout.activity_travel_stages) {

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var travelStagesAdapter: TravelStagesAdapter
    /**
     * Resolved through StopPlaceNode, so a layout missing any required view throws on first
     * access.
     */
    private val binding by viewBinding(StopPlaceNode)
    private val travelStagesView = BicycleSearchContinuation(this)
    /**
     * Computed once, on first use inside showTravelStages; a result that is not a TravelSearch
     * throws ClassCastException there.
     */
    private val travelSearch by lazy { app.dialog.DeferredAction(this, 13)() as TravelSearch }
    private val presenter = RouteTab()

    companion object {
        private const val CURRENT_SEARCH_ID = "currentSearch"
        const val TAG = "TravelStagesFragment"

        @JvmStatic
        fun createIntent(context: android.content.Context, currentSearch: TravelSearch, traceId: no.calvadex.mobile.restful.TraceId) =
            TravelStagesIntents.createIntent(context, currentSearch, traceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created, so rows are never appended to an
        // adapter left over from an earlier view.
        travelStagesAdapter = TravelStagesAdapter(dataStoreManager, requireActivity(), parentFragmentManager, fragmentTraceId)
        val recyclerView = binding.travelStagesRecyclerView
        recyclerView.addItemDecoration(DividerDecoration(requireActivity()))
        recyclerView.adapter = travelStagesAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Attaching happens before showTravelStages, so the presenter already holds the view while
        // the rows are added.
        presenter.attachView(travelStagesView)
        travelStagesView.showTravelStages(travelSearch)
        // The crisis provider is constructed only when the crisesEnabled resource flag is true.
        if (resources.getBoolean(R.bool.crisesEnabled)) {
            CrisisItemProvider(requireActivity())
        }
    }

    // Fills the fragment's adapter with the stages of the selected trip
    class BicycleSearchContinuation(private val fragment: TravelStagesFragment) {

        fun showTravelStages(travelSearch: TravelSearch) {
            // Without a trip pattern, nothing is added, and neither the title nor the overview
            // text is set.
            travelSearch.tripPattern?.also { currentSearch ->
                val fromPlace = travelSearch.fromPlace
                val toPlace = travelSearch.toPlace
                // These values carry over between iterations: departure time and from-quay of the
                // first transport leg, to-quay of the latest one, and every transport leg in
                // order, all used for the buy-ticket row.
                var previousTransportStageTime: ZonedDateTime? = null
                var previousTransportStageFromQuay: Quay? = null
                var previousTransportStageToQuay: Quay? = null
                var previousTransportStages: List<Leg> = mutableListOf()
                currentSearch.legs.onEachIndexed { currentStageIndex: Int, leg: Leg ->
                    val stageNo = currentStageIndex + 1
                    // True only for a trip of exactly one leg.
                    val onlyOneStage = currentStageIndex == 0 && currentSearch.legs.size == 1
                    val firstStage = currentStageIndex == 0
                    val lastStage = currentStageIndex == currentSearch.legs.size - 1
                    // With three legs, index 0 gets FromPlaceAction, index 1 the placeholder and
                    // index 2 ToPlaceAction; for one leg, firstStage wins. Only foot legs use this
                    // action.
                    val preStageAction = when {
                        firstStage -> FromPlaceAction(fromPlace)
                        lastStage -> ToPlaceAction(toPlace)
                        else -> PlaceholderAction.INSTANCE
                    }
                    // A leg matching none of the three types adds no row.
                    when (leg) {
                        is FootLeg -> {
                            // For a single foot-leg trip, one combined action replaces
                            // FromPlaceAction.
                            val action = if (onlyOneStage) FromToPlacesAction(toPlace, fromPlace) else preStageAction
                            val footLegStage = FootLegStage(leg, action, travelSearch, stageNo)
                            // Inserting at items.size appends, so rows follow leg order.
                            with(fragment.travelStagesAdapter) { addItem(footLegStage, items.size) }
                        }
                        is BicycleLeg -> {
                            val bikeLegStage = BikeLegStage(leg, travelSearch)
                            with(fragment.travelStagesAdapter) { addItem(bikeLegStage, items.size) }
                        }
                        is TransportLeg -> {
                            // Builds a new list with the leg appended, because the variable's type
                            // is the read-only List.
                            previousTransportStages += leg
                            val serviceJourney = leg.serviceJourney
                            val lineColors = LineColorResolver.resolve(
                                serviceJourney.line.authority,
                                fragment.requireActivity(),
                                serviceJourney.line.getTextColour(fragment.requireContext()),
                                serviceJourney.line.getColour(fragment.requireContext())
                            )
                            // Collects notices from the journey, the line and both calls; null
                            // lists count as empty, and duplicates are kept.
                            val notices = serviceJourney.notices + (serviceJourney.line.notices ?: emptyList()) + (leg.fromEstimatedCall.notices ?: emptyList()) + (leg.toEstimatedCall.notices ?: emptyList())
                            val situations = leg.situations + serviceJourney.situations
                            // From call stage
                            val fromCallStage = FromCallStage(
                                leg.fromEstimatedCall,
                                serviceJourney,
                                situations,
                                lineColors,
                                notices
                            )
                            with(fragment.travelStagesAdapter) { addItem(fromCallStage, items.size) }

                            // A leg with, say, three intermediate calls gets one collapsed
                            // ExpandableStage holding three IntermediateStages, so it yields three
                            // rows; a leg without intermediate calls yields two.
                            if (leg.intermediateEstimatedCalls.isNotEmpty()) {
                                // Intermediate stages
                                val intermediateStages: List<IntermediateStage> = leg.intermediateEstimatedCalls.map { estimatedCall ->
                                    IntermediateStage(estimatedCall, lineColors)
                                }
                                // Expandable stage
                                val expandableStage = ExpandableStage(intermediateStages, lineColors, ExpandState.COLLAPSED)
                                with(fragment.travelStagesAdapter) { addItem(expandableStage, items.size) }
                            }

                            // To call stage
                            val toCallStage = ToCallStage(leg.toEstimatedCall, lineColors)
                            with(fragment.travelStagesAdapter) { addItem(toCallStage, items.size) }

                            // Only use the "from-quay" of the first transport leg
                            if (previousTransportStageFromQuay == null) {
                                previousTransportStageFromQuay = leg.fromEstimatedCall.quay
                                // Prefers the expected departure time over the aimed one; this
                                // stays null if both are null.
                                previousTransportStageTime = leg.fromEstimatedCall.expectedDepartureTime ?: leg.fromEstimatedCall.aimedDepartureTime
                            }

                            // Always register the "to-quay" as the search goes on. This will give us the last stages "to quay".
                            previousTransportStageToQuay = leg.toEstimatedCall.quay
                        }
                    }
                }

                // The map and buy-ticket rows are always the last two rows.
                with(fragment.travelStagesAdapter) { addItem(ShowInMapButton(travelSearch), items.size) }

                with(fragment.travelStagesAdapter) {
                    // On a trip without transport legs, this receives an empty list and null quays
                    // and time.
                    addItem(
                        BuyTicketButton(
                            previousTransportStages,
                            previousTransportStageFromQuay,
                            previousTransportStageToQuay,
                            previousTransportStageTime
                        ), items.size
                    )
                }

                // Called here, after the rows are added, so the title and time text are set only
                // when a trip pattern exists.
                fragment.setActionBarTitle()
                fragment.setOverviewText()
            }
        }
    }

    private fun setActionBarTitle() {
        (requireActivity() as? AbstractActivity)?.let {
            // The title is set only when the host is an AbstractActivity; otherwise the toolbar is
            // left as it is.
            ToolbarHelper.setupToolbarWithTitle(it, getString(R.string.to_place, travelSearch.toPlace.name), true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setOverviewText() {
        travelSearch.tripPattern?.apply {
            val timeRangeString = formatRange(startTime, endTime, requireActivity())
            val timeDuration = Duration2.merge(startTime, endTime).formatDuration(requireActivity(), true)
            // The text reads as the formatted start-to-end range followed by the merged duration
            // in parentheses.
            binding.timeDuration.text = "$timeRangeString ($timeDuration)"
        }
    }

    override fun onStop() {
        super.onStop()
        // Lets the presenter react when the fragment stops.
        presenter.onStop()
    }
}
