/*
 * Lets the user find a place and either returns it to the calling activity as a result or, in the
 * stops flow, opens a stop list or acts on the place directly. The adapter and presenter are built
 * lazily by SearchFragmentProvider. The presenter gets this fragment as its view and sends rows
 * back through updateList. Typing, resuming and location updates each call presenter.search with
 * the field's text and the last known location. Intent extras read in onViewCreated set the flags
 * that decide what a click does. A first click on a plain street result does not finish: it fills
 * the field and asks for a house number.
 */
package no.calvadex.mobile.reise.search

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.transition.TransitionInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import controller.DialogController
import controller.LocationController
import controller.getLastLocation
import controller.setLocationUpdatesEnabled
import app.fragment.controller.LocationMode
import app.fragment.controller.OfflineSnackbarController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import keyboard.KeyboardHelper
import myplaceitem.MyPlaceItem
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.ActivitySearchBinding
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Address
import no.calvadex.mobile.reise.model.entur.Area
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.Poi
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.model.entur.Street
import no.calvadex.mobile.reise.search.stoplist.StopListActivity
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType
import placeanalytics.PlaceAnalytics
import recentitem.RecentPlaceItem
import recentplaces.RecentPlaces
import searchitem.SearchPlaceItem
import searchlist.SearchListAdapter
import searchlist.SearchListItem
import travelsearchitem.PreviousTravelSearchItem
import viewbinding.viewBinding
import viewtree.PreDrawListener

