/*
 * Runs a trip search and publishes the rows of the results screen through LiveData: search
 * buttons, a time label, an optional info row, optional bike and walk rows, the trip proposals
 * with day headers, and a closing divider. A call to loadAndPublish (or its wrappers) shows
 * placeholder rows on the main thread, then fetchTravelResults queries on the IO dispatcher: trips
 * first, then a bike-only and a walk-only trip. When those finish it switches back to Main and
 * writes either the combined list or an error list. The three fetches share lastError: each safe
 * wrapper swallows its failure into it, and only the final value is shown, and only when no trips
 * came back. The bike and walk queries are Rx streams bridged into suspend calls, with their
 * subscriptions held in disposables.
 */
package no.calvadex.mobile.reise.travel.results

import adapter.AdapterItem
import alternative.AlternativeModeItem
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bikes.ui.BikeItem
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import app.util.DateStrings
import common.logger
import dates.isSameDay
import divider.DividerItem
import erroritem.ErrorItemAdapter
import errors.AppError
import model.AccessMode
import model.Modes
import header.TravelHeaderItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import network.ApolloQueries
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.model.entur.TripPattern
import no.calvadex.mobile.reise.travel.NoLocationAvailableException
import no.calvadex.mobile.restful.TraceId
import app.place.mapping.PlaceMapper
import localdb.PreviousTravelEntity
import app.travel.ui.TravelProposalItem
import rxsupport.toObservable
import travel.search.SearchButtonsItem
import timeformat.formatClockTime
import timerange.TimeRangeFormatter
import traveltime.TravelTimeItem
import app.graphql.transit.SingleModeTripQuery
import ticket.TraceIdFactory
import util.applySchedulers
import util.formatSearchTime
import app.travel.WalkItem
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Results rows go to travelResults and the next page goes to laterTravelItems. Any method that
 * sets a LiveData value directly needs the main thread.
 */
