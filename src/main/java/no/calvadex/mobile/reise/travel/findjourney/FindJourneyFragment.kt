/*
 * Runs the journey-planner start screen: a list of from/to pickers, saved places and an optional
 * info marker, driven by a presenter that the fragment creates lazily and gives the chosen places
 * and the device location. Picker taps and saved-place taps start other screens for a result.
 * onActivityResult stores the returned place on both the fragment and the presenter, refreshes the
 * list, and opens the results screen once both ends are set. onViewCreated attaches the
 * presenter's view and the adapter, onResume reloads and asks for a location, onPause stops the
 * presenter's timer and onDestroyView cancels its coroutines and disposables.
 */
package no.calvadex.mobile.reise.travel.findjourney

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.LocationFragment
import app.fragment.controller.LocationMode
import app.fragment.controller.OfflineSnackbarController
import dagger.hilt.android.AndroidEntryPoint
import app.transport.TravelFilterFragment
import filter.TravelFilterListener
import app.infomessage.MarkerItem
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.cancel
import app.journey.list.FindJourneyAdapter
import listitem.ListItem
import app.mapping.SelectableItem
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.AbstractActivity
import no.calvadex.mobile.databinding.FragmentFindJourneyBinding
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.TransportationType
import no.calvadex.mobile.reise.search.SearchFragment
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import app.parcel.PreviousTravelItem
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider
import app.remote.ToolbarHelper
import util.Location
import viewbinding.fragmentDelegate

