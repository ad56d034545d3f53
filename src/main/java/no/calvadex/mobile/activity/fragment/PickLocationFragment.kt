/*
 * Runs a screen where the user searches for a stop or a zone and returns the picked one to the
 * calling activity as its result. onCreate reads the mode, owner id, submodes, filter and time of
 * fix from the launching intent and builds the controllers and view model. onViewCreated then
 * wires observers, the list, the search field and the up button, so those intent fields must be
 * set before any view setup runs. Each new lookup request yields a new result LiveData, and the
 * fragment moves its observer onto it so an older request's states stop being observed. Picking a
 * row saves it to history, sets RESULT_OK with a result bundle and finishes the activity after its
 * transition.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.PickLocationFragmentBinding
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.CoordinatorLayoutExt
import no.calvadex.mobile.view.module.LocationRow
import no.calvadex.mobile.viewmodel.LocationViewModel
import accessibility.isTalkBackActive
import callbacks.ZoneTextChangeListenerCallback
import app.cards.StopAdapter
import app.cards.ZoneAdapter
import app.ticket2.FeatureFlags
import common.ViewVisibilityTracker
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.LocationFragment
import app.fragment.controller.LocationMode
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import delegates.viewBinding
import ticket.LineColorResolver
import extensions.getParcelableExtraCompat
import extensions.runCoroutine
import no.calvadex.mobile.viewmodel.LocationViewModelProvider as ViewModelProviderFactory
import app.ticket.ListItemType as IconType
import input.isEnterKeyDownEvent
import app.viewmodel.LocationCallback2
import app.viewmodel.LocationStateJob
import app.viewmodel.LocationStateSyncJob
import app.login.FavoritesCleanupContinuation
import app.login.FetchStatusCoroutine
import app.login.SaveStopCoroutine
import app.login.SaveZoneHistoryCoroutine
import logging.Logger
import app.launch.NavigationCallback
import owners.ProductOwner
import app.ticket.query.StopQuery
import app.ticket.query.ZoneQuery
import app.payment2.TicketService
import app.transit.AbstractPickedLocation
import app.transit.CachedSelection
import app.transit.FilterLocationRequest
import app.transit.StopItem
import app.transit.StopRequest
import app.transit.StopSelection
import app.transit.ZoneItem
import app.transit.ZoneRequest
import ui.hideKeyboard
import ui.observeScoped
import views.setViewText
import kotlin.jvm.internal.Ref

/**
 * Most of its state is lateinit or defaulted and is only filled in onCreate from the activity
 * intent, so none of the methods below can run before onCreate has read those extras.
 */
class PickLocationFragment : FragmentControllerBase(R.layout.pick_location_fragment) {

    val binding by viewBinding(PickLocationFragmentBinding::bind)

    // region private lateinit var
    lateinit var mode: PickLocationMode
    /**
     * Copied into every StopQuery built here and handed to the LocationFragment controller.
     */
    private lateinit var transportSubModes: List<String>
    lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var locationController: LocationFragment
    /**
     * Its filter decides which lookup gets a FilterLocationRequest: FILTER_VALID narrows stop
     * requests and FILTER_ADJACENT narrows zone requests.
     */
    lateinit var pickLocationFilterRequest: LocationFilterParcel
    // endregion

    // region private var
    private var searchEdit: EditText? = null
    /**
     * Stays 0 until onCreate reads it; onViewCreated throws if no ProductOwner has this id.
     */
    private var productOwnerId: Int = 0
    private var isDisplayZoneTabInRouteCard: Boolean = false
    /**
     * Taken from the intent, or 0 when that extra is absent; used by the first stop request in
     * setupList.
     */
    var timeOfFixMs: Long = 0
    var displayZoneInformationForJourney: Boolean = false
    /**
     * When empty, runSuggestion loads stops or zones first; otherwise it is passed to the search
     * coroutine in runSearch.
     */
    var searchableContent: HashSet<String> = hashSetOf()
    /**
     * Read by the enter-key handler, which picks item 0; a null or empty adapter means enter picks
     * nothing.
     */
    var zoneAdapter: ZoneAdapter? = null
    var stopAdapter: StopAdapter? = null
    // endregion

