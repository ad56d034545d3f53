/*
 * Shows trip search results for one TravelSearch held in the fragment arguments, and lets the user
 * change places, time and filters before searching again. Each change edits that same
 * currentSearch object in place and then calls fetchTravels, which picks the path: no search when
 * both ends match, a location-based search when either end is MyLocation, or a plain search. The
 * view model publishes full lists through travelItems, which replace the adapter contents, and
 * extra pages through laterTravelItems, which are added after the shown items. Location permission
 * results and place-picker results come back through the fragment callbacks, and those callbacks
 * call fetchTravels again.
 */
package no.calvadex.mobile.reise.travel.results

import analytics.logEvent
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.crisis.CrisisItemProvider
import divider.DividerItem
import evlador.EmptyHolder
import filter.FilterDismissListener
import app.transport.TravelFilterFragment
import app.parcel.PreviousTravelItem
import listitem.ItemAdapter
import listitem.ListItem
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ActivityTravelResultsBinding
import no.calvadex.mobile.reise.model.entur.FootLeg
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.TransportationType
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.search.SearchFragment
import no.calvadex.mobile.reise.travel.NoLocationAvailableException
import preferences.PreferenceUtils
import app.travel.ui.TravelProposalItem
import resultitems.ResultItemFactory
import travel.search.SearchButtonsItem
import app.ui.TimePickerItem
import app.datetime.DateTimePickerDialog
import app.datetime.TimePickerResultListener
import util.formatDateTime
import util.hasLocationPermission
import util.isLocationEnabled
import viewbinding.fragmentDelegate
import java.time.ZonedDateTime