@AndroidEntryPoint
class FindJourneyFragment :
    Hilt_FindJourneyFragment(R.layout.fragment_find_journey), FindJourneyView, TravelFilterListener {

    private val binding by fragmentDelegate(FragmentFindJourneyBinding::bind)

    /**
     * Read only through db.get() when the lazy presenter is first built.
     */
    @Inject
    lateinit var db: Provider<AppDatabase>

    private lateinit var locationController: LocationFragment

    /**
     * Starts empty while fromPlace starts as the current-location marker; both are copied into the
     * presenter by the setters, and validatePlaces reads these copies.
     */
    private var toPlace: Place? = null

    private var fromPlace: Place? = MyLocation()

    private val TAG: String = "FindJourneyFragment"

    /**
     * Reading this forces the lazy adapter to be created.
     */
    override fun getAdapterItems(): List<ListItem> = adapter.currentItems

    /**
     * Callbacks in order: two info-message dismissals, the from and to pickers, deletion of saved
     * places (snackbar, then the presenter), saved-place taps and opening the filter. The cast
     * throws if the host activity is not an AppCompatActivity.
     */
    private val adapter: FindJourneyAdapter by lazy {
        val activity = activity as AppCompatActivity
        FindJourneyAdapter(
            activity, {
                removeInfoMessageFromAdapterItems()
            },
            {
                startPlaceSearch(true)
            },
            {
                startPlaceSearch(false)
            },
            { list ->
                FragmentSnackbarProvider.show(
                    context,
                    fragmentTraceId,
                    getString(R.string.did_delete_my_place)
                )
                presenter.deleteMyPlaces(list)
            },
            myPlaceClickedListener,
            {
                openFilter()
            },
            {
                removeInfoMessageFromAdapterItems()
            },
            dataStoreManager,
            fragmentTraceId,
        )
    }

    /**
     * The tag lookup stops a second filter dialog from stacking on repeated taps. The filter gets
     * the presenter's current search and reports back through the target fragment to
     * onFilterDismiss.
     */
    private fun openFilter() {
        val manager = parentFragmentManager
        if (manager.findFragmentByTag("filter") == null) {
            val travelSearch = presenter.buildSearch()
            TravelFilterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("travelSearch", travelSearch)
                }
                setTargetFragment(this@FindJourneyFragment, 0)
                show(manager, "filter")
            }
        }
    }

    /**
     * Removes only the first MarkerItem, by submitting a copy of the current list without it.
     */
    private fun removeInfoMessageFromAdapterItems() {
        val infoItem = adapterItems.firstOrNull { it is MarkerItem }
        if (infoItem != null) {
            val toMutableList = adapterItems.toMutableList()
            toMutableList.remove(infoItem)
            adapter.submitList(toMutableList)
        }
    }

    /**
     * The getter builds a new lambda on every read, but the adapter reads it only once. A saved
     * place with a location opens results from the current location to it. One without a location
     * opens the editor. A null entry asks the presenter to add a place. Every launch uses
     * ADD_MY_PLACE, so its result leads to the permission check.
     */
    private val myPlaceClickedListener: (myPlace: MyPlace?) -> Unit
        get() = { myPlace ->
            val isPlaceClicked = if (myPlace != null) {
                val place = myPlace.place
                if (place != null) {
                    startActivityForResult(
                        TravelResultsFragment.createIntent(context, MyLocation(), place),
                        ADD_MY_PLACE
                    )
                } else {
                    // A saved place without a location opens the editor
                    FragmentSnackbarProvider.show(
                        context,
                        fragmentTraceId,
                        getString(R.string.did_click_empty_my_place)
                    )
                    startActivityForResult(
                        DalvoLorActivity.createIntent(context, myPlace),
                        ADD_MY_PLACE
                    )
                }
                // Any non-null saved place counts as handled, so only a null entry reaches
                // addMyPlace.
                true
            } else false
            if (!isPlaceClicked) {
                FragmentSnackbarProvider.show(
                    context,
                    fragmentTraceId,
                    getString(R.string.did_click_add_my_place)
                )
                presenter.addMyPlace()
            }
        }

    /**
     * apollo and dataStoreManager come from the base class. The first setFromPlace call in
     * onCreate builds it if nothing has yet.
     */
    private val presenter: FindJourneyPresenter by lazy {
        FindJourneyPresenter(
            apollo,
            db.get(),
            fragmentTraceId
        )
    }

    /**
     * Always set places through these two setters so the fragment and presenter copies stay equal.
     */
    fun setFromPlace(value: Place?) {
        fromPlace = value
        presenter.fromPlace = value
    }

    fun setToPlace(value: Place?) {
        toPlace = value
        presenter.toPlace = value
    }

    override fun getAct(): Activity = requireActivity()

    /**
     * Returns a non-null activity, and throws if the fragment is not attached.
     */
    override fun getContext(): FragmentActivity = requireActivity()

    /**
     * False if the user has dismissed the message (INFO_MESSAGE_DELETED in the activity
     * preferences), if a marker is already in the list, or if no SelectableItem lacks a place.
     * Otherwise the default preference decides, and it is true when unset. Example: one
     * SelectableItem with a null place and neither flag stored gives true.
     */
    private fun shouldInfoMessageBeDisplayed(items: List<ListItem>): Boolean {
        val preferences = context.getPreferences(Context.MODE_PRIVATE)

        if (preferences?.getBoolean(INFO_MESSAGE_DELETED, false) == false) {
            if (items.any { it is MarkerItem }) {
                return false
            }

            if (items.any { it is SelectableItem }) {
                val selectableItems = items.filterIsInstance(SelectableItem::class.java)
                return if (selectableItems.any { it.myPlace.place == null }) {
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("shouldShowInfoMessage", true)
                } else {
                    false
                }
            } else return false
        } else return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICK_FROM_PLACE_REQUEST,
            PICK_TO_PLACE_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A returned place fills only the side that matches the request code. Without
                    // one, a previous search fills both sides.
                    val previousTravel = data?.getParcelableExtra<PreviousTravelItem>("previousTravelSearch")
                    val place = data?.getParcelableExtra<Place>("searchResult")
                    if (place != null) {
                        if (requestCode == PICK_FROM_PLACE_REQUEST) {
                            setFromPlace(place)
                        } else {
                            setToPlace(place)
                        }
                    } else if (previousTravel != null) {
                        setFromPlace(previousTravel.fromPlace)
                        setToPlace(previousTravel.toPlace)
                    }
                    presenter.refreshList()
                    // Runs after the refresh, so the list shows the new places before the results
                    // screen may open.
                    validatePlaces()
                }
            }
            // Checked on every ADD_MY_PLACE return, whatever resultCode is.
            ADD_MY_PLACE -> {
                if (!Location.hasLocationPermission(context)) {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ),
                        LOCATION_PERMISSION_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are added before super.onCreate and passed to the location controller below.
        val toastController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        val offlineSnackbarController = addController(OfflineSnackbarController(this))

        // The callback skips null locations. Dividing by 1E06 turns microdegrees into degrees:
        // 59913900 becomes 59.9139.
        locationController = LocationFragment(
            dataStoreManager,
            this,
            toastController,
            offlineSnackbarController,
            fragmentSnackbar,
            190,
            emptyList(),
            LocationMode.RAW_LOCATION
        ) { location ->
            if (location != null) {
                // Coordinates arrive in microdegrees
                presenter.currentLatLng = LatLng(
                    location.coordinates.latitudeMicro / 1E06,
                    location.coordinates.longitudeMicro / 1E06
                )
            }
        }

        super.onCreate(savedInstanceState)

        // Uses the place passed in arguments, or the current-location marker when none is given.
        setFromPlace(arguments?.getParcelable<Place>(FROM_PLACE) ?: MyLocation())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's running work, because the presenter outlives the view.
        presenter.coroutineContext.cancel()
        presenter.disposables.clear()
    }

    /**
     * The chosen types and count are not used here; the presenter reloads with true.
     */
    override fun onFilterDismiss(transportTypes: Set<TransportationType>, filterCount: Int) {
        presenter.reload(true)
    }

    override fun onPause() {
        super.onPause()
        // Cancels and purges the presenter's timer, if it has one, while the screen is paused.
        presenter.timer?.run {
            cancel()
            purge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the toolbar, then refreshes the list, reloads and asks for a location without
        // forcing it.
        ToolbarHelper.setupToolbar((requireActivity() as AbstractActivity), R.string.title_travel_planner, false)
        presenter.refreshList()
        presenter.reload()
        locationController.requestLocation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter is attached, so presenter callbacks can reach this view.
        presenter.view = this
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter
        // A null animator turns off item change animations.
        binding.list.itemAnimator = null

        // The spinner cycles through the transport colours. A pull reloads with true, as the
        // filter does.
        binding.swipeRefresh.setColorSchemeColors(*resources.getIntArray(R.array.transport_colors))
        binding.swipeRefresh.setOnRefreshListener { presenter.reload(true) }

        // The included layout's root is cast directly and throws if it is not a
        // FloatingActionButton.
        val button = binding.filterFabInclude.root as FloatingActionButton
        button.setOnClickListener {
            FragmentSnackbarProvider.show(
                context,
                fragmentTraceId,
                getString(R.string.show_travel_filter)
            )
            openFilter()
        }
    }

    override fun showMaxAmountOfMyPlacesError() {
        val builder = AlertDialog.Builder(context, R.style.RuterDialogTheme)
        builder.setTitle(resources.getString(R.string.sorry))
        builder.setMessage(resources.getString(R.string.too_many_my_places))
        builder.setPositiveButton(resources.getString(R.string.close_message)) { _, _ -> }
        val dialog = builder.create()
        // The dialog also closes on an outside tap; the close button does nothing else.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    override fun showRefresh() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun startDalvoLorActivity() {
        startActivityForResult(
            DalvoLorActivity.createIntent(context, null),
            ADD_MY_PLACE
        )
    }

    override fun stopRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun updateList(items: List<ListItem>) {
        if (shouldInfoMessageBeDisplayed(items)) {
            // The info marker is always appended last.
            adapter.submitList(items + MarkerItem())
        } else {
            adapter.submitList(items)
        }
    }

    fun startPlaceSearch(isFrom: Boolean) {
        FragmentSnackbarProvider.show(
            context,
            fragmentTraceId,
            if (isFrom) getString(R.string.click_from_place) else getString(R.string.click_to_place)
        )
        // The request code records which side the result fills in onActivityResult.
        startActivityForResult(
            SearchFragment.createIntent(context, true, isFrom),
            if (isFrom) PICK_FROM_PLACE_REQUEST else PICK_TO_PLACE_REQUEST
        )
    }

    /**
     * Runs only once both ends are known. It resets the form to current location and no
     * destination before opening results with the captured places, so returning shows an empty
     * form.
     */
    private fun validatePlaces() {
        val pFrom = fromPlace
        val pTo = toPlace
        if (pFrom != null && pTo != null) {
            setFromPlace(MyLocation())
            setToPlace(null)
            startActivity(
                TravelResultsFragment.createIntent(context, pFrom, pTo)
            )
        }
    }

    companion object {
        /**
         * Request codes 1, 2 and 4 drive onActivityResult and must stay distinct; 3 is the
         * permission request sent from the ADD_MY_PLACE branch.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 3
        private const val PICK_FROM_PLACE_REQUEST = 1
        private const val PICK_TO_PLACE_REQUEST = 2
        /**
         * Key of the dismissed-message flag read from the activity preferences.
         */
        const val INFO_MESSAGE_DELETED = "infoMessage"
        const val FROM_PLACE = "fromPlace"

        private const val ADD_MY_PLACE = 4
    }
}