    // region lateinit var
    lateinit var dialogController: ErrorDialogController
    lateinit var locationViewModel: LocationViewModel
    // endregion

    // region var
    var searchString = ""
    // endregion

    private fun addNewLineToHintTextIfLong() {
        // Fits the hint into the field's inner width by turning one space into a line break.
        // Example: for the hint "Search for stop" that is too wide, lastIndexOf gives 10, so
        // "Search for" is measured next; if that fits, the hint becomes "Search for\nstop". Only
        // one break is inserted, and the text after it is not measured.
        val editText = binding.locationEdit
        val contentWidth = editText.width - editText.paddingLeft - editText.paddingRight
        val bounds = Rect()
        editText.paint.apply {
            val hint = editText.hint.toString()
            var maxCharLen = hint.length
            // Shorten to the last space until the hint fits on one line.
            while (maxCharLen > 0 && getTextWidth(this, bounds, hint, maxCharLen) > contentWidth) {
                val substringBeforeLastSpaceOririnalString = hint.substring(0, maxCharLen)
                // lastIndexOf gives -1 when no space is left, which ends the loop with nothing to
                // break at.
                maxCharLen = substringBeforeLastSpaceOririnalString.lastIndexOf(" ")
            }
            // maxCharLen equal to hint.length means the whole hint already fits, and -1 means
            // there is no space to break at; in both cases the hint is left as it is.
            if (maxCharLen in 0 until hint.length) {
                editText.hint = hint.replaceRange(maxCharLen, maxCharLen + 1, "\n").toString()
            }
        }
    }

    /**
     * Saves the pick to history, hides the row's gray history marker, names the row for the
     * transition, then sets RESULT_OK with a bundle built from the pick, the controller's saved
     * location and the request code read from the launching intent.
     */
    fun onClickLocation(pickedLocation: AbstractPickedLocation, row: LocationRow) {
        // Clicks arriving after the fragment is detached are dropped before anything is saved.
        if (!isAdded) {
            return
        }

        val context = context ?: return

        val callback = NavigationCallback(context, this)
        saveHistory(pickedLocation, callback)

        val historyTypeGrayTag = IconType.HISTORY_GRAY

        val historyTypeIconView = row.binding.imageViewLocationHistoryIndicator

        // Only a marker tagged HISTORY_GRAY is hidden; other history icons stay visible.
        if (historyTypeGrayTag == historyTypeIconView.tag) {
            historyTypeIconView.visibility = View.GONE
        }

        ViewCompat.setTransitionName(row, getString(R.string.tn_location_row))

        val activity = activity ?: return
        // A missing request code extra throws rather than setting a result without one.
        val requestCode = activity.intent.extras?.getInt("plrc")
            ?: throw IllegalStateException("RequestCode not set")

        val intent = Intent()
        val savedLocation = locationController.getSavedLocation()
        val result = intent.putExtras(createPickedLocationBundle(pickedLocation, savedLocation, requestCode))
        activity.setResult(Activity.RESULT_OK, result)

        activity.supportFinishAfterTransition()
    }

    /**
     * Starts a history save matched to the item's type, with its outcome reported to the given
     * callback; any other AbstractPickedLocation subtype saves nothing.
     */
    private fun saveHistory(pickedLocation: AbstractPickedLocation, callback: NavigationCallback) {
        with(locationViewModel) {
            when (pickedLocation) {
                is StopItem -> runCoroutine(dataStoreManager, traceId, callback, SaveStopCoroutine(pickedLocation))
                is ZoneItem -> runCoroutine(dataStoreManager, traceId, callback, SaveZoneHistoryCoroutine(pickedLocation))
            }
        }
    }

    /**
     * Measures the pixel width of the first maxCharWidth characters. An out-of-range count is
     * logged and gives width 0, which the shortening loop treats as fitting whenever the content
     * width is not negative.
     */
    private fun getTextWidth(
        textPaint: TextPaint,
        bounds: Rect,
        text: String,
        maxCharWidth: Int
    ): Int {
        var textWidth = 0
        try {
            textPaint.getTextBounds(text, 0, maxCharWidth, bounds)
            textWidth = bounds.width()
        } catch (e: IndexOutOfBoundsException) {
            Logger.log(TAG, "addNewLineToHintTextIfLong failed with ${e.message}", true)
        }
        return textWidth
    }

