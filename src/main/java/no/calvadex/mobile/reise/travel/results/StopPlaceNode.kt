/*
 * Runs one travel search. It loads an exact result page and, depending on two flags, extra
 * proposal items, then publishes the results on the main dispatcher. The exact page starts loading
 * at once, while the two lazy loads begin only when fromCache or checkLocation calls for them, and
 * each is awaited before the proposal is built. When the first page holds one to four items and
 * the search is not complete, more pages are appended before filtering. Any throwable along the
 * way goes to ReportErrorCoroutine.
 */
package no.calvadex.mobile.reise.travel.results

import app.travel.ui.TravelProposalItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import listing.proposalListOf
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId
import placeholder.TripProposalPlaceholder
import trip.TripPatternItem
import app.travel.WalkItem

class StopPlaceNode(
    private val fromCache: Boolean,
    private val checkLocation: Boolean,
    private val viewModel: TravelResultsViewModel,
    private val travelSearch: TravelSearch,
    private val traceId: TraceId,
) {

    suspend fun CoroutineScope.invoke() {
        try {
            // This load is lazy, so it runs only when checkLocation is true and is otherwise never
            // started.
            val journeysAsync =
                async(start = CoroutineStart.LAZY) {
                    ComposeContentFactory(
                        viewModel,
                        travelSearch,
                        traceId,
                    )()
                }
            val forwardAsync =
                async(start = CoroutineStart.LAZY) {
                    LoadSearchCoroutine(
                        viewModel,
                        travelSearch,
                        traceId,
                    )()
                }

            // This load starts immediately, so it keeps running while the flag-driven loads are
            // awaited one after another.
            val exactAsync =
                async {
                    LoadDefaultPageCoroutine(
                        viewModel,
                        travelSearch,
                        traceId,
                    )()
                }
            var journeys: TravelProposalItem? = null
            var forward: WalkItem? = null
            if (fromCache) {
                forwardAsync.start()
                forward = forwardAsync.await()
            }
            if (checkLocation) {
                journeysAsync.start()
                journeys = journeysAsync.await()
            }
            val exact = exactAsync.await()
            // If the view model reports proposals in journeys and forward is non-null, both are
            // combined in a placeholder. With only journeys, journeys is used alone. Otherwise
            // forward is used, and it is null when fromCache was false.
            val proposal = when {
                viewModel.hasTravelProposals(journeys) && forward != null ->
                    TripProposalPlaceholder(
                        journeys!!,
                        forward,
                    )
                viewModel.hasTravelProposals(journeys) -> journeys
                else -> forward
            }
            val proposals = proposalListOf(proposal)
            // The initial results are published before any further page is requested.
            withContext(Dispatchers.Main) {
                PublishInitialResultsCoroutine(viewModel, travelSearch, proposals, exact)()
            }
            // An empty page, a page of five or more trips, or a page the view model reports as
            // complete is published directly. For example, an incomplete page of three trips goes
            // to the paging loop instead.
            if (exact.size !in 1..4 || viewModel.isSearchComplete(exact)) {
                withContext(Dispatchers.Main) {
                    PublishResultsCoroutine(viewModel, exact, travelSearch, proposals, traceId)()
                }
            } else {
                var trips = exact
                // Load up to four more pages while the number of trips stays between one and four.
                for (i in 1 until 5) {
                    if (trips.size in 1..4) {
                        // Search from one second after the start time of the last trip found.
                        val start = trips
                            .filterIsInstance<TripPatternItem>()
                            .lastOrNull()
                            ?.tripPattern
                            ?.startTime
                            ?.plusSeconds(1)
                        val moreTrips =
                            withContext(Dispatchers.IO) {
                                LoadMoreTravelsCoroutine(
                                    travelSearch,
                                    start,
                                    trips,
                                    viewModel,
                                    traceId,
                                )()
                            }
                        // New trips are placed after the existing ones, so the last
                        // TripPatternItem comes from the newest page.
                        trips = trips + moreTrips
                    }
                }
                withContext(Dispatchers.Main) {
                    ApplyFilterCoroutine(viewModel, travelSearch, proposals, trips)()
                }
            }
        } catch (e: Throwable) {
            // Failures from any step above, the paging loop included, are reported on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                ReportErrorCoroutine(viewModel, e, travelSearch, traceId)()
            }
        }
    }
}