@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment(R.layout.activity_search),
    SearchView {
    val binding by viewBinding(ActivitySearchBinding::bind)

    @Inject
    lateinit var db: dagger.Lazy<AppDatabase>

    @Inject
    lateinit var enturApi: EnturApi
    /**
     * Not injected; it is assigned in onCreate and must be set before the presenter is first read,
     * because the presenter provider passes it in.
     */
    lateinit var locationController: LocationController

    @Inject
    lateinit var recentPlaces: RecentPlaces

    private lateinit var dialogController: DialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * Kind 0 builds the SearchListAdapter. The adapter is first read in onViewCreated after the
     * intent flags are set, so it receives the final fromTravelPlannerFragment value, and later
     * changes to that flag do not reach it.
     */
    private val adapterDelegate = lazy(SearchFragmentProvider(this, 0))
    private val adapter: SearchListAdapter
        get() = adapterDelegate.value as SearchListAdapter
    /**
     * Kind 1 builds the SearchPresenter. Its first read is in onViewCreated, after onCreate has
     * assigned locationController.
     */
    private val presenterDelegate = lazy(SearchFragmentProvider(this, 1))
    val presenter: SearchPresenter
        get() = presenterDelegate.value as SearchPresenter

    private val TAG = "SearchActivity"
    var fromTravelPlannerFragment = false
    private var fromStopsFragment = false
    private var isFromPlace = false
    /**
     * Holds the street whose first click put its name in the field; clicking the same street again
     * is then treated as a final choice.
     */
    private var previouslyClickedStreet: Street? = null
    @JvmField
    var hasShownKeyboard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog and offline snackbar controllers are created first because the
        // LocationController takes both. Its kind 3 callback reruns the search whenever a location
        // arrives.
        dialogController = addController(DialogController(this, dataStoreManager, fragmentTraceId))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        locationController = addController(
            LocationController(
                dataStoreManager,
                this,
                dialogController,
                offlineSnackbarController,
                fragmentSnackbar,
                190,
                emptyList(),
                LocationMode.RAW_LOCATION,
                SearchFragmentCallback(this, 3),
            ),
        )
        super.onCreate(savedInstanceState)
        // Location updates are turned on here and again in onResume, so a fix can refine the
        // results shortly after the screen opens.
        locationController.setLocationUpdatesEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        binding.searchInput.clearFocus()
        // clear() rather than dispose() cancels pending presenter work, including the tab save
        // started by callback kind 2, while leaving the container usable after resume.
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        locationController.setLocationUpdatesEnabled(true)
        // This may be null when no fix exists yet; the presenter's search receives it unchanged.
        val userLocation = locationController.getLastLocation()
        presenter.search(binding.searchInput.text.toString(), userLocation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first presenter read creates it. It must have its view before any search can deliver
        // rows.
        presenter.view = this
        // context is the host activity, through the getContext override, so these extras come from
        // the activity's launch intent.
        context.intent.apply {
            fromTravelPlannerFragment = getBooleanExtra(FROM_TRAVEL_PLANNER_KEY, false)
            isFromPlace = getBooleanExtra(IS_FROM_PLACE_KEY, false)
            fromStopsFragment = getBooleanExtra(FROM_STOPS_KEY, false)
            presenter.fromDalvoLor = getBooleanExtra(FROM_EDIT_MY_PLACE_KEY, false)
        }
        presenter.fromTravelPlanner = fromTravelPlannerFragment

        // The enter transition is held back, and a pre-draw listener on the window's decor view is
        // registered with this fragment.
        postponeEnterTransition()
        val decorView = context.window.decorView
        decorView.viewTreeObserver.addOnPreDrawListener(
            PreDrawListener(1, decorView, this),
        )

        context.window.enterTransition =
            TransitionInflater.from(context).inflateTransition(R.transition.explode_content)

        val sharedElementEnterTransition = context.window.sharedElementEnterTransition

        // The shared element transition runs for 200 ms, and EnterTransitionListener is notified
        // of its progress.
        sharedElementEnterTransition.duration = 200
        sharedElementEnterTransition.addListener(EnterTransitionListener(this))

        binding.backButton.setOnClickListener {
            onBackClick(it)
        }

        binding.clearButton.setOnClickListener {
            onClearClick(it)
        }

        // This fires on every text change, including the setText calls in clear, reset and the
        // street branch, so each of those also starts a search.
        binding.searchInput.addTextChangedListener(
            afterTextChanged = {
                presenter.search(
                    it.toString(),
                    locationController.getLastLocation(),
                )
            },
        )

        if (fromTravelPlannerFragment) {
            // isFromPlace picks the hint: the from-location hint when true, the to-location hint
            // when false.
            binding.searchInput.setHint(
                if (isFromPlace) {
                    R.string.choose_from_location_hint
                } else {
                    R.string.choose_to_location_hint
                },
            )
            presenter.showsTravelPlannerHint = true
            // Shows keyboard immediately on start
            binding.searchInput.post(
                {
                    showKeyboard()
                },
            )
        }

        binding.recyclerView.apply {
            itemAnimator = DefaultItemAnimator().apply {
                changeDuration = 100L
            }
            adapter = this@SearchFragment.adapter
        }
        // This replaces the animator configured just above, so the list ends up with no item
        // animations.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * The presenter calls this through SearchView; the untyped rows go straight to the adapter.
     */
    override fun updateList(items: List<*>) {
        adapter.setItems(items)
    }

    private fun onClearClick(view: View) {
        // Clearing the text also triggers the text watcher's search, so two searches run: one with
        // the last location and one with null.
        binding.searchInput.setText("")
        // This undoes the numeric input that the street branch of onSearchPlaceClicked sets.
        binding.searchInput.inputType = EditorInfo.TYPE_CLASS_TEXT
        presenter.search("", null)
    }

    override fun showClearButton() {
        binding.clearButton.visibility = View.VISIBLE
    }

    override fun hideClearButton() {
        // INVISIBLE keeps the button's space in the layout, while resetSearchField uses GONE and
        // frees it.
        binding.clearButton.visibility = View.INVISIBLE
    }

    private fun showKeyboard() {
        KeyboardHelper.showKeyboard(context, binding.searchInput)
    }

    // region navigation
    override fun getContext(): FragmentActivity {
        // requireActivity throws when the fragment is detached; every context, intent and window
        // access in this class goes through it.
        return requireActivity()
    }

    private fun onBackClick(view: View) {
        // The field is reset, the stop list decoration removed and text input restored before the
        // activity finishes with its reverse shared element transition.
        resetSearchField()
        removeDecoration()
        binding.searchInput.inputType = EditorInfo.TYPE_CLASS_TEXT
        context.supportFinishAfterTransition()
    }

    private fun removeDecoration() {
        // Only the first decoration is removed, and only in the stops flow when one exists.
        if (fromStopsFragment && binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
    }

    private fun resetSearchField() {
        binding.backButton.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_search_dark,
            ),
        )
        binding.searchInput.setText("")
        binding.clearButton.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 99 is the StopListActivity launch from onSearchPlaceClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            data?.let { intent ->
                (intent.getParcelableExtra("placeResultName") as Place?)?.let {
                    // The returned place is wrapped with a null placesType and handled like a
                    // click. For example, a Street that is not an Address and not the previous
                    // street goes to the house-number branch, and a StopPlace in the stops flow
                    // runs its onClick.
                    onSearchPlaceClicked(SearchPlaceItem(it, null))
                }
            }
        }
    }

    /**
     * On search place item clicked. When it's a search-result, it gets added to the recent-places
     * list. Then it performs the correct action depending on where it was called from.
     *
     * @param listItem The clicked list item.
     */
    fun onSearchPlaceClicked(listItem: SearchListItem) {
        // This is null for any item that is not a SearchPlaceItem, and `place !is Street` is then
        // true.
        val place = (listItem as? SearchPlaceItem)?.place

        // The else branch is taken only for a SearchPlaceItem whose place is a Street but not an
        // Address, whose type is not RECENT, and which differs from previouslyClickedStreet. Every
        // other item goes down the final-choice path.
        if ((listItem is PreviousTravelSearchItem || place !is Street || place is Address) ||
            (listItem as? SearchPlaceItem)?.placesType == PlacesType.RECENT ||
            place == previouslyClickedStreet
        ) {
            ((listItem as? SearchPlaceItem)?.placesType)?.let { placesType ->
                when (placesType) {
                    PlacesType.RECENT ->
                        AnalyticsLogger.logEvent(
                            context,
                            fragmentTraceId,
                            getString(R.string.did_click_place_in_recents),
                        )
                    PlacesType.SEARCH ->
                        AnalyticsLogger.logEvent(
                            context,
                            fragmentTraceId,
                            getString(R.string.did_click_place_in_search),
                        )
                    else -> {}
                }
            }

            // A second, place-specific event is logged, so a SEARCH row logs two events. A
            // SearchPlaceItem with a null type logs none.
            when (listItem) {
                is RecentPlaceItem ->
                    AnalyticsLogger.logEvent(
                        context,
                        fragmentTraceId,
                        PlaceAnalytics.clickEventName(
                            listItem.place,
                            context,
                            PlacesType.RECENT,
                        ),
                    )
                is SearchPlaceItem ->
                    listItem.placesType?.let { placesType ->
                        AnalyticsLogger.logEvent(
                            context,
                            fragmentTraceId,
                            PlaceAnalytics.clickEventName(
                                listItem.place,
                                context,
                                placesType,
                            ),
                        )
                    }
                is MyPlaceItem ->
                    AnalyticsLogger.logEvent(
                        context,
                        fragmentTraceId,
                        context.getString(R.string.did_click_place_in_search),
                    )
            }

            binding.searchInput.clearFocus()

            val confirmedPlace =
                (listItem as? SearchPlaceItem)?.place ?: (listItem as? RecentPlaceItem)?.place
            confirmedPlace
                ?.let {
                    // In the stops flow, areas, streets, addresses and POIs open a stop list and
                    // return through onActivityResult. Any other place, such as a StopPlace, acts
                    // through its own onClick.
                    if (fromStopsFragment) {
                        if (it is Area || it is Street || it is Address || it is Poi) {
                            startActivityForResult(
                                StopListActivity.startIntent(
                                    context,
                                    it,
                                ),
                                99,
                            )
                        } else {
                            it.onClick(context, db.get())
                        }
                    } else {
                        // Any other caller receives the place under SEARCH_RESULT_NAME, and the
                        // activity finishes.
                        context.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(SEARCH_RESULT_NAME, it),
                        )
                        context.finish()
                    }

                    // This still runs after finish(), because finish() does not stop the code that
                    // called it. The place is recorded as recent in both branches.
                    recentPlaces.updateList(it)
                }
                ?: (listItem as? PreviousTravelSearchItem)?.let {
                    // Reached when the let above yields null, as it does for an item with no
                    // place; a PreviousTravelSearchItem is then returned whole.
                    context.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(PREVIOUS_TRAVEL_SEARCH, it),
                    )
                    context.finish()
                }

            (listItem as? MyPlaceItem)?.myPlace?.let {
                // In the stops flow, a saved place acts only when its place is a StopPlace;
                // otherwise nothing happens.
                if (fromStopsFragment) {
                    it.place?.let { place ->
                        if (place is StopPlace) {
                            place.onClick(context, db.get())
                        }
                    }
                } else {
                    it.place?.let { place ->
                        recentPlaces.updateList(place)
                    }
                    context.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            SEARCH_RESULT_NAME,
                            if (fromTravelPlannerFragment) {
                                // The travel planner receives the converted MyPlace, and other
                                // callers receive its stored place, which may be null.
                                it.toPlace()
                            } else {
                                it.place
                            },
                        ),
                    )
                    context.finish()
                }
            }
        } else {
            // Put the street name in the field and ask for the house number
            val street = place as Street
            // The trailing space lets the typed house number follow the name. For the street
            // "Storgata", the field becomes "Storgata " with the cursor at position 9.
            val streetText = street.name + " "
            binding.searchInput.setText(streetText)
            binding.searchInput.setSelection(streetText.length)
            binding.searchInput.requestFocus()

            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The numeric keyboard is shown for the house number; clearing the field or going back
            // restores text input.
            binding.searchInput.setInputType(InputType.TYPE_CLASS_NUMBER)
            imm.showSoftInput(binding.searchInput, 0)
            previouslyClickedStreet = street
        }
    }

    fun onMyPlaceItemClicked(place: MyPlace) {
        // This event is logged on every call, whether or not the saved place has a location.
        AnalyticsLogger.logEvent(
            context,
            fragmentTraceId,
            getString(R.string.did_click_empty_my_place_in_search),
        )
        // A saved place with a location is handled as a search click with a null type. Otherwise
        // the editor activity opens so the user can set it.
        place.place?.let { searchPlace ->
            onSearchPlaceClicked(SearchPlaceItem(searchPlace, null))
        } ?: run {
            startActivity(
                DalvoLorActivity.newIntent(
                    this@SearchFragment.requireActivity(),
                    place,
                ),
            )
        }
    }
    // endregion

    companion object {
        /** ActionRunnable kind 3 calls this. */
        @JvmStatic
        fun showKeyboard(fragment: SearchFragment) = fragment.showKeyboard()

        /**
         * This key holds the chosen place in the result intent, for both Place and MyPlace
         * results.
         */
        const val SEARCH_RESULT_NAME = "searchResult"
        const val PREVIOUS_TRAVEL_SEARCH = "previousTravelSearch"
        private const val FROM_TRAVEL_PLANNER_KEY = "fromTravelPlanner"
        private const val IS_FROM_PLACE_KEY = "isFromPlace"
        private const val FROM_STOPS_KEY = "fromStopsFragment"
        /**
         * Its value is passed straight to presenter.fromDalvoLor and is not kept in the fragment.
         */
        private const val FROM_EDIT_MY_PLACE_KEY = "fromDalvoLor"

        /** The place search, picking a place for the travel planner ([forTravel]) as from ([pickingFromPlace]) or to. */
        fun createIntent(context: Context, forTravel: Boolean, pickingFromPlace: Boolean): Intent =
            SearchIntents.`createIntent$default`(SearchIntents(), context, forTravel, pickingFromPlace, false, 16)
    }
}