class TravelResultsViewModel(
    application: Application,
    private val apolloClient: ApolloClient,
    private val db: AppDatabase
) : AndroidViewModel(application) {

    /**
     * Reset at the start of each fetchTravelResults and overwritten by every failing safe wrapper,
     * so it holds the latest failure of that run. fetchLaterTravels writes it but never resets it.
     */
    var lastError: Throwable? = null
    companion object {
        /**
         * The error code for any throwable that handleError does not match.
         */
        const val DEFAULT_VALUE = 0
        private const val TAG = "TravelResultsViewModel"
    }
    private val disposables = CompositeDisposable()
    val travelResults = MutableLiveData<List<AdapterItem>>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Any>()
    private val multimodalEnabled = MutableLiveData<Any>()
    /**
     * Chooses between the two SecurityException codes in handleError: true gives 1001, false gives
     * 1002.
     */
    private var newSecurityCodes = true


    /**
     * Preferences are read on the calling thread before launch. Trips are loaded before the walk
     * query because whether a walk row is wanted depends on them. The bike and walk queries run
     * one after the other, not in parallel.
     */
    private fun fetchTravelResults(traceId: TraceId, search: TravelSearch) {
        val walkEnabledPref = getApplication<Application>().getSharedPreferences("walkPreferences", Context.MODE_PRIVATE).let {
            it.getBoolean("walkSwitchState", true)
        }
        val bikeEnabledPref = getApplication<Application>().getSharedPreferences("bikePreferences", Context.MODE_PRIVATE).let {
            it.getBoolean("bikeSwitchState", true)
        }
        viewModelScope.launch(Dispatchers.IO) {
            lastError = null
            val tripItems = loadTripsSafe(null, search, traceId)
            val bikeItem = if (bikeEnabledPref) fetchBikeItem(search, traceId) else null
            // Skips the walk query when the single trip proposal already walks the whole way. An
            // empty trip list still asks for a walk.
            val walkItem = if (walkEnabledPref && !isSingleProposalWithoutTransit(tripItems)) {
                fetchWalkItem(search, traceId)
            } else {
                null
            }
            withContext(Dispatchers.Main) {
                val error = lastError
                // Failures of the bike or walk query alone just drop that row while trips are
                // shown. If the trip query fails, any error is shown and replaces every row. For
                // example, failed trips plus a successful bike row still yield the error list.
                if (error != null && tripItems.isEmpty()) {
                    handleError(error, search, traceId)
                } else {
                    loadingState.value = false
                    // The info row appears when the walk is not short, and also when there is no
                    // walk row. For example, a 4500 m walk hides the info row, while a null walk
                    // shows it. Bike comes before walk, then the trips.
                    travelResults.value = buildItems(search, true, !isShortWalk(walkItem)) +
                            listOfNotNull<AdapterItem>(bikeItem, walkItem) +
                            tripItems +
                            // The "later trips" row closes a list with trips (TravelResultsFragment.fetchLaterTravels).
                            listOfNotNull<AdapterItem>(DividerItem().takeIf { tripItems.isNotEmpty() })
                }
            }
        }
    }

    /**
     * Turns any failure into a null row and records it in lastError, so one failed mode never
     * cancels the others.
     */
    private suspend fun fetchBikeItem(
        search: TravelSearch,
        traceId: TraceId
    ): BikeItem? {
        return try {
            awaitBikeJourney(search, traceId)
        } catch (e: Throwable) {
            lastError = e
            null
        }
    }

    private suspend fun fetchWalkItem(
        search: TravelSearch,
        traceId: TraceId
    ): WalkItem? {
        return try {
            awaitWalkJourney(search, traceId)
        } catch (e: Throwable) {
            lastError = e
            null
        }
    }

    /**
     * Asks for one bicycle-only trip (bike access, egress and direct, no transit modes). With
     * isAfter false the time is an arrival time. It resumes with null when the response has no
     * pattern.
     */
    private suspend fun awaitBikeJourney(search: TravelSearch, traceId: TraceId): BikeItem? = suspendCancellableCoroutine { continuation ->
        val modes = Modes(
            accessMode = Optional.Present(AccessMode.bicycle),
            egressMode = Optional.Present(AccessMode.bicycle),
            directMode = Optional.Present(AccessMode.bicycle),
            transportModes = Optional.Present(emptyList()),
        )
        // A null search time means the trip is computed from the current moment.
        val time = search.searchTime ?: ZonedDateTime.now()
        val fromLocation = TraceIdFactory.toLocation(search.fromPlace)
        val toLocation = TraceIdFactory.toLocation(search.toPlace)
        val formattedTime = time.format(DateStrings.apiDateTime)
        val arriveBy = !search.isAfter

        val query = SingleModeTripQuery(
            from = fromLocation,
            to = toLocation,
            dateTime = formattedTime,
            arriveBy = arriveBy,
            modes = Optional.Present(modes),
            numTripPatterns = Optional.Present(1),
            walkSpeed = Optional.Absent,
            walkReluctance = Optional.Absent,
        )
        // Takes the first response, collects its patterns into a list and resumes the coroutine
        // from the subscriber. The subscription is added to disposables.
        ApolloQueries.trackedQuery(
            client = apolloClient,
            trackingTag = TAG,
            query = query,
            traceId = traceId
        ).toObservable()
            .firstOrError()
            .flattenAsObservable { it.data?.trip?.tripPatterns.orEmpty() }
            .toList().let { applySchedulers(it) }
            .subscribe(
                { patterns ->
                    continuation.resume(
                        value = patterns.firstOrNull()?.let { BikeItem(it) }
                    )
                },
                {
                    // Query errors are rethrown from the suspend call, where fetchBikeItem catches
                    // them.
                    continuation.resumeWithException(it)
                }
            ).addTo(disposables)
    }

    /**
     * Same as awaitBikeJourney but on foot, with the user's walk speed and reluctance. For the
     * default stored speed of 17: (17 + 30) / 10 = 4.7 km/h, and 4.7 / 3.6 ≈ 1.31 m/s.
     */
    private suspend fun awaitWalkJourney(search: TravelSearch, traceId: TraceId): WalkItem? = suspendCancellableCoroutine { continuation ->
        val walkSpeedPref =
            getApplication<Application>().getSharedPreferences("walkPreferences", Context.MODE_PRIVATE)
                .let {prefs ->
                    prefs.getInt("walkSpeed", 17)
                }.let {rawValue ->
                    // stored value plus 30 gives tenths of km/h; converted to m/s
                    (rawValue + 30) / 10.0 / 3.6
                }
        // The stored reluctance maps 0 to 7.0 and 1 (the default) to 4.0; any other value gives
        // 1.2.
        val walkReluctancePref =
            getApplication<Application>().getSharedPreferences("walkPreferences", Context.MODE_PRIVATE)
                .let {prefs ->
                    prefs.getInt("walkReluctance", 1)
                }.let {rawValue ->
                    when (rawValue) {
                        0 -> 7.0
                        1 -> 4.0
                        else -> 1.2
                    }

                }
        val modes = Modes(
            accessMode = Optional.Present(AccessMode.foot),
            egressMode = Optional.Present(AccessMode.foot),
            directMode = Optional.Present(AccessMode.foot),
            transportModes = Optional.Present(emptyList()),
        )
        val time = search.searchTime ?: ZonedDateTime.now()
        val fromLocation = TraceIdFactory.toLocation(search.fromPlace)
        val toLocation = TraceIdFactory.toLocation(search.toPlace)
        val formattedTime = time.format(DateStrings.apiDateTime)
        val arriveBy = !search.isAfter

        // Unlike the bike query, this one sends walkSpeed and walkReluctance as present values.
        val query = SingleModeTripQuery(
            from = fromLocation,
            to = toLocation,
            dateTime = formattedTime,
            arriveBy = arriveBy,
            modes = Optional.Present(modes),
            numTripPatterns = Optional.Present(1),
            walkSpeed = Optional.Present(walkSpeedPref),
            walkReluctance = Optional.Present(walkReluctancePref),
        )
        // Same Rx-to-coroutine bridge as the bike query, resuming with a WalkItem or null.
        ApolloQueries.trackedQuery(
            client = apolloClient,
            trackingTag = TAG,
            query = query,
            traceId = traceId
        ).toObservable()
            .firstOrError()
            .flattenAsObservable { it.data?.trip?.tripPatterns.orEmpty() }
            .toList().let { applySchedulers(it) }
            .subscribe(
                { patterns ->
                    continuation.resume(
                        value = patterns.firstOrNull()?.let { WalkItem(it) }
                    )
                },
                {
                    continuation.resumeWithException(it)
                }
            ).addTo(disposables)
    }

    /**
     * Needs exactly one TravelProposalItem in the list, and the list's first element must be that
     * proposal with only FootLeg legs. When a day header leads the list, the cast gives null and
     * the result is false.
     */
    private fun isSingleProposalWithoutTransit(travelProposals: List<AdapterItem>): Boolean {
        // An empty list gives false, so the walk query still runs when no trips were found.
        if (travelProposals.isEmpty()) return false
        val isSingleProposal = travelProposals.filterIsInstance<TravelProposalItem>().size == 1
        val firstProposal = travelProposals.firstOrNull() as? TravelProposalItem
        val onlyFootLegs = firstProposal?.legs?.all { it is FootLeg } ?: false

        return isSingleProposal && onlyFootLegs
    }

    /**
     * Sums the distances of the walk's legs and treats 6000 or less as short. For example, legs of
     * 2500 and 3000 give 5500, which is short. A null walk gives false.
     */
    private fun isShortWalk(
        walkItem: WalkItem?
    ): Boolean {
        return (walkItem?.let { data ->
            data.tripPattern.legs.map { it.distance }.reduce { total, distance -> total + distance } <= 6000.0
        } ?: false)
    }

    /**
     * Awaits the first response of the trips query and maps it to TripPattern. It records history
     * when neither end is the current location, then builds proposal rows with day headers and,
     * when walkSwitchState is on, drops all-foot proposals. It throws on query failure;
     * loadTripsSafe catches that.
     */
    private suspend fun loadTrips(
        numTripPatterns: Int?,
        search: TravelSearch,
        traceId: TraceId
    ): List<AdapterItem> {
        // The reference day for the first header, so trips on the search day need no header.
        val time = search.searchTime ?: ZonedDateTime.now()
        val tripsQuery = TraceIdFactory.createTripsQuery(
            search = search,
            numTripPatterns = numTripPatterns,
            context = getApplication<Application>()
        )
        // Used only for the debug log.
        val firstTransportMode = tripsQuery.modes.getOrNull()?.transportModes?.getOrNull()?.get(0)

        logger.debug(TAG, "query:$tripsQuery $firstTransportMode")
        val response = ApolloQueries.trackedQuery(
            client = apolloClient,
            trackingTag = TAG,
            query = tripsQuery,
            traceId = traceId,
        ).toFlow().first()

        // Missing data leaves this null, which ends as an empty result list.
        val tripPatterns = response.data?.trip?.tripPatterns?.map {
            TripPattern(it)
        }
        logger.debug(TAG, "tripPatterns: ${tripPatterns?.size}")
        if (search.fromPlace is MyLocation || search.toPlace is MyLocation) {
            // Dont save places when origin or destination is myLocation
        } else {
            db.getHistoryDao().insert(PlaceMapper.toDbPlace(place=search.fromPlace))
            db.getHistoryDao().insert(PlaceMapper.toDbPlace(place=search.toPlace))
            // Stores the origin and destination ids with the current time in epoch seconds.
            db.getPaymentDao().insert(
                entity = PreviousTravelEntity(
                    search.fromPlace.id,
                    search.toPlace.id,
                    System.currentTimeMillis() / 1000
                )
            )
        }

        val resultItems = tripPatterns?.let {
            val items = mutableListOf<AdapterItem>()
            // The day of the latest emitted header; it stays null until the first header.
            var previousDateTime: ZonedDateTime? = null

            for (tripPattern in tripPatterns) {
                val legs = tripPattern.legs
                val startTime = tripPattern.startTime
                val endTime = tripPattern.endTime
                val travelTimes = "${getApplication<Application>().formatClockTime(startTime)} – ${
                    getApplication<Application>().formatClockTime(endTime)
                }"

                val travelTimesForAccessibilityLabel = TimeRangeFormatter.of(tripPattern.startTime, tripPattern.endTime)
                    .format(getApplication<Application>(), true)

                val travelProposal = TravelProposalItem(
                    tripPattern = tripPattern,
                    legs = legs,
                    time = travelTimes,
                    timeForAccessibilityLabel = travelTimesForAccessibilityLabel,
                    search = search,
                )
                logger.debug(TAG, "Oppretter TravelProposalItem ${travelProposal.tripPattern.startTime}")

                // True means the trip joins the current day without a new header. This happens
                // when it is the first trip on the search day, or when it is on the same day as
                // the last header. For example, a search at Mon 23:00 with trips at Mon 23:30, Tue
                // 00:10 and Tue 06:00 gives: the Monday trip, a Tuesday header, then both Tuesday
                // trips.
                val displayHeader =
                    (tripPattern.startTime.isSameDay(time) && previousDateTime == null) ||
                            (previousDateTime != null && previousDateTime.isSameDay(tripPattern.startTime))

                val headerItem = if (displayHeader) {
                    emptyList<AdapterItem>()
                } else {
                    previousDateTime = tripPattern.startTime
                    val nameOfDay = tripPattern.startTime.dayOfWeek.getDisplayName(
                        TextStyle.FULL,
                        Locale.getDefault()
                    )
                    listOf<AdapterItem>(
                        TravelHeaderItem(
                            dayOfWeek = nameOfDay,
                        )
                    )
                }

                // The header, when present, goes directly before its trip.
                items.addAll(headerItem + travelProposal)
            }
            items
        }
        logger.debug(
            TAG,
            "items: ${resultItems?.size} ${
                resultItems?.map { if (it is TravelProposalItem) it.tripPattern.startTime else it.javaClass }
            }"
        )

        // The same preference that enables the walk row; it is true by default.
        val multimodekk = getApplication<Application>().getSharedPreferences("walkPreferences", Context.MODE_PRIVATE)
            .let {prefs ->
                prefs.getBoolean("walkSwitchState", true)
            }

        if(multimodekk) {
            // drops proposals that consist only of foot legs
            return resultItems
                ?.filter {
                    // Proposals with null legs are kept. Headers and other rows always pass, so a
                    // day header can remain with no trips under it.
                    if (it is TravelProposalItem) {
                        val legs = it.legs
                        legs == null || !legs.all { leg -> leg is FootLeg }
                    }
                    else true
                }
                ?: emptyList()
        } else {
            return resultItems
                ?: emptyList()
        }

    }

    /**
     * Runs on the main thread. When hasUpdated is set, it keeps the earlier result rows and
     * appends fresh search rows after them. When not, it shows only the search rows, but only if
     * no result rows were kept; otherwise the list is left as is. isShortWalk is negated, as in
     * fetchTravelResults, so true hides the info row.
     */
    fun loadAndPublish(traceId: TraceId, search: TravelSearch, hasUpdated: Boolean, isShortWalk: Boolean, adapterItems: List<AdapterItem>) {
        loadingState.value = true
        try {
            val updatedItems = adapterItems.filter {
                it is TravelProposalItem || it is TravelHeaderItem || it is BikeItem || it is WalkItem || it is AlternativeModeItem
            }
            if (hasUpdated) {
                travelResults.value = updatedItems + buildItems(search, hasUpdated, !isShortWalk)
            } else if (updatedItems.isEmpty()) {
                travelResults.value = buildItems(search, hasUpdated, !isShortWalk)
            }
            // The launched fetch later replaces this placeholder list entirely.
            fetchTravelResults(traceId, search)
        } catch (e: Throwable) {
            logger.warn(
                TAG,
                "Failed fetching travels $e",
                traceId = traceId
            )
            handleError(e, search, traceId)
        }
    }

    /**
     * Turns any trip-loading failure into an empty list plus lastError. Both the full search and
     * the later-trips page use it.
     */
    private suspend fun loadTripsSafe(
        numTripPatterns: Int?,
        search: TravelSearch,
        traceId: TraceId
    ): List<AdapterItem> {
        return try {
            loadTrips(numTripPatterns, search, traceId)
        } catch (e: Throwable) {
            lastError = e
            emptyList()
        }
    }

    /**
     * The isShortWalk argument adds the info row when true, so callers pass the negation of their
     * own short-walk flag. Without a search time the label uses the "now" text, and isAfter picks
     * the departure or arrival wording.
     */
    private fun buildItems(
        search: TravelSearch,
        hasUpdated: Boolean,
        isShortWalk: Boolean
    ): List<AdapterItem> {
        val fromPlace = search.fromPlace
        val toPlace = search.toPlace
        val timeText = search.searchTime?.let { searchTime ->
            getApplication<Application>().formatSearchTime(searchTime)
        } ?: getApplication<Application>().getString(R.string.travel_time_now)
        val timeLabel = getApplication<Application>().getString(
            when (search.isAfter) {
                true -> R.string.travel_time_departure
                else -> R.string.travel_time_arrival
            },
            timeText
        )

        return listOfNotNull<AdapterItem>(
            SearchButtonsItem(
                from = fromPlace,
                to = toPlace,
                changeVisuals = hasUpdated,
            ),
            TravelTimeItem(timeLabel),
            if (isShortWalk) TraceIdFactory.createInfoItem(getApplication<Application>(), search) else null
        )
    }

    /**
     * Runs on the main thread. It replaces every row with the search rows (info row included) plus
     * one error row. Codes: network 101, no location 323, security 1001 or 1002, and DEFAULT_VALUE
     * otherwise.
     */
    fun handleError(
        throwable: Throwable,
        search: TravelSearch,
        traceId: TraceId
    ) {
        logger.error(
            TAG,
            "search failed $search",
            exception = throwable,
            traceId = traceId
        )

        loadingState.value = false
        var errorCode = DEFAULT_VALUE
        // hasUpdated false and the info row shown, whatever the earlier state was.
        val resultWithIncompleteTraverInfo = buildItems(search, false, true)

        when (throwable) {
            is ApolloNetworkException -> {
                errorCode = 101
            }
            is NoLocationAvailableException -> {
                errorCode = 323
            }
            is SecurityException -> {
                errorCode = if (newSecurityCodes) {
                    1001
                } else {
                    1002
                }
            }
        }
        travelResults.value = resultWithIncompleteTraverInfo + ErrorItemAdapter(
            AppError(
                errorCode,
            )
        )
    }

    // The names the results screen (TravelResultsFragment) uses for the members above.
    val travelItems: MutableLiveData<List<AdapterItem>> get() = travelResults
    /**
     * Filled only by fetchLaterTravels, apart from the full results list.
     */
    val laterTravelItems = MutableLiveData<List<AdapterItem>>()
    val isLoading: MutableLiveData<Boolean> get() = loadingState
    val context: Context get() = getApplication<Application>()
    var shouldShowLocationRationale = false

    /** Searches waiting for a location fix (UserLocationUpdater); the screen clears the list when it pauses. */
    val pendingSearches = mutableListOf<TravelSearch>()

    /** The search buttons, travel time and info rows of [search], without trips. */
    fun createDefaultItems(search: TravelSearch, hasUpdated: Boolean): List<AdapterItem> = buildItems(search, hasUpdated, true)

    /**
     * isFirstSearch fills loadAndPublish's isShortWalk slot. For example, true becomes false after
     * negation, so the placeholder has no info row.
     */
    fun searchTravels(traceId: TraceId, search: TravelSearch, hasUpdated: Boolean, isFirstSearch: Boolean, adapterItems: List<AdapterItem>) =
        loadAndPublish(traceId, search, hasUpdated, isFirstSearch, adapterItems)

    /** Puts the device's last known position in place of the search's current-location end, then searches. */
    fun searchTravelsWithLocation(traceId: TraceId, search: TravelSearch, hasUpdated: Boolean, isFirstSearch: Boolean, adapterItems: List<AdapterItem>, activity: android.app.Activity) {
        // The search is added before launch and removed in finally, so it leaves the list whether
        // the updater finishes, fails or is cancelled.
        pendingSearches.add(search)
        // viewModelScope runs this on the main dispatcher, and the updater is invoked there.
        viewModelScope.launch {
            try {
                UserLocationUpdater(search, this@TravelResultsViewModel, traceId, hasUpdated, isFirstSearch, adapterItems, activity)()
            } finally {
                pendingSearches.remove(search)
            }
        }
    }

    /** The next page of trips (from [search]'s time) into laterTravelItems. */
    fun fetchLaterTravels(traceId: TraceId, search: TravelSearch) {
        // Uses the same loader as the full search. A failure gives an empty page, and lastError is
        // not cleared first. History is saved again, and headers are measured against this
        // search's time.
        viewModelScope.launch(Dispatchers.IO) {
            val items = loadTripsSafe(null, search, traceId)
            withContext(Dispatchers.Main) { laterTravelItems.value = items }
        }
    }
}