    /**
     * Builds a stop lookup for this owner and its submodes; a null query or time of fix leaves
     * that StopQuery field as it was.
     */
    fun createStopRequest(
        query: String? = "",
        timeOfFixMs: Long?,
        autoDetecting: Boolean = false
    ): StopRequest {
        val stopQuery = StopQuery(productOwnerId)
        stopQuery.apply {
            transportSubModes = this@PickLocationFragment.transportSubModes
            // The time of fix is only set when one is given, as onAutodetectZoneResult does;
            // setupList passes the stored timeOfFixMs.
            timeOfFixMs?.let { timeOfFix = it }
            query?.let { nameQuery = it }
        }

        var filterRequest: FilterLocationRequest? = null

        // A filter is added only with FILTER_VALID and an origin that is a StopItem or
        // StopSelection carrying a stop id; every other case sends the request unfiltered.
        if (pickLocationFilterRequest.filter == FilterType.FILTER_VALID) {
            pickLocationFilterRequest.fromLocation?.let {
                val stopId: String? = when (it) {
                    is StopItem -> it.stop?.stopId
                    is StopSelection -> it.stopItem?.stop?.stopId
                    else -> null
                }
                stopId?.let {
                    filterRequest = FilterLocationRequest(it)
                }
            }
        }
        return StopRequest(stopQuery, filterRequest, autoDetecting)
    }


    /**
     * Builds a zone lookup; the auto-detected selection's zone becomes the query's current
     * location, and a null selection leaves it unset.
     */
    fun createZoneRequest(query: String? = "", autoDetectedZone: CachedSelection?, autoDetecting: Boolean = false): ZoneRequest {
        val zoneQuery = ZoneQuery(productOwnerId)

        query?.let { zoneQuery.nameQuery = it }
        autoDetectedZone?.let { zoneQuery.currentLocation = it.selectedZone }

        var filterRequest: FilterLocationRequest? = null

        // Only FILTER_ADJACENT with an origin whose place has a zone id adds a filter, built on
        // that zone id.
        if (pickLocationFilterRequest.filter == FilterType.FILTER_ADJACENT) {
            pickLocationFilterRequest.fromLocation?.let {
                val zoneId = it.place?.zone?.zoneId
                zoneId?.let { id ->
                    filterRequest = FilterLocationRequest(id)
                }
            }
        }
        return ZoneRequest(zoneQuery, filterRequest, autoDetecting)
    }

    /**
     * Called when the search field gains focus, so the location card's panel is hidden while the
     * user types.
     */
    private fun dismissLocationErrorCard() {
        locationController.hidePanel()
    }

    fun handleSystemException(e: ServerException) {
        // Every server error shown this way uses the errorType from
        // FeatureFlags.unsupportedVersion.
        dialogController.showError(e, errorType = FeatureFlags.unsupportedVersion)
    }

    fun hideLocationNotFoundViews() {
        binding.locationNotFound.visibility = View.GONE
    }

    /**
     * Called through the lambda built in onCreate when the location controller reports a result,
     * and reissues the current search with auto-detection on. Stop mode passes the fix time, zone
     * mode the whole selection; both pass false where the first request in setupList passes true.
     */
    fun onAutodetectZoneResult(autoDetectedZone: CachedSelection?) {
        // Nothing to look up when location detection gave no position.
        autoDetectedZone ?: return

        // A selection without user coordinates issues no request.
        val location = autoDetectedZone.userCoordinates ?: return

        val queryString = searchString

        when (mode) {
            PickLocationMode.STOP -> {
                val stopRequest = createStopRequest(queryString, location.timeOfFix, true)
                locationViewModel.setRequest(stopRequest, false)
            }
            PickLocationMode.ZONE -> {
                val zoneRequest = createZoneRequest(queryString, autoDetectedZone, true)
                locationViewModel.setZoneRequest(zoneRequest, false)
            }
        }
    }