class TravelResultsFragment :
    Hilt_TravelResultsFragment(R.layout.activity_travel_results),
    FilterDismissListener,
    TimePickerResultListener {

    private val TAG = "TravelResultsFragment"
    /**
     * The view binding is resolved through fragmentDelegate, so it is only usable while the
     * fragment has a view.
     */
    private val binding by fragmentDelegate(TravelResultsBindingFactory.BINDER::invoke)
    private val adapter: ItemAdapter by lazy { ItemAdapter() }

    private var firstSearch = true

    private val viewModel: TravelResultsViewModel by viewModels()
    /**
     * Read lazily from the arguments and asserted non-null, so the fragment fails on first use if
     * it is created without TRAVEL_SEARCH; later edits mutate this one instance.
     */
    val currentSearch: TravelSearch by lazy {
        requireArguments().getParcelable(TRAVEL_SEARCH)!!
    }
    /**
     * Set by fetchTravels so that onRequestPermissionsResult can resume a search that was paused
     * for a permission prompt.
     */
    private var shouldUpdateDefaultItems = false
    private var isFirstSearch = false

    fun showRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    @SuppressLint("MissingPermission")
    private fun fetchTravels(
        shouldUpdateDefaultItems: Boolean = false,
        isFirstSearch: Boolean = false
    ) {
        // Stored before any branch returns, because the permission callback reads isFirstSearch
        // later.
        this.shouldUpdateDefaultItems = shouldUpdateDefaultItems
        this.isFirstSearch = isFirstSearch

        // When from and to are the same place there is nothing to search, so the default items
        // plus an EmptyHolder are shown and no request is made.
        if (currentSearch.fromPlace == currentSearch.toPlace) {
            viewModel.travelItems.value = viewModel.createDefaultItems(currentSearch, true) + EmptyHolder()
            return
        }

        if (currentSearch.fromPlace is MyLocation || currentSearch.toPlace is MyLocation) {
            if (hasLocationPermission(requireActivity())) {
                if (isLocationEnabled(requireActivity())) {
                    viewModel.searchTravelsWithLocation(
                        fragmentTraceId, currentSearch, shouldUpdateDefaultItems,
                        this.isFirstSearch, adapterItems, requireActivity()
                    )
                } else {
                    // Permission is granted but location services are off, so the search turns
                    // into a NoLocationAvailableException error; it gets a copy of the search, so
                    // later edits do not reach it.
                    viewModel.handleError(NoLocationAvailableException(), currentSearch.copy(), fragmentTraceId)
                }
            } else {
                // Without permission the search controls are still shown while the prompt is open;
                // the search info row is left out on a first search, and filterNotNull drops that
                // null.
                viewModel.travelItems.value = listOf(
                    SearchButtonsItem(
                        currentSearch.fromPlace,
                        currentSearch.toPlace,
                        shouldUpdateDefaultItems
                    ),
                    TimePickerItem(
                        viewModel.context.getString(
                            if (currentSearch.isAfter) R.string.travel_time_departure else R.string.travel_time_arrival,
                            currentSearch.searchTime?.let { formatDateTime(viewModel.context, it) }
                        )
                    ),
                    if (!isFirstSearch) ResultItemFactory.createSearchInfoItem(viewModel.context, currentSearch) else null
                ).filterNotNull()
                // The search is finished in onRequestPermissionsResult once the user answers.
                requestLocationPermission()
            }
        } else {
            viewModel.searchTravels(fragmentTraceId, currentSearch, shouldUpdateDefaultItems, isFirstSearch, adapterItems)
        }
    }

    /**
     * Read anew on each access, so the view model always gets the list the adapter is showing
     * right now.
     */
    val adapterItems: List<ListItem> get() = adapter.items

    private fun initializeObservers() {
        // Full result lists replace the adapter contents.
        viewModel.travelItems.observe(viewLifecycleOwner) { items ->
            onTravelsReceived(this, items)
        }
        // Later-trip pages go through onTravelsFiltered, which adds them after what is already
        // shown.
        viewModel.laterTravelItems.observe(viewLifecycleOwner) { items ->
            onTravelsFiltered(this, items)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it
        }
    }

    internal fun openTimePicker() {
        // Showing a dialog fragment once state may already be saved is skipped by returning unless
        // the fragment is resumed.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        // The "timePicker" tag lookup keeps repeated taps from stacking dialogs; the dialog gets a
        // copy, so currentSearch changes only in onTimePickerDismissed.
        if (parentFragmentManager.findFragmentByTag("timePicker") == null) {
            logEvent(requireContext(), fragmentTraceId, getString(R.string.show_travel_time_settings))

            val dialog = DateTimePickerDialog.newInstance(currentSearch.copy())
            dialog.show(parentFragmentManager, "timePicker")
        }
    }

    internal fun openFilter() {
        // Same tag guard as the time picker, so only one filter sheet is open at a time.
        if (parentFragmentManager.findFragmentByTag("filter") == null) {
            val filterFragment = TravelFilterFragment.newInstance(currentSearch)
            filterFragment.show(parentFragmentManager, "filter")
        }
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            LOCATION_PERMISSION_REQUEST_CODE
        )
    }

    internal fun startPlaceSearch(isFromPlace: Boolean) {
        // The request code records which end of the trip the picked place fills in
        // onActivityResult.
        startActivityForResult(
            SearchFragment.Companion.createIntent(
                requireActivity(),
                forTravel = true,
                pickingFromPlace = isFromPlace,
            ),
            if (isFromPlace) PICK_FROM_PLACE_REQUEST else PICK_TO_PLACE_REQUEST
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == PICK_FROM_PLACE_REQUEST || requestCode == PICK_TO_PLACE_REQUEST) &&
            resultCode == Activity.RESULT_OK
        ) {
            val previousTravelSearch =
                data?.getParcelableExtra<PreviousTravelItem>("previousTravelSearch")
            val searchResult = data?.getParcelableExtra<Place>("searchResult")
            // A single picked place is preferred; only when searchResult is absent does a previous
            // trip replace both ends at once. If both are absent the search still reruns with
            // unchanged places.
            searchResult?.let {
                if (requestCode == PICK_FROM_PLACE_REQUEST) {
                    currentSearch.fromPlace = it
                } else {
                    currentSearch.toPlace = it
                }
            } ?: previousTravelSearch?.let {
                currentSearch.fromPlace = it.fromPlace
                currentSearch.toPlace = it.toPlace
            }
            // Passing true asks the view model to rebuild the default items, since the places
            // changed.
            fetchTravels(true)
        }
    }

    override fun onFilterDismiss(
        transportTypes: Set<TransportationType>,
        minChangeTime: Int
    ) {
        // The set is cleared before addAll, so the sheet's selection replaces the old types
        // instead of merging with them.
        currentSearch.transportTypes.clear()
        currentSearch.transportTypes.addAll(transportTypes)
        currentSearch.extraTime = minChangeTime
        fetchTravels(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any permission request in this view, and stored on the view model for its
        // own use.
        viewModel.shouldShowLocationRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
        setSwipeLayoutColors()

        binding.refreshLayout.setOnRefreshListener { fetchTravels() }
        binding.list.adapter = adapter
        // Fixed size and no item animator mean that updateItems redraws rows without animations.
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null

        (binding.emptyState.view as FloatingActionButton).setOnClickListener {
            // The empty state's view is cast to a FloatingActionButton; a tap logs the filter
            // event and opens the filter sheet.
            logEvent(requireContext(), fragmentTraceId, getString(R.string.show_travel_filter))
            openFilter()
        }

        // The crisis provider is only created when the crisesEnabled resource flag is true.
        if (resources.getBoolean(R.bool.crisesEnabled)) {
            CrisisItemProvider(requireActivity())
        }

        // Saved transport types and the stored minimum change time, defaulting to 0, are applied
        // before the first search, so it already uses the user's filters.
        currentSearch.transportTypes.addAll(PreferenceUtils.getSavedTransportTypes(requireActivity()))
        currentSearch.extraTime = requireActivity()
            .getSharedPreferences("timePreference", Context.MODE_PRIVATE)
            .getInt("minChangeTime", 0)

        initializeObservers()

        // The first search leaves shouldUpdateDefaultItems false.
        fetchTravels(false, firstSearch)
    }

    private fun setSwipeLayoutColors() {
        val colors = resources.getIntArray(R.array.transport_colors)
        binding.refreshLayout.setColorSchemeColors(*colors)
    }

    /**
     * Pages forward from the last trip shown: if the last TravelProposalItem starts at 14:05, the
     * new search uses 14:06, so that trip is not returned again. With no proposal shown, nothing
     * is fetched.
     */
    internal fun fetchLaterTravels() {
        // Find latest trip pattern date time
        val newSearch = (adapterItems
            .findLast { it is TravelProposalItem } as? TravelProposalItem)?.let {
            val laterDateTime = it.tripPattern.startTime.plusMinutes(1)
            currentSearch.copy(searchTime = laterDateTime)
        }
        newSearch?.let {
            viewModel.fetchLaterTravels(fragmentTraceId, it)
        }
    }

    override fun onTimePickerDismissed(isAfter: Boolean, dateTime: ZonedDateTime?) {
        // The change is logged only when a time was set before and the new one differs; the first
        // time chosen is not logged.
        if (currentSearch.searchTime != null && dateTime != currentSearch.searchTime) {
            logEvent(requireContext(), fragmentTraceId, getString(R.string.changed_trip_time_options))
        }
        currentSearch.isAfter = isAfter
        currentSearch.searchTime = dateTime
        fetchTravels(true)
    }

    private fun hasAnyWalkSuggestions(): Boolean {
        // An item that is not a TravelProposalItem has an empty leg list, and all over an empty
        // list is true, so such an item also makes this return true.
        return adapterItems.any { item ->
            val legs = (item as? TravelProposalItem)?.tripPattern?.legs.orEmpty()
            val hasOnlyWalkLegs = legs.all { leg -> leg is FootLeg }
            hasOnlyWalkLegs
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Either fine or coarse location from the permissions array in
            // requestLocationPermission is enough; an empty result or no grant makes the
            // search fall back to the permission error.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            ) {
                // The stored isFirstSearch is reused, while shouldUpdateDefaultItems falls back to
                // false; either granted permission is enough.
                fetchTravels(isFirstSearch = isFirstSearch)
            } else {
                // A denied or empty result is reported as a SecurityException for the current
                // search.
                viewModel.handleError(SecurityException(), currentSearch, fragmentTraceId)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending searches in the view model are dropped when the fragment pauses.
        viewModel.pendingSearches.clear()
    }

    companion object {
        /**
         * Used only with requestPermissions, while the two PICK codes are used only with
         * startActivityForResult.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
        private const val PICK_FROM_PLACE_REQUEST = 1
        private const val PICK_TO_PLACE_REQUEST = 2
        private const val FROM_PLACE = "fromPlace"
        private const val TO_PLACE = "toPlace"
        private const val TRAVEL_SEARCH = "travelSearch"

        /** Opens the trips from [fromPlace] to [toPlace], departing now, with the saved filters. */
        fun createIntent(context: Context, fromPlace: Place, toPlace: Place): Intent =
            TravelResultsIntents.createIntent(context, fromPlace, toPlace)
                .putExtra(TRAVEL_SEARCH, TravelSearch(fromPlace, toPlace, true, null, null, mutableSetOf()))

        /**
         * A full list from the view model replaces everything in the adapter.
         */
        private fun onTravelsReceived(fragment: TravelResultsFragment, items: List<ListItem>) {
            fragment.adapter.updateItems(items)
        }

        /**
         * Adds a page of later results: the earlier list with its dividers removed, then the new
         * items, then a single divider (the "later trips" row) at the end.
         */
        private fun onTravelsFiltered(fragment: TravelResultsFragment, items: List<ListItem>) {
            var filteredItems = items

            // Drop the single-leg walk-only proposal from the new items if any walk-only trip is already shown.
            if (fragment.hasAnyWalkSuggestions()) {
                // Finds the first proposal made of exactly one FootLeg; every item equal to it is
                // then left out of the new page.
                val walkSingleLegProposal = items.find { item ->
                    val legs = (item as? TravelProposalItem)?.tripPattern?.legs.orEmpty()
                    legs.size == 1 && (item as? TravelProposalItem)?.tripPattern?.legs?.firstOrNull() is FootLeg
                }
                filteredItems = if (walkSingleLegProposal != null) {
                    mutableListOf<ListItem>().apply {
                        items.forEach { item ->
                            if (item != walkSingleLegProposal) {
                                add(item)
                            }
                        }
                    }
                } else {
                    items
                }
            }

            // Dividers are stripped and one is added back at the end, so the list keeps a single
            // trailing divider: shown [A, B, Divider] plus new [C, D] gives [A, B, C, D, Divider].
            val previousTravelProposals = fragment.adapterItems.filterNot { it is DividerItem }
            val newTravelProposals = previousTravelProposals + filteredItems

            fragment.adapter.updateItems(newTravelProposals + DividerItem())
        }
    }
}