    /**
     * With nothing searchable loaded yet, gets stops or zones first and hands them to
     * PickLocationCallback3 with the query and case id 0 for stops or 1 for zones. Otherwise it
     * searches the loaded content directly.
     */
    fun runSuggestion(queryString: String) {
        val context = context ?: return

        if (searchableContent.isEmpty()) {
            when (mode) {
                PickLocationMode.STOP -> {
                    val query = StopQuery(productOwnerId)
                    // Only the stop query carries submodes; the zone query is built with the owner
                    // id alone.
                    query.transportSubModes = transportSubModes

                    with(locationViewModel) {
                        val addContentAction = PickLocationCallback3(context, this@PickLocationFragment, queryString, 0)
                        val cachedStops = zones
                        // A null cache leads to a fetch; a non-null one, even an empty one, goes
                        // straight to the callback.
                        if (cachedStops == null) {
                            val listener = LocationCallback2(this, addContentAction, context, 0)
                            runCoroutine(
                                dataStoreManager = dataStoreManager,
                                traceId = traceId,
                                listener = listener,
                                action = FetchStatusCoroutine(dataStoreManager, traceId, query)
                            )
                        } else {
                            addContentAction.onSearchResults(cachedStops)
                        }
                    }
                }
                PickLocationMode.ZONE -> {
                    val query = ZoneQuery(productOwnerId)
                    with(locationViewModel) {
                        val addContentAction = PickLocationCallback3(context, this@PickLocationFragment, queryString, 1)
                        val cachedZones = zoneRequests
                        if (cachedZones == null) {
                            val listener = LocationCallback2(this, addContentAction, context, 1)
                            // Zones are fetched through TicketService rather than a coroutine, and
                            // the result goes to the same kind of listener with case id 1.
                            TicketService.fetch(query, dataStoreManager, traceId, listener)
                        } else {
                            addContentAction.onSearchResults(cachedZones)
                        }
                    }
                }
            }
        } else {
            runSearch(queryString, context)
        }
    }

    fun runSearch(queryString: String, context: Context) {
        // Runs the search over the loaded content under the fragment's trace id;
        // PickCountryCodeLoader receives the outcome together with the dialog and offline snackbar
        // controllers.
        val action = PickCountryCodeLoader(context, this, dialogController, offlineSnackbarController)
        runCoroutine(dataStoreManager, fragmentTraceId, action, FavoritesCleanupContinuation(queryString, searchableContent))
    }

    // region private fun
    private fun setupList(refresh: Boolean) {
        // Sets a vertical layout, an enter-key pick, a focus handler, a lifecycle-bound text
        // watcher for the mode and, when refresh is true, a first lookup. refresh is true on a
        // fresh start and after the two requests handled in onActivityResult, and false after a
        // restore.
        val context = context ?: return
        val recyclerView = binding.recyclerView
        val editText = binding.locationEdit

        val pickLocationFragment = this
        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        editText.setOnEditorActionListener { _, keyCode, _ ->
            var result = false
            // Enter picks row 0 unless TalkBack is active; returning false leaves the key to the
            // field's default handling.
            if (keyCode.isEnterKeyDownEvent()) {
                if (!context.isTalkBackActive()) {
                    val a: AbstractPickedLocation?
                    when (mode) {
                        PickLocationMode.STOP -> {
                            val stopAdapter = pickLocationFragment.stopAdapter
                            a = if (stopAdapter != null && stopAdapter.itemCount > 0) {
                                stopAdapter.getItem(0)
                            } else {
                                return@setOnEditorActionListener result
                            }
                        }
                        PickLocationMode.ZONE -> {
                            val zoneAdapter = pickLocationFragment.zoneAdapter
                            a = if (zoneAdapter != null && zoneAdapter.itemCount > 0) {
                                zoneAdapter.getItem(0)
                            } else {
                                return@setOnEditorActionListener result
                            }
                        }
                    }
                    // Row 0 must have a laid-out view to pass as the clicked row; without one
                    // nothing is picked.
                    val findViewHolderForAdapterPosition = recyclerView.layoutManager?.findViewByPosition(0) ?: return@setOnEditorActionListener result
                    onClickLocation(a, findViewHolderForAdapterPosition.findViewById<View>(R.id.location_grp) as LocationRow)
                    return@setOnEditorActionListener true
                }
            }
            result
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            when (hasFocus) {
                true -> {
                    dismissLocationErrorCard()
                    // In zone mode, focus shows a prefix built from the owner's line colour text,
                    // but only when that text is not empty.
                    if (mode == PickLocationMode.ZONE) {
                        val lineColorInHtml =
                            LineColorResolver.resolve(productOwnerId, context, true, true, false, false)
                        val zonePrefixTxt = binding.zonePrefixTxt
                        if (lineColorInHtml.isNotEmpty()) {
                            zonePrefixTxt.text = lineColorInHtml
                            zonePrefixTxt.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {
                    // On losing focus the prefix is hidden only if the field is empty, so typed
                    // text keeps it.
                    if (editText.text.isNullOrEmpty()) {
                        binding.zonePrefixTxt.visibility = View.GONE
                    }
                }
            }
        }

        when (mode) {
            PickLocationMode.ZONE -> {
                val savedLocation = locationController.getSavedLocation()
                editText.setHint(R.string.search_for_zone_hint)

                lifecycle.let {
                    // The zone watcher gets the saved location as it stands when the list is set
                    // up.
                    val callback = ZoneTextChangeListenerCallback(pickLocationFragment, savedLocation)
                    editText.addTextChangedListener(LifecycleTextWatcher(it, callback))
                }

                if (refresh) {
                    // The first zone lookup has an empty query and uses the saved location as the
                    // detected zone.
                    val zoneRequest = createZoneRequest(autoDetectedZone = savedLocation)
                    locationViewModel.setZoneRequest(zoneRequest, true)
                }
            }
            PickLocationMode.STOP -> {
                editText.setHint(R.string.search_for_stop_hint)

                lifecycle.let {
                    val callback = PickLocationCallback2(pickLocationFragment, 1)
                    editText.addTextChangedListener(LifecycleTextWatcher(it, callback))
                }

                if (refresh) {
                    // The first stop lookup has an empty query and the time of fix from the
                    // intent.
                    val stopRequest = createStopRequest(timeOfFixMs = timeOfFixMs)
                    locationViewModel.setRequest(stopRequest, true)
                }
            }
        }

        // Posted so it runs after layout; before layout the field's width is 0 and the measured
        // widths would not reflect the real field.
        editText.post { addNewLineToHintTextIfLong() }
    }

    /**
     * Only the branch for the current mode is observed, so a fragment never lists both kinds.
     */
    private fun setupObserver() {
        when (mode) {
            PickLocationMode.ZONE -> {
                setupObserverZone()
            }
            PickLocationMode.STOP -> {
                setupObserverStop()
            }
        }
    }

    /**
     * Maps each new stop request to a LiveData of lookup state on the view model's scope and moves
     * one PickLocationStateHandler onto each emitted LiveData. observed and rows are local to this
     * call, and the handler gets rows with case id 0.
     */
    private fun setupObserverStop() {
        var observed: LiveData<*>? = null
        // The rows of the newest result, swapped the same way (setupObserver).
        val rows = Ref.ObjectRef<LiveData<*>>()

        // Moves the result observer over to the newest result LiveData.
        fun bindObserver(liveData: LiveData<*>) {
            // Nothing is bound once the fragment has no context.
            context ?: return

            // Removing the previous observer first keeps states of an earlier request from
            // reaching the list after a newer one starts.
            observed?.removeObservers(viewLifecycleOwner)
            observed = liveData

            liveData.observe(viewLifecycleOwner, Observer(PickLocationStateHandler(this, rows, 0)))
        }

        observeScoped(locationViewModel.scope, locationViewModel.requestLiveData) { locationViewModel.LocationStateJob(it) }
            .observe(viewLifecycleOwner, Observer {
                bindObserver(it)
            })
    }

    /**
     * Same as the stop version, fed from zoneLiveData through LocationStateSyncJob, with case id 1
     * given to the handler.
     */
    private fun setupObserverZone() {
        var observed: LiveData<*>? = null
        val rows = Ref.ObjectRef<LiveData<*>>()

        // Moves the result observer over to the newest result LiveData.
        fun bindObserver(liveData: LiveData<*>) {
            context ?: return

            observed?.removeObservers(viewLifecycleOwner)
            observed = liveData

            liveData.observe(viewLifecycleOwner, Observer(PickLocationStateHandler(this, rows, 1)))
        }

        with(locationViewModel) {
            observeScoped(scope, zoneLiveData) { LocationStateSyncJob(it) }
                .observe(viewLifecycleOwner, Observer {
                    bindObserver(it)
                })
        }
    }

    /**
     * Lists a lookup's paged rows ([caseId] 0 stops, 1 zones) in a new adapter; the rows observed
     * before ([rows]) are dropped, so an earlier query's rows can't replace newer ones.
     */
    fun setupObserver(rows: Ref.ObjectRef<LiveData<*>>, liveData: LiveData<*>, caseId: Int) {
        val context = context ?: return
        rows.element?.removeObservers(viewLifecycleOwner)
        rows.element = liveData
        @Suppress("UNCHECKED_CAST")
        (liveData as LiveData<PagingData<*>>).observe(viewLifecycleOwner, Observer(AdapterSetupAction(this, context, caseId)))
    }

    /**
     * The up icon ends the picker with RESULT_CANCELED, so the caller gets no location.
     */
    private fun setupUpIcon() {
        binding.imageViewUpIcon.setOnClickListener {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                supportFinishAfterTransition()
            }
        }
    }
    // endregion

    override fun getScreenName(): String {
        // Falls back to "choose_stop" when no activity is attached; otherwise the name follows the
        // mode.
        return activity?.run {
            if (mode == PickLocationMode.STOP) {
                "choose_stop"
            } else {
                "choose_zones"
            }
        }
                ?: "choose_stop"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is logged before it is routed.
        Logger.log(TAG, "Got request code $requestCode. Result code: $resultCode", true)
        when (requestCode) {
            // Reload the list once one of these requests returns.
            4083,
            4084 -> view?.post { setupList(true) }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reads every launch extra before building controllers, since LocationFragment takes the owner
     * id and submodes. A missing owner id, submode list, either boolean or filter parcel throws
     * IllegalStateException, a missing mode fails the cast, and the time of fix defaults to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity?.run {
            mode = intent.getSerializableExtra(MODE) as PickLocationMode
            productOwnerId = intent.extras?.getInt(PRODUCT_OWNER_ID)
                    ?: throw IllegalStateException()
            transportSubModes = intent.getStringArrayListExtra(TRANSPORT_SUBMODES)
                    ?: throw IllegalStateException()
            displayZoneInformationForJourney =
                intent.extras?.getBoolean(DISPLAY_ZONE_INFORMATION_FOR_JOURNEY)
                    ?: throw IllegalStateException()
            isDisplayZoneTabInRouteCard =
                intent.extras?.getBoolean(IS_DISPLAY_ZONE_TAB_IN_ROUTE_CARD)
                    ?: throw IllegalStateException()
            pickLocationFilterRequest =
                intent.getParcelableExtraCompat<LocationFilterParcel>(LocationFilterParcel.TAG)
                    ?: throw IllegalStateException()
            timeOfFixMs = intent.getLongExtra(TIME_OF_FIX, 0)
        }

        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))

        val animation =
            addController(OfflineSnackbarController(this))

        // Routes the controller's detection results back into onAutodetectZoneResult.
        val locationCallback: (CachedSelection?) -> Unit = { onAutodetectZoneResult(it) }

        // The controller's LocationMode comes from isDisplayZoneTabInRouteCard, not from the
        // picker's mode: false gives STOP and true gives ZONE.
        val locationMode = if (isDisplayZoneTabInRouteCard.not()) {
            LocationMode.STOP
        } else {
            LocationMode.ZONE
        }

        locationController = addController(
            LocationFragment(
                dataStoreManager,
                this,
                dialogController,
                animation,
                ViewVisibilityTracker(),
                productOwnerId,
                transportSubModes,
                locationMode,
                locationCallback
            )
        )

        // With FILTER_VALID and an origin, location requests are switched off; onResume checks the
        // same condition.
        if (pickLocationFilterRequest.filter == FilterType.FILTER_VALID && pickLocationFilterRequest.fromLocation != null) {
            locationController.locationRequestEnabled = false
        }

        // The view model is created after the controllers and before super.onCreate, which is
        // called last.
        locationViewModel = ViewModelProviderFactory(this).get(LocationViewModel::class.java)

        super.onCreate(savedInstanceState)
    }

    /**
     * Asks for a fresh location unless a saved one exists and is either not stale or under a
     * FILTER_VALID origin. Examples: no saved location leads to a request; a stale one with
     * FILTER_VALID and an origin does not; a stale one without that filter does.
     */
    override fun onResume() {
        super.onResume()
        val location = locationController.getSavedLocation()
        if (location != null) {
            if (!location.isStale()) {
                return
            }
            if (pickLocationFilterRequest.filter == FilterType.FILTER_VALID && pickLocationFilterRequest.fromLocation != null) {
                return
            }
        }
        locationController.requestLocation(true)
    }

    /**
     * Binds the controller's panel, fills the not-found text for the mode and owner, and hides the
     * keyboard on scroll. Observers are set before setupList, so they are in place when its first
     * lookup is issued.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a fresh creation issues the first lookup; after a restore, setupList gets false.
        val doInit = savedInstanceState == null

        locationController.notificationPanel = binding.locationCardPnl

        val includeLocationNotFound = binding.locationNotFound

        val mode = mode

        // An owner id without a matching ProductOwner throws here, before any text is set.
        val ownerToUse = ProductOwner.values().firstOrNull {
            it.ownerId == productOwnerId
        } ?: throw IllegalStateException("No owner id found for action")

        when (mode) {
            PickLocationMode.STOP -> {
                includeLocationNotFound.binding.txtLocationNotFound.setText(R.string.stop_not_found)
            }
            PickLocationMode.ZONE -> {
                includeLocationNotFound.binding.txtLocationNotFound.setText(R.string.zone_not_found)
            }
            else -> throw UnsupportedOperationException("Illegal mode")
        }

        val ownerAreaInfoTxt = includeLocationNotFound.findViewById<View>(R.id.owner_area_info_txt)
        setViewText(ownerAreaInfoTxt, includeLocationNotFound.context.getString(ownerToUse.ownerName))

        // Kept so the scroll listener on the root, which must be a CoordinatorLayoutExt, can hide
        // the keyboard.
        searchEdit = binding.locationEdit

        (view as CoordinatorLayoutExt).setOnScrollListener { _, _, _ ->
            searchEdit?.hideKeyboard()
        }

        setupObserver()
        setupList(doInit)
        setupUpIcon()
    }

    // region statics
    companion object {
        @JvmField val TAG: String = PickLocationFragment::class.java.name

        /**
         * Keys of the launch extras read in onCreate; whoever builds the intent must use the same
         * strings.
         */
        private const val MODE = "m"
        private const val PRODUCT_OWNER_ID = "poi"

        /**
         * Unlike the other keys, this extra is optional and falls back to 0.
         */
        private const val TIME_OF_FIX = "tof"
        private const val TRANSPORT_SUBMODES = "ts"
        private const val DISPLAY_ZONE_INFORMATION_FOR_JOURNEY = "dzifj"
        private const val IS_DISPLAY_ZONE_TAB_IN_ROUTE_CARD = "idztirc"

        /** The picker's starting intent as the route card asks for it (PickLocationIntents writes the extras above). */
        fun createPickLocationIntent(
            context: Context, mode: PickLocationMode, count: Int, submodes: List<Any>, showZoneInfo: Boolean,
            withZones: Boolean, filter: FilterRequest, timeOfFix: Long, requestCode: Int,
        ): Intent = PickLocationIntents.createPickLocationIntent(
            context, mode, count, submodes, showZoneInfo, withZones, filter, timeOfFix, requestCode
        )
    }
    // endregion
}
