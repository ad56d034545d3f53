/*
 * Builds a route-picking card for a ticket purchase and keeps it in step with the purchase's
 * JourneySearchState. The constructor inflates up to three pager tabs: a stops page, a zones page
 * and a Compose find-journey page. It wires their rows to pickers that all share one activity
 * result launcher, registered on the owning fragment controller. Picker results arrive in
 * onLocationResult or onPickerResult, which write the from, to or via location into the route and
 * call updateView. updateView redraws every built tab from the route. It submits the route through
 * TicketService when a selection is pending and none is applied, then passes the route to
 * onUpdate. The consumedClick and transitioning fields are shared guards against repeated picker
 * launches and overlapping reverse animations.
 */
package app.provider

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

import com.google.android.material.tabs.TabLayout

import tabs.TabAdapter
import tabs.TabItem

import app.callbacks.DispatchLambda

import callback.Action
import callback.Callback

import app.fragment.controller.ErrorDialogController
import app.fragment.controller.LocationFragment
import app.fragment.controller.LocationMode
import app.fragment.controller.OfflineSnackbarController

import app.model.ButtonActionItem

import app.pickup2.NewPurchaseDetails

import app.ticket2.FadeAnimator

import app.ticket.ListItemType

import app.transit.AbstractPickedLocation
import app.transit.AutoDetectedZone
import app.transit.CachedSelection
import app.transit.ForeignZone
import app.transit.InvalidStop
import app.transit.StopItem
import app.transit.StopSelection
import app.transit.ZoneItem

import app.provider.RouteZonesBinding as BikeStageBinding
import app.ui.binding.FromToBinding
import app.ui.binding.MarkerBinding
import app.ui.binding.SeparatorBinding

import app.upgrade.AppStatusHolder

import bundleutil.getParcelableFromBundle

import logging.Logger

import app.payment2.TicketService

import app.cards2.RealtimeViewLifecycle

import ticket.TraceIdFactory

import journey.query.JourneySearchState

import zone.ZoneType

import analytics.AnalyticsLogger

import viewutil.PreferenceUtils

import util.DeviceUtils

import fragmentutil.isFragmentReady

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.FilterType
import no.calvadex.mobile.activity.fragment.FragmentResultCallback
import no.calvadex.mobile.activity.fragment.MultiActionListener
import no.calvadex.mobile.activity.fragment.PickLocationFragment
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.calvadex.mobile.activity.fragment.PickZoneOnMapFragment
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.DynamicHeightViewPager
import no.calvadex.mobile.view.module.LocationRow
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker

/**
 * A vertical LinearLayout created on the activity of the dialog controller's fragment.
 * Construction throws when the purchase's route is not a JourneySearchState or when that fragment
 * is not a FragmentControllerBase. The primary constructor forwards updateCallback as the final
 * onUpdate. The secondary constructor wraps a two-argument lambda and always passes null as its
 * second argument.
 */
class RouteCardView(
    private val dataStoreManager: AppStatusHolder,
    private val dialogController: ErrorDialogController,
    private val offlineSnackbarController: OfflineSnackbarController,
    fragmentSnackbar: FadeAnimator,
    @JvmField val newPurchaseDetails: NewPurchaseDetails,
    updateCallback: Callback
) :
        LinearLayout(dialogController.fragment.activity) {

    /** The ticket machine modules' form: [onChange] is told of each route change (the route first). */
    constructor(
        dataStoreManager: AppStatusHolder,
        dialogController: ErrorDialogController,
        offlineSnackbarController: OfflineSnackbarController,
        fragmentSnackbar: FadeAnimator,
        newPurchaseDetails: NewPurchaseDetails,
        onChange: (Any?, Any?) -> Unit,
    ) : this(dataStoreManager, dialogController, offlineSnackbarController, fragmentSnackbar, newPurchaseDetails,
        Callback { onChange(it, null) })

    /**
     * Holds the request code of the picker launched most recently; openLocationPicker ignores
     * every new launch while this is nonzero. It is written into and read back from the saved view
     * state under the key "plrc".
     */
    @JvmField internal var consumedClick: Int = 0
    /**
     * Set at the start of animateReverse, which returns at once while it is true. Only the
     * non-animated swap path clears it again inside that method.
     */
    internal var transitioning = false
    /**
     * Assigned only when the ZONES tab is active during init. Every access to an unassigned
     * lateinit throws, so readers must be guarded by the same isTabActive check or only be
     * reachable from that tab's views.
     */
    private lateinit var zonesBinding: BikeStageBinding
    /**
     * Assigned only when the FROM_TO tab is active during init. The same access rule as
     * zonesBinding applies.
     */
    private lateinit var fromToBinding: FromToBinding

    /**
     * The purchase's action item. Its flags choose the picker mode, which tabs and rows show, the
     * zone count limits and how the current location is labelled.
     */
    val action: ButtonActionItem
    /**
     * Starts as RouteConsumer.instance and is replaced by the constructor's callback on the last
     * line of init. Any updateView run during construction therefore reports to
     * RouteConsumer.instance rather than to the caller.
     */
    var onUpdate: Callback
    private val fragmentController: FragmentControllerBase
    /**
     * The LocationFragment registered on the fragment controller. Its locationRequestPending flag
     * switches rows into the "localizes" state, and its saved location gives pickers their anchor
     * id.
     */
    private val routeController: LocationFragment
    private val binding: MarkerBinding
    val inflater: LayoutInflater
    /**
     * Created once per card, so every submitRoute call from this view sends the same trace id.
     */
    private val traceId: TraceId
    /**
     * Registered during construction, so it exists before any row click launches a picker. Its
     * results are delivered to the MultiActionListener created in init.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The route's from location, with a ForeignZone replaced by its source when it has one.
     * Example: a ForeignZone whose source is null is returned unchanged; a StopItem is returned as
     * is; no from location gives null.
     */
    internal val fromSource: AbstractPickedLocation?
        get() {
            var location: AbstractPickedLocation? = enteredRoute.fromLocation ?: return null
            if (location is ForeignZone) {
                location = location.source ?: location
            }
            return location
        }

    /**
     * Same ForeignZone unwrapping as fromSource, applied to the route's to location.
     */
    private val toSource: AbstractPickedLocation?
        get() {
            var location: AbstractPickedLocation? = enteredRoute.toLocation ?: return null
            if (location is ForeignZone) {
                location = location.source ?: location
            }
            return location
        }

    /**
     * Same unwrapping applied to the via location, which updateView shows in the second zone row
     * when the action uses adjacent zones.
     */
    private val toAdjacentSource: AbstractPickedLocation?
        get() {
            var location: AbstractPickedLocation? = enteredRoute.viaLocation ?: return null
            if (location is ForeignZone) {
                location = location.source ?: location
            }
            return location
        }

    /**
     * Reads the route anew from newPurchaseDetails on each access and throws IllegalStateException
     * for any other route type. The require at the top of init makes this hold while the view is
     * built.
     */
    val enteredRoute: JourneySearchState
        get() {
            val route = newPurchaseDetails.route
            when (route) {
                is JourneySearchState -> return route
                else -> {
                    throw IllegalStateException()
                }
            }
        }

    init {
        // Checked first so that the enteredRoute getter, used throughout the rest of init, cannot
        // throw here.
        require(newPurchaseDetails.route is JourneySearchState) { "Route must be of type EnteredRoute" }
        setId(R.id.card_root)

        // Placeholder receiver until the real callback is installed at the end of init.
        onUpdate = RouteConsumer.instance

        // Throws IllegalArgumentException when the dialog's fragment cannot register controllers,
        // since both the location controller and the result launcher depend on it.
        val fragment = dialogController.fragment as? FragmentControllerBase ?: throw IllegalArgumentException("Missing FragmentControllerBase")
        this.fragmentController = fragment
        this.action = newPurchaseDetails.action

        // Registers the location controller on the fragment. Its pick count, submodes and mode
        // (ZONE when the action is a zone picker, otherwise STOP) come from the action, and its
        // selection callback is dispatched back to this view.
        val controller = this.fragmentController.addController(
                LocationFragment(
                        dataStoreManager,
                        fragmentController,
                        dialogController,
                        offlineSnackbarController,
                        fragmentSnackbar,
                        this.action.pickCount,
                        this.action.submodes,
                        if (this.action.isZonePicker) LocationMode.ZONE else LocationMode.STOP,
                        DispatchLambda(this, 23) as (app.transit.CachedSelection?) -> Unit
                )
        )
        routeController = controller

        // route_card is inflated with this view as root and attached, so view and this are the
        // same container.
        val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        inflater = service as LayoutInflater
        val view = inflater.inflate(R.layout.route_card, this)
        // Every required child is looked up explicitly. A missing one throws a
        // NullPointerException naming the resource, through missingView.
        val strip = view.findViewById<CardView>(R.id.card) ?: throw missingView(this, R.id.card)

        val headlineTxt = view.findViewById<TextView>(R.id.headline_txt) ?: throw missingView(this, R.id.headline_txt)
        val infoTxt = view.findViewById<TextView>(R.id.info_txt) ?: throw missingView(this, R.id.info_txt)
        val noProductsInfoTxt = view.findViewById<TextView>(R.id.no_products_info_txt)
                ?: throw missingView(this, R.id.no_products_info_txt)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout) ?: throw missingView(this, R.id.tab_layout)
        val viewPager = view.findViewById<DynamicHeightViewPager>(R.id.viewpager) ?: throw missingView(this, R.id.viewpager)

        this.binding = MarkerBinding(
                view,
                strip,
                headlineTxt,
                infoTxt,
                noProductsInfoTxt,
                tabLayout,
                viewPager
        )

        traceId = TraceIdFactory.create()

        // Registration uses the fragment's registry, so the launcher remains valid only as long as
        // that fragment.
        this.activityResultLauncher = this.fragmentController.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(), MultiActionListener(this, 9) as ActivityResultCallback<ActivityResult>)

        // The card strip is shown only when the purchase has an associated ticket. Otherwise
        // headlineStr is blank and the strip is set to GONE.
        val headlineStr = if (newPurchaseDetails.hasAssociatedTicket()) context.getString(R.string.pick_route) else ""
        if (headlineStr.isNotBlank()) {
            PreferenceUtils.setVisibility(strip, View.VISIBLE)
        } else {
            PreferenceUtils.setVisibility(strip, View.GONE)
        }
        setupHeadlineAndInfoTxt(newPurchaseDetails)

        // 1 is LinearLayout.VERTICAL.
        val orientation = 1
        setOrientation(orientation)

        // Pages are added in the fixed order FROM_TO, ZONES, FIND_JOURNEY, and each page's pager
        // position is its place in this list.
        val adapterVp  = ArrayList<TabItem> ()

        // Stops page: from and to stop rows, a zone count line and a reverse button.
        if (isTabActive(RouteTab.FROM_TO)) {
            var fromToTxt = context.getString(R.string.stops)
            val parent = viewPager
            // Inflated with attachToRoot false. The pager adapter attaches it when the page is
            // shown.
            val inflate = inflater.inflate(R.layout.route_card_from_to, parent, false) as ViewGroup
            val frameLayout = inflate
            val frame_layout = frameLayout.findViewById<FrameLayout>(R.id.frame_layout)
                    ?: throw missingView(frameLayout, R.id.frame_layout)

            val fromStopGrp = frameLayout.findViewById<LinearLayout>(R.id.from_stop_grp)
                    ?: throw missingView(frameLayout, R.id.from_stop_grp)
            val fromStopRow = frameLayout.findViewById<LocationRow>(R.id.from_stop_row)
                    ?: throw missingView(frameLayout, R.id.from_stop_row)
            val fromToSeparator = SeparatorBinding(
                    frameLayout.findViewById<View>(R.id.from_to_separator)
                            ?: throw missingView(frameLayout, R.id.from_to_separator)
            )
            val numberOfZonesGrp = frameLayout.findViewById<LinearLayout>(R.id.number_of_zones_grp)
                    ?: throw missingView(frameLayout, R.id.number_of_zones_grp)
            val numberOfZonesSeparator = SeparatorBinding(
                    frameLayout.findViewById<View>(R.id.number_of_zones_separator)
                            ?: throw missingView(frameLayout, R.id.number_of_zones_separator)
            )
            val numberOfZonesTxt = frameLayout.findViewById<TextView>(R.id.number_of_zones_txt)
                    ?: throw missingView(frameLayout, R.id.number_of_zones_txt)
            val reverseImg = frameLayout.findViewById<ImageView>(R.id.reverse_img)
                    ?: throw missingView(frameLayout, R.id.reverse_img)
            // Only checked for presence; this view is not kept in the binding.
            frameLayout.findViewById<View>(R.id.to_separator)
                    ?: throw missingView(frameLayout, R.id.to_separator)
            val toStopGrp = frameLayout.findViewById<LinearLayout>(R.id.to_stop_grp)
                    ?: throw missingView(frameLayout, R.id.to_stop_grp)
            val toStopRow = frameLayout.findViewById<LocationRow>(R.id.to_stop_row)
                    ?: throw missingView(frameLayout, R.id.to_stop_row)
            val validAllZonesInfoTxt = frameLayout.findViewById<TextView>(R.id.valid_all_zones_info_txt)
                    ?: throw missingView(frameLayout, R.id.valid_all_zones_info_txt)

            this.fromToBinding = FromToBinding(
                    frame_layout,
                    fromStopGrp,
                    fromStopRow,
                    fromToSeparator,
                    numberOfZonesGrp,
                    numberOfZonesSeparator,
                    numberOfZonesTxt,
                    reverseImg,
                    toStopGrp,
                    toStopRow,
                    validAllZonesInfoTxt
            )
            val fromContainer = this.fromToBinding.fromStopGrp
            val toContainer = this.fromToBinding.toStopGrp

            // The reverse button passes the stop rows and their containers to
            // LocationRowClickListener. These are the same arguments animateReverse takes.
            reverseImg.setVisibility(View.VISIBLE)
            reverseImg.setOnClickListener(
                    LocationRowClickListener(this, reverseImg, frame_layout, fromStopRow,
                            toStopRow, fromContainer, toContainer
            ))

            adapterVp.add(TabItem(frameLayout, fromToTxt))
        }
        // Zones page: from and to zone rows, a zone count picker and summary lines.
        if (isTabActive(RouteTab.ZONES)) {
            var zonesTxt = context.getString(R.string.zones_tab_name)
            val parent = viewPager
            val inflate = inflater.inflate(R.layout.route_card_zones, parent, false) as ViewGroup
            val frameLayout = inflate
            val frame_layout = frameLayout.findViewById<FrameLayout>(R.id.frame_layout)
                    ?: throw missingView(frameLayout, R.id.frame_layout)

            val fromZoneGrp = frameLayout.findViewById<LinearLayout>(R.id.from_zone_grp)
                    ?: throw missingView(frameLayout, R.id.from_zone_grp)
            val fromZoneRow = frameLayout.findViewById<LocationRow>(R.id.from_zone_row)
                    ?: throw missingView(frameLayout, R.id.from_zone_row)
            val numberOfZonesGrp = frameLayout.findViewById<LinearLayout>(R.id.number_of_zones_grp)
                    ?: throw missingView(frameLayout, R.id.number_of_zones_grp)
            val numberOfZonesInfoPicker = frameLayout.findViewById<LabeledNumberPicker>(R.id.number_of_zones_picker)
                    ?: throw missingView(frameLayout, R.id.number_of_zones_picker)
            val numberOfZonesSeparator = SeparatorBinding(
                    frameLayout.findViewById<View>(R.id.number_of_zones_separator)
                            ?: throw missingView(frameLayout, R.id.number_of_zones_separator)
            )
            val numberOfZonesInfoTxt = frameLayout.findViewById<TextView>(R.id.number_of_zones_txt)
                    ?: throw missingView(frameLayout, R.id.number_of_zones_txt)
            val pickNumberOfZonesSeparator = SeparatorBinding(
                    frameLayout.findViewById<View>(R.id.pick_number_of_zones_separator)
                            ?: throw missingView(frameLayout, R.id.pick_number_of_zones_separator)
            )
            val reverseImg = frameLayout.findViewById<ImageView>(R.id.reverse_img)
                    ?: throw missingView(frameLayout, R.id.reverse_img)
            val toSeparator = SeparatorBinding(
                    frameLayout.findViewById<View>(R.id.to_separator)
                            ?: throw missingView(frameLayout, R.id.to_separator)
            )
            val toZoneGrp = frameLayout.findViewById<LinearLayout>(R.id.to_zone_grp)
                    ?: throw missingView(frameLayout, R.id.to_zone_grp)
            val toZoneRow = frameLayout.findViewById<LocationRow>(R.id.to_zone_row)
                    ?: throw missingView(frameLayout, R.id.to_zone_row)

            val validAllZonesInfoTxt = frameLayout.findViewById<TextView>(R.id.valid_all_zones_info_txt)
                    ?: throw missingView(frameLayout, R.id.valid_all_zones_info_txt)

            // Arguments are positional. Later code reads the number picker back through
            // stageStartsAtView and the zone groups and rows through fromZoneGrp, toZoneGrp,
            // fromZoneRow and toZoneRow.
            this.zonesBinding = BikeStageBinding(
                    frameLayout,
                    frame_layout,
                    fromZoneGrp,
                    fromZoneRow,
                    numberOfZonesGrp,
                    numberOfZonesInfoPicker,
                    numberOfZonesSeparator,
                    numberOfZonesInfoTxt,
                    pickNumberOfZonesSeparator,
                    reverseImg,
                    toSeparator,
                    toZoneGrp,
                    toZoneRow,
                    validAllZonesInfoTxt
            )
            val fromContainer = this.zonesBinding.fromZoneGrp as LinearLayout
            val toContainer = this.zonesBinding.toZoneGrp as LinearLayout
            reverseImg.setVisibility(View.VISIBLE)

            reverseImg.setOnClickListener(
                    LocationRowClickListener(this, reverseImg, frame_layout, fromZoneRow,
                            toZoneRow, fromContainer, toContainer
            ))

            // With adjacent zones the picker starts at the route's zone count, bounded by the
            // action's minZones and maxZones. A stored count of 0 is shown as 1. Example: count 0
            // gives 1, count 3 gives 3. Without adjacent zones the picker is hidden, and
            // updateView treats a hidden picker as "no count limit" when deciding row visibility.
            if (action.isAdjacentZones) {
                val routeCount = enteredRoute.zoneCount
                val picker = this.zonesBinding.stageStartsAtView as LabeledNumberPicker
                val stageTxtRes = R.string.travel_within_number_of_zones
                var zoneCount = routeCount
                if (routeCount == 0) {
                    zoneCount = 1
                }
                val minZones = action.minZones
                val maxZones = action.maxZones
                picker.bindValues(
                        context.getString(stageTxtRes),
                        "", zoneCount, minZones, maxZones
                )
            } else {
                (this.zonesBinding.stageStartsAtView as LabeledNumberPicker).visibility = View.GONE
            }
            adapterVp.add(TabItem(frameLayout, zonesTxt))
        }
        // The Compose page fills the pager page and renders FindJourneyTab for this card.
        if (isTabActive(RouteTab.FIND_JOURNEY)) {
            val findJourneyTxt = context.getString(R.string.buy_new_ticket)
            val composeView = ComposeView(inflater.context)
            composeView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            composeView.setContent { FindJourneyTab(this) }
            adapterVp.add(TabItem(composeView, findJourneyTxt))
        }
        viewPager.setAdapter(TabAdapter(adapterVp))
        // With a single page there is no page switching, so the tab-selection listener is added
        // only when there are at least two pages.
        if (adapterVp.size > 1) {
            viewPager.addOnPageChangeListener(RouteCardTabSelectedListener(this))
        }

        // The from/to separator is shown only when the card has more than one page.
        if (isTabActive(RouteTab.FROM_TO))
            fromToBinding.fromToSeparator.view.visibility = if (adapterVp.size > 1) View.VISIBLE else View.GONE

        // When the stored tab is not active, the first active tab in RouteTab.values() order is
        // stored instead. isTabActive returns true only for FIND_JOURNEY once that tab is
        // selected, so storing it here makes the later FROM_TO and ZONES checks in init false. The
        // immediate updateView still reports to the placeholder onUpdate.
        if (!isTabActive(enteredRoute.selectedTab)) {
            for (tab in RouteTab.values()) {
                if (isTabActive(tab)) {
                    enteredRoute.selectedTab = tab
                    if (tab == RouteTab.FIND_JOURNEY) {
                        updateView()
                    }
                    break
                }
            }
        }
        // With two or more pages the tab strip is tied to the pager and opens at
        // selectedTab.index. With one page the strip is hidden.
        val boundTabLayout = binding.tabLayout as TabLayout

        if (adapterVp.size > 1) {
            boundTabLayout.setupWithViewPager(viewPager)
            viewPager.setCurrentItem(enteredRoute.selectedTab.index)
        } else {
            boundTabLayout.setVisibility(View.GONE)
        }

        // Added after the tabs exist so the realtime lifecycle controller can reach a fully built
        // card.
        setupFragmentController(fragmentController)

        if (isTabActive(RouteTab.FROM_TO)) {
            // Each location group gets its own RouteActionClickListener index: 0 and 1 for the
            // stop rows, 2 and 3 for the zone rows.
            fromToBinding.fromStopGrp.setOnClickListener(RouteActionClickListener(0, this))
            fromToBinding.toStopGrp.setOnClickListener(RouteActionClickListener(1, this))
        }

        // Changes to the zone count picker go to a LinearLayoutTag listener bound to this card.
        if (isTabActive(RouteTab.ZONES)) {
            (zonesBinding.stageStartsAtView as LabeledNumberPicker).setOnValueChangedListener(
                    LinearLayoutTag(this, 1)
            )
            (zonesBinding.fromZoneGrp as LinearLayout).setOnClickListener(RouteActionClickListener(2, this))
            (zonesBinding.toZoneGrp as LinearLayout).setOnClickListener(RouteActionClickListener(3, this))
        }

        // The whole card is hidden unless the purchase is available for step 1.
        visibility = if (newPurchaseDetails.isAvailableForStep(1)) View.VISIBLE else View.GONE
        val route = newPurchaseDetails.route
        // Disabled when the route has a foreign zone. This runs the setEnabled override, which
        // also toggles the rows of the tabs built above.
        isEnabled = route !is JourneySearchState || !route.hasForeignZone()
        // Installed last, so later updates reach the caller's callback.
        onUpdate = updateCallback
    }

    /**
     * Sends the pending route selection to TicketService. updateView calls this when no selection
     * is applied but one is pending. It returns without sending when nothing is pending or the
     * fragment is not added. The no-products text is hidden before the request, and
     * FragmentResultCallback receives the outcome with the route, the derived purchase details and
     * the controllers.
     */
    fun submitRoute() {
        val enteredRoute = enteredRoute
        if (!enteredRoute.hasPendingSelection()) {
            Logger.debug(TAG, "Illegal request. Missing from or to zone.")
            return
        }
        if (!fragmentController.isAdded()) {
            return
        }
        enteredRoute.applySelection(null)
        (binding.noProducts as TextView).setVisibility(View.GONE)
        val purchaseDetails = enteredRoute.withPurchaseDetails(newPurchaseDetails)
        val callback = FragmentResultCallback(this, enteredRoute, purchaseDetails, context, fragmentController, dialogController, offlineSnackbarController)
        TicketService.submit(purchaseDetails, dataStoreManager, traceId, callback)
    }

    /**
     * Applies a picked from location. A null intent, missing extras or a missing parcel all give a
     * null pick. That null differs from an existing from location, so it clears the from location.
     */
    fun onLocationResult(intent: Intent?) {
        var selectedLocation: AbstractPickedLocation? = null
        val data = intent?.getExtras()
        if (data != null) {
            selectedLocation = getParcelableFromBundle(data, AbstractPickedLocation.SERIAL_VERSION.bundleKey()) as AbstractPickedLocation?
        }
        val route = enteredRoute

        val currentFromLocation = route.fromLocation
        // Returns without changes when the pick equals the current from, the stop inside an
        // InvalidStop, or the source of a ForeignZone. Re-picking the same underlying place
        // therefore leaves the via and to locations intact.
        if (selectedLocation == currentFromLocation) {
            return
        }

        if (currentFromLocation is InvalidStop && selectedLocation == currentFromLocation.stop) {
            return
        }
        if (currentFromLocation is ForeignZone && selectedLocation == currentFromLocation.source) {
            return
        }
        route.setFromLocation(selectedLocation)

        // The pick answers any outstanding location request, so rows leave the "localizes" state
        // on the next redraw.
        routeController.locationRequestPending = false

        // When there was no previous from location, the via location is always cleared. Example:
        // old and new picks in the same zone with a StopItem keeps via. The same zone with an
        // InvalidStop, or a different zone, clears it.
        if (currentFromLocation != null) {
            val currentFromPlace = currentFromLocation.getPlace()
            val currentFromZoneId = currentFromPlace?.zone?.zoneId
            val selectedPlace = selectedLocation?.getPlace()
            val selectedZoneId = selectedPlace?.zone?.zoneId
            // Compares the old zone's id against the new zone's id, and clears the via location
            // when they differ. If the zone matches, the via location is cleared only when the new
            // pick is an InvalidStop.
            if (currentFromZoneId != selectedZoneId) {
                route.setViaLocation(null)
            } else {
                if (selectedLocation is InvalidStop) {
                    route.setViaLocation(null)
                }
            }
        } else {
            route.setViaLocation(null)
        }

        // For zone-to-zone actions a new from location also clears the to location, so the to zone
        // must be picked again.
        if (action.isZoneToZone) {
            route.setToLocation(null)
        }
        updateView()
    }

    /**
     * Applies a pick from the to or second zone picker, read from the extras the same way as in
     * onLocationResult. The early returns compare the pick against the current to location, even
     * when the pick will be stored as the via location.
     */
    fun onPickerResult(requestCode: Int, intent: Intent?) {
        var selectedLocation: AbstractPickedLocation? = null
        val data = intent?.getExtras()
        if (data != null) {
            selectedLocation = getParcelableFromBundle(data, AbstractPickedLocation.SERIAL_VERSION.bundleKey()) as AbstractPickedLocation?
        }

        val route = enteredRoute
        val currentToLocation = route.toLocation

        if (selectedLocation == currentToLocation) {
            return
        }

        if (currentToLocation is InvalidStop && selectedLocation == currentToLocation.stop) {
            return
        }
        if (currentToLocation is ForeignZone && selectedLocation == currentToLocation.source) {
            return
        }

        // Request code 24 with adjacent zones writes the via location. Any other code, or 24
        // without adjacent zones, writes the to location.
        if (requestCode == 24 && action.isAdjacentZones) {
            route.setViaLocation(selectedLocation)
        } else {
            route.setToLocation(selectedLocation)
        }
        routeController.locationRequestPending = false
        updateView()
    }

    /**
     * Builds the row's accessibility text as the prefix string, then the label and the sublabel if
     * present, then the button string. Example: prefix "From", label "Central", no sublabel gives
     * "From Central " followed by the button text. A sublabel is followed by ". ".
     */
    fun setRowDescription(stringId: Int, row: LocationRow) {
        val ctx = context ?: return
        val buffer = StringBuilder()
        buffer.append(ctx.getString(stringId) + " ")

        var str = row.labelOrNull
        if (str != null) {
            buffer.append("$str ")
        }

        str = row.subLabelOrNull
        if (str != null) {
            buffer.append("$str. ")
        }

        row.contentDescription = buffer.append(ctx.getString(R.string.contentDescription_button))
    }

    /**
     * While FIND_JOURNEY is selected, only that tab counts as active. Otherwise availability is
     * decided by RouteTab.isAvailable for this card, including when the route is not a
     * JourneySearchState and no tab is known.
     */
    fun isTabActive(tab: RouteTab): Boolean {
        val selectedTab = (newPurchaseDetails.route as? JourneySearchState)?.selectedTab
        return if (selectedTab == RouteTab.FIND_JOURNEY) tab == RouteTab.FIND_JOURNEY else RouteTab.isAvailable(tab, this)
    }

    /**
     * Redraws every built tab from the route, then may submit the route and finally reports to
     * onUpdate. It does nothing while the fragment is not ready, so no submit or callback happens
     * then either.
     */
    fun updateView() {
        if (!isFragmentReady(fragmentController)) {
            return
        }

        val action = this.action
        if (isTabActive(RouteTab.FROM_TO)) {
            val from = fromToBinding.fromStopRow
            var fromTxt: String? = ""
            val fromSource = fromSource
            // Branches are tested in order: a pending location request, AutoDetectedZone, then
            // StopSelection, InvalidStop, ZoneItem, StopItem, and finally no usable location. Each
            // branch sets icon, label, style and sublabel for that case.
            if (routeController.locationRequestPending) {
                from.setIcon(ListItemType.LOCALIZES_GRAY)
                from.setLabel(R.string.localizes_cap)
                from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                from.setSubLabelVisibility(false)
            } else if (fromSource is AutoDetectedZone) {
                from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                from.setLabel(R.string.current_location_cap)
                from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                // The sublabel is the zone prefix followed by the detected zone's name.
                // StringBuilder.append writes the text "null" when the zone name is null.
                val subBuffer = StringBuilder().append(AnalyticsLogger.zonePrefix(context, fromSource))
                var zoneItem = fromSource.zoneItem
                fromTxt = subBuffer.append(zoneItem?.zone?.zoneName).toString()
                from.setSubLabel(fromTxt)
            } else {
                if (fromSource is StopSelection) {
                    from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                    from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                    // When the current location is allowed, the stop name goes under a "current
                    // location" label. Otherwise the stop name itself is the label.
                    if (action.isCurrentLocationAllowed) {
                        from.setLabel(R.string.current_location_cap)
                        var stopItem1 = fromSource.stopItem
                        from.setSubLabel(stopItem1?.stop?.stopName)
                    } else {
                        val stopItem = fromSource.stopItem
                        from.setLabel(stopItem?.stop?.stopName)
                    }
                } else if (fromSource is InvalidStop) {
                    from.setIcon(ListItemType.ALERT)
                    from.setLabel(R.string.select_stop)
                    from.setLabelStyle(R.style.Text_Medium_Regular_Red)
                    from.setSubLabelVisibility(false)
                } else if (fromSource is ZoneItem) {
                    // Only an explicit true shows the location icon. A null selected flag is
                    // treated like false.
                    if (fromSource.selected == true) {
                        from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                    } else {
                        from.setIconVisibility(false)
                    }
                    from.setLabelVisibility(false)
                    from.setSubLabel(AnalyticsLogger.zonePrefix(context, fromSource) + fromSource.zone.zoneName)
                } else if (fromSource is StopItem) {
                    // A StopItem with an end time gets the current location icon. Without one the
                    // icon is hidden.
                    if (fromSource.endTime != null) {
                        from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                    } else {
                        from.setIconVisibility(false)
                    }
                    from.setLabel(fromSource.stop.stopName)
                    from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                    if (action.isCurrentLocationAllowed) {
                        from.setSubLabel(fromSource.getDisplayName(context))
                    }
                } else {
                    from.setIcon(ListItemType.LOCATION_DISABLED)
                    from.setLabel(R.string.select_stop)
                    from.setLabelStyle(R.style.Text_Medium_Regular_Red)
                    from.setSubLabelVisibility(false)
                }
            }
            setRowDescription(R.string.from_cap, from)
            val to = fromToBinding.toStopRow
            val toSource = toSource
            // While a location request is pending, the to row shows no icon, label or sublabel.
            if (routeController.locationRequestPending) {
                to.setIconVisibility(false)
                to.setLabelVisibility(false)
                to.setSubLabelVisibility(false)
            } else if (toSource is AutoDetectedZone) {
                to.setIconVisibility(false)
                to.setLabelVisibility(false)
                val destBuffer = StringBuilder().append(AnalyticsLogger.zonePrefix(context, toSource))
                var zoneItem2 = toSource.zoneItem
                to.setSubLabel(destBuffer.append(zoneItem2?.zone?.zoneName).toString())
            } else if (toSource is StopSelection) {
                to.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                to.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                if (action.isCurrentLocationAllowed) {
                    to.setLabel(R.string.current_location_cap)
                    var stopItem3 = toSource.stopItem
                    to.setSubLabel(stopItem3?.stop?.stopName)
                } else {
                    var stopItem4 = toSource.stopItem
                    to.setLabel(stopItem4?.stop?.stopName)
                }
            } else if (toSource is InvalidStop) {
                to.setIcon(ListItemType.ALERT)
                to.setLabel(R.string.select_stop)
                to.setLabelStyle(R.style.Text_Medium_Regular_Red)
                to.setSubLabelVisibility(false)
            } else if (toSource is ZoneItem) {
                if (toSource.selected == true) {
                    to.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                } else {
                    to.setIconVisibility(false)
                }
                to.setLabelVisibility(false)
                to.setSubLabel(AnalyticsLogger.zonePrefix(context, toSource) + toSource.zone.zoneName)
            } else if (toSource is StopItem) {
                if (toSource.endTime != null) {
                    to.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                } else {
                    to.setIconVisibility(false)
                }
                to.setLabel(toSource.stop.stopName)
                to.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                if (action.isCurrentLocationAllowed) {
                    to.setSubLabel(toSource.getDisplayName(context))
                }
            } else {
                to.setLabel(R.string.select_stop)
                to.setLabelStyle(R.style.Text_Medium_Regular_Red)
                to.setSubLabelVisibility(false)
                to.setIconVisibility(false)
            }
            setRowDescription(R.string.to_cap, to)

            // The zone count is the applied selection's ticket index. The count line is hidden
            // when there is no ticket or the current location is not allowed. The "valid in all
            // zones" note shows when the count reaches maxZones. Example: maxZones 4 with index 4
            // shows it, with index 3 hides it.
            var pendingSelection = enteredRoute.selection
            val numberOfZones = pendingSelection?.ticket?.index
            val showValidAllZonesInfo = numberOfZones != null && numberOfZones >= action.maxZones

            if (numberOfZones == null || !action.isCurrentLocationAllowed) {
                fromToBinding.numberOfZonesGrp.setVisibility(View.GONE)
                fromToBinding.numberOfZonesSeparator.view.setVisibility(View.GONE)
                fromToBinding.numberOfZonesTxt.setVisibility(View.GONE)
            } else {
                fromToBinding.numberOfZonesGrp.setVisibility(View.VISIBLE)
                fromToBinding.numberOfZonesSeparator.view.setVisibility(View.VISIBLE)
                val numberOfZonesTxt = fromToBinding.numberOfZonesTxt
                numberOfZonesTxt.setVisibility(View.VISIBLE)
                numberOfZonesTxt.setText(context.getString(R.string.number_of_zones_colon, numberOfZones.toString()))
                numberOfZonesTxt.setText(context.getString(R.string.number_of_zones_colon, numberOfZones.toString()))
                fromToBinding.validAllZonesInfoTxt.visibility = if (showValidAllZonesInfo) View.VISIBLE else View.GONE
            }

            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both groups size to their content
            // again. requestLayout is posted so it runs after the current message.
            fromToBinding.fromStopGrp.getLayoutParams().height = -2
            fromToBinding.toStopGrp.getLayoutParams().height = -2
            post { requestLayout() }
        }
        if (isTabActive(RouteTab.ZONES)) {
            // The from group hides only when the picker is shown and the zone count equals
            // maxZones. Example: with maxZones 3, count 3 hides it and count 2 shows it; a hidden
            // picker always shows it. The adjacent-zones separator follows the group's visibility.
            val from = zonesBinding.fromZoneRow as LocationRow
            (zonesBinding.fromZoneGrp as LinearLayout).setVisibility(
                    if ((zonesBinding.stageStartsAtView as LabeledNumberPicker).getVisibility() != View.GONE && enteredRoute.zoneCount == action.maxZones)
                        View.GONE else View.VISIBLE
            )

            (zonesBinding.bikeIconLayer as SeparatorBinding).view.setVisibility(
                    if (action.isAdjacentZones &&
                            (zonesBinding.fromZoneGrp as LinearLayout).getVisibility() == View.VISIBLE
            ) View.VISIBLE else View.GONE)
            // The from zone row is redrawn only while its group is visible. The order of cases is:
            // a pending request, a CachedSelection, an InvalidStop, any other location, and none.
            val fromSource2 = fromSource
            if ((zonesBinding.fromZoneGrp as LinearLayout).getVisibility() == View.VISIBLE) {
                if (routeController.locationRequestPending) {
                    from.setLabel(R.string.localizes_cap)
                    from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                    from.setSubLabelVisibility(false)
                    from.setIcon(ListItemType.LOCALIZES_GRAY)
                } else if (fromSource2 is CachedSelection) {
                    from.setLabel(R.string.current_location_cap)
                    from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                    from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                    var subBuffer2  = StringBuilder().append(AnalyticsLogger.zonePrefix(context, fromSource2))
                    var selectedZone = fromSource2.getPlace()
                    from.setSubLabel(subBuffer2.append(selectedZone?.zone?.zoneName).toString())
                } else if (fromSource2 is InvalidStop) {
                    from.setLabel(R.string.select_stop)
                    from.setLabelStyle(R.style.Text_Medium_Regular_Red)
                    from.setSubLabelVisibility(false)
                    from.setIcon(ListItemType.ALERT)
                } else if (fromSource2 != null) {
                    var fromTxt2  = StringBuilder().append(AnalyticsLogger.zonePrefix(context, fromSource2))
                    var place = fromSource2.getPlace()
                    from.setLabel(fromTxt2.append(place?.zone?.zoneName).toString())
                    from.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                    // The icon is shown only when the location controller reports the same
                    // location as this source.
                    if (routeController.isSameLocation(fromSource2)) {
                        from.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                    } else {
                        from.setIconVisibility(false)
                    }
                    from.setSubLabelVisibility(false)
                } else {
                    from.setLabel(R.string.select_zone)
                    from.setLabelStyle(R.style.Text_Medium_Regular_Red)
                    from.setIcon(ListItemType.LOCATION_DISABLED)
                    from.setSubLabelVisibility(false)
                }
            }
            setRowDescription(R.string.from_cap, from)
            val toZoneRow = zonesBinding.toZoneRow as LocationRow
            val enteredRoute = enteredRoute

            // The to zone group is hidden for RADIUS zones. When the picker is shown, the group is
            // visible only for counts strictly between 1 and maxZones. Example: with maxZones 4,
            // counts 2 and 3 show it while 1 and 4 hide it. Otherwise it is shown. The separator
            // copies the group's visibility.
            val zoneTypeVisibility =
                    if (action.zoneType == ZoneType.RADIUS) false
                    else if ((zonesBinding.stageStartsAtView as LabeledNumberPicker).getVisibility() != View.GONE)
                        enteredRoute.zoneCount > 1 && enteredRoute.zoneCount < action.maxZones
                    else true

            (zonesBinding.toZoneGrp as LinearLayout).visibility = if (zoneTypeVisibility) View.VISIBLE else View.GONE
            (zonesBinding.toSeparator as SeparatorBinding).view.setVisibility((zonesBinding.toZoneGrp as LinearLayout).getVisibility())
            if ((zonesBinding.toZoneGrp as LinearLayout).getVisibility() == View.VISIBLE) {
                // With adjacent zones this row shows the via location as the second zone. A
                // missing via asks for a second zone.
                if (action.isAdjacentZones) {
                    val source = toAdjacentSource
                    if (source != null) {
                        toZoneRow.setLabel((StringBuilder().append(AnalyticsLogger.zonePrefix(context, source)).append(source.getPlace()?.zone?.zoneName)).toString())
                        toZoneRow.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)

                        if (routeController.isSameLocation(source)) {
                            toZoneRow.setIcon(ListItemType.CURRENT_LOCATION_COLOR)
                        } else {
                            toZoneRow.setIconVisibility(false)
                        }
                    } else {
                        toZoneRow.setLabel(R.string.select_second_zone_cap)
                        toZoneRow.setLabelStyle(R.style.Text_Medium_Regular_Red)
                        toZoneRow.setIconVisibility(false)
                    }
                } else {
                    // Without adjacent zones the row shows the to location and hides its label and
                    // icon while a location request is pending.
                    val source2 = toSource
                    if (routeController.locationRequestPending) {
                        toZoneRow.setLabelVisibility(false)
                        toZoneRow.setIconVisibility(false)
                    } else if (source2 != null) {
                        toZoneRow.setLabel((StringBuilder().append(AnalyticsLogger.zonePrefix(context, source2)).append(source2.getPlace()?.zone?.zoneName)).toString())
                        toZoneRow.setLabelStyle(R.style.Text_Medium_Regular_GrayDark)
                        toZoneRow.setIconVisibility(false)
                    } else {
                        toZoneRow.setLabel(R.string.select_zone)
                        toZoneRow.setLabelStyle(R.style.Text_Medium_Regular_Red)
                        toZoneRow.setIcon(ListItemType.LOCATION_DISABLED)
                    }
                }
            }
            setRowDescription(R.string.to_cap, toZoneRow)
            // The zone count summary appears only for non-adjacent actions whose applied selection
            // has a ticket index. The extra view turns on when that index is at least maxZones.
            // Example: maxZones 3 with index 3 shows it.
            val adjacentZones = action.isAdjacentZones
            val selection = enteredRoute.selection
            val maxValue = selection?.ticket?.index
            var maxZoneIsLessThanMaxValue = maxValue != null && maxValue >= action.maxZones
            val editButtons = zonesBinding.timeView as View
            val zonesTxt = zonesBinding.startDotsView as SeparatorBinding
            val stageStartsAtTxt = zonesBinding.stageStartIndicator as LinearLayout
            val stageStartIndicator = zonesBinding.fromTimeView as TextView
            if (adjacentZones || maxValue == null) {
                stageStartsAtTxt.setVisibility(View.GONE)
                stageStartIndicator.setVisibility(View.GONE)
                editButtons.setVisibility(View.GONE)
                zonesTxt.view.setVisibility(View.GONE)
            } else {
                stageStartsAtTxt.setVisibility(View.VISIBLE)
                stageStartIndicator.setVisibility(View.VISIBLE)
                zonesTxt.view.setVisibility(View.VISIBLE)
                stageStartIndicator.setText(context.getString(R.string.number_of_zones_colon, maxValue.toString()))
                editButtons.setVisibility(if (maxZoneIsLessThanMaxValue) View.VISIBLE else View.GONE)
            }
        }
        // A pending selection with nothing applied triggers submitRoute. A selection without a
        // ticket on the FROM_TO tab sends the pager back to the first page. The route is then
        // passed to onUpdate.
        val enteredRoute = enteredRoute
        val sel = enteredRoute.selection
        if (sel == null && enteredRoute.hasPendingSelection()) {
            submitRoute()
        }
        if (sel != null && sel.ticket == null && enteredRoute.selectedTab == RouteTab.FROM_TO) {
            (binding.viewPager as DynamicHeightViewPager).setCurrentItem(0)
        }
        onUpdate.invoke(enteredRoute)
    }

    /**
     * Expects the Bundle written by onSaveInstanceState. Any other Parcelable fails the cast. The
     * parent state comes from "parentState" and consumedClick from "plrc".
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("parentState"))
        consumedClick = bundle.getInt("plrc")
    }

    /**
     * Wraps the parent state in a Bundle together with consumedClick, so the open-picker guard
     * survives view recreation.
     */
    public override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("parentState", super.onSaveInstanceState())
        bundle.putInt("plrc", consumedClick)
        return bundle
    }

    /**
     * Beyond the card itself, it enables or disables the groups and rows of each built tab.
     * Checking isTabActive first keeps the lateinit bindings from being read before they are
     * assigned.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (isTabActive(RouteTab.FROM_TO)) {
            val rows = arrayOf<LinearLayout>(fromToBinding.fromStopGrp, fromToBinding.toStopGrp,
                               fromToBinding.fromStopRow,
                               fromToBinding.toStopRow
            )
            for (row in rows) {
                row.isEnabled = enabled
            }
        }
        if (isTabActive(RouteTab.ZONES)) {
            for (row in arrayOf<LinearLayout>(zonesBinding.fromZoneGrp as LinearLayout, zonesBinding.toZoneGrp as LinearLayout,
                    zonesBinding.fromZoneRow as LocationRow, zonesBinding.toZoneRow as LocationRow)) {
                row.isEnabled = enabled
            }
        }
    }

    /**
     * Adds a realtime lifecycle controller for this card. When the fragment is already resumed,
     * that resume has passed, so handleResume is called right away.
     */
    private fun setupFragmentController(fragmentController: FragmentControllerBase) {
        val realtimeViewLifecycle = RealtimeViewLifecycle(fragmentController, this)
        val controller = fragmentController.addController(realtimeViewLifecycle)
        if (fragmentController.isResumed()) {
            controller.handleResume()
        }
    }

    /**
     * The headline and info lines are filled and shown only when the purchase has an associated
     * ticket. Otherwise both keep their layout visibility.
     */
    private fun setupHeadlineAndInfoTxt(newPurchaseDetails: NewPurchaseDetails) {
        val headlineStr = if (newPurchaseDetails.hasAssociatedTicket()) context.getString(R.string.pick_route) else ""
        if (headlineStr.isNotBlank()) {
            val tv = binding.headline as TextView
            tv.setVisibility(View.VISIBLE)
            tv.text = headlineStr
        }
        val infoStr = if (newPurchaseDetails.hasAssociatedTicket()) context.getString(R.string.enter_complete_route) else ""
        if (infoStr.isNotBlank()) {
            val tv = binding.info as TextView
            tv.setVisibility(View.VISIBLE)
            tv.text = infoStr
        }
    }

    companion object {
        @JvmField
        val TAG: String = RouteCardView::class.java.name

        // Same error the generated view bindings raise for a missing required child view.
        private fun missingView(root: View, id: Int): NullPointerException {
            return NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        /**
         * Opens the zone picker for the to/second zone row with request code 24. A zone-to-zone
         * action with the picker shown and a count above 1 logs a warning and returns. Because of
         * that early return, a non-null fromSource filter is passed only to actions that are not
         * zone-to-zone. The ZONES tab must have been built, since zonesBinding is read directly.
         */
        @JvmStatic
        fun launchZonePicker(routeCardView: RouteCardView) {
            val zonesBinding = routeCardView.zonesBinding
            val toZoneRow = zonesBinding.toZoneRow as LocationRow
            val actionItem = routeCardView.action
            if (actionItem.isZoneToZone) {
                if ((routeCardView.zonesBinding.stageStartsAtView as LabeledNumberPicker).getVisibility() == View.VISIBLE
                        && routeCardView.enteredRoute.zoneCount > 1) {
                    Logger.warn(TAG, "Trying to filter by validDestinations for the Zone to Zone tab.")
                    return
                }
            }

            val fromSource = if ((routeCardView.zonesBinding.stageStartsAtView as LabeledNumberPicker).getVisibility() == View.VISIBLE
                                         && routeCardView.enteredRoute.zoneCount > 1)
                routeCardView.fromSource else null
            openLocationPicker(routeCardView, 24, PickLocationMode.ZONE, toZoneRow, fromSource,
                               false, actionItem.isAdjacentZones)
        }

        @JvmStatic
        fun animateReverse(rcView: RouteCardView, reverseImg: ImageView, frame: FrameLayout,
                           from: LocationRow, to: LocationRow,
                           fromContainer: ViewGroup, toContainer: ViewGroup) {
            // Ignores taps while a reverse is already running.
            if (rcView.transitioning) {
                return
            }
            rcView.transitioning = true

            // Rows are animated only when both unwrapped ends are StopItems or both are ZoneItems.
            // Each row then springs to the other row's Y inside the frame, with its parent's
            // offset added.
            val isFromStopReverseable = (rcView.fromSource is StopItem && rcView.toSource is StopItem)
            val isFromZoneReverseable = (rcView.fromSource is ZoneItem && rcView.toSource is ZoneItem)
            var reverseable = isFromStopReverseable || isFromZoneReverseable

            if (reverseable) {
                val start = to.y + (to.getParent() as ViewGroup).getY()
                val end = from.y + (from.getParent() as ViewGroup).getY()
                animateRowToParent(frame, from, fromContainer, start, UnitSupplier.instance)
                animateRowToParent(frame, to, toContainer, end, ValueSupplier(rcView, 0))
            }

            // The reverse icon springs from 0 to 180 degrees with stiffness 500 on either path.
            val animation = SpringAnimation(reverseImg, DynamicAnimation.ROTATION, 180.0f)
            animation.setStartValue(0.0f)
            animation.spring.stiffness = 500.0f
            animation.start()
            // Without the row animation, from and to are swapped at once and the view is redrawn.
            // Example: from a StopItem and to null gives from null and to the StopItem. On the
            // animated path this method leaves transitioning set; the row animations' end actions
            // run only after the springs stop.
            if (!reverseable) {
                val enteredRoute1 = rcView.enteredRoute
                val tmp = enteredRoute1.fromLocation
                enteredRoute1.setFromLocation(enteredRoute1.toLocation)
                enteredRoute1.setToLocation(tmp)
                rcView.updateView()

                rcView.transitioning = false
            }
        }

        /**
         * Moves the row out of its container into the frame at the same on-screen spot, then
         * springs its Y to endVal. On end, LocationRowMover receives the frame, the row, the old
         * parent and doAction.
         */
        @JvmStatic
        fun animateRowToParent(layout: FrameLayout, row: LocationRow, oldParent: ViewGroup, endVal: Float, doAction: Action) {
            val bounds = Rect()
            // The rectangle is mapped to the frame's coordinates before removeView, because
            // offsetDescendantRectToMyCoords requires the row to still be a descendant of the
            // frame.
            row.getDrawingRect(bounds)
            layout.offsetDescendantRectToMyCoords(row, bounds)
            oldParent.removeView(row)
            layout.addView(row)
            row.setY(row.y + bounds.top)

            // The row keeps its current Y as the spring's start, so the motion begins from where
            // the row was drawn.
            val animation = SpringAnimation(row, DynamicAnimation.Y, endVal)
            val finishedListener = LocationRowMover(layout, row, oldParent, doAction)
            animation.addEndListener(finishedListener)
            animation.start()
        }

        /**
         * Launches a location picker unless one is already recorded in consumedClick, then records
         * this requestCode. The filter is FILTER_ADJACENT when adjacentZones is set, else
         * FILTER_VALID when allowVia is set, else NO_FILTER. Example: allowVia true and
         * adjacentZones false gives FILTER_VALID, so the map picker is never used.
         */
        @JvmStatic
        fun openLocationPicker(routeCardView: RouteCardView, requestCode: Int, mode: PickLocationMode, clickedRow: LocationRow,
                               source: AbstractPickedLocation?, allowVia: Boolean = false, adjacentZones: Boolean = false) {
            if (routeCardView.consumedClick != 0) {
                Logger.debug(TAG, "Consecutive single click consumed")
                return
            }

            routeCardView.consumedClick = requestCode

            val filterType = if (adjacentZones) FilterType.FILTER_ADJACENT
            else if (allowVia) FilterType.FILTER_VALID
            else FilterType.NO_FILTER

            val filterId = FilterRequest(filterType, source)
            val pickController = routeCardView.routeController
            val savedLocation = pickController.getSavedLocation()
            // The anchor is the saved location's coordinate id, or 0 when there is no saved
            // location or it has no coordinates.
            val anchorId = savedLocation?.getUserCoordinates()?.id ?: 0L
            val context = routeCardView.context
            // The map picker is used only with no filter, request code 22 or 24, and a device that
            // is not a phone. Every other case falls through to the list picker.
            val zoneMapFeatureEnabledAndNotPhone = if (filterType == FilterType.NO_FILTER && (requestCode == 22 || requestCode == 24)) !DeviceUtils.isPhone(context) else false
            val launcher = routeCardView.activityResultLauncher

            // Code 22 opens the map at the from zone with the from label, and code 24 opens it at
            // the to zone with the to label. Both launches pass no transition options.
            if (zoneMapFeatureEnabledAndNotPhone && requestCode == 22) {
                val selectedZone = routeCardView.fromSource?.getPlace()?.zone
                val fromZoneLabel = context.getString(R.string.from_zone_label)
                val action = routeCardView.action
                launcher.launch(PickZoneOnMapFragment.createPickZoneIntent(
                        context, action, fromZoneLabel, selectedZone,
                        pickController.getSavedLocation(), filterId, anchorId, requestCode
                ), null)
            } else if (zoneMapFeatureEnabledAndNotPhone && requestCode == 24) {
                val selectedZone = routeCardView.toSource?.getPlace()?.zone
                val toZoneLabel = context.getString(R.string.to_zone_label)
                val action = routeCardView.action
                launcher.launch(PickZoneOnMapFragment.createPickZoneIntent(
                        context, action, toZoneLabel, selectedZone,
                        pickController.getSavedLocation(), filterId, anchorId, requestCode
                ), null)
            } else {
                val count = routeCardView.action.pickCount
                val submodes = routeCardView.action.submodes
                val isCurrentLocationAllowed = routeCardView.action.isCurrentLocationAllowed
                val withZones = routeCardView.action.isZonePicker
                val intent = PickLocationFragment.createPickLocationIntent(
                        context, mode, count, submodes, isCurrentLocationAllowed,
                        withZones, filterId, anchorId, requestCode
                )

                // Shared element transition from the clicked row, keeping the system bars in place.
                val activity = pickController.fragment.activity!!
                // The transition pairs the clicked row with the location row transition name. The
                // status bar and navigation bar backgrounds are added only when the decor view
                // contains them.
                val decorView = activity.getWindow().getDecorView()
                val pairs = ArrayList<Pair<View, String>>()
                pairs.add(Pair(clickedRow, activity.getString(R.string.tn_location_row)))
                val findViewById = decorView.findViewById<View?>(android.R.id.statusBarBackground)
                if (findViewById != null) {
                    pairs.add(Pair(findViewById, "android:status:background"))
                }
                val findViewById2 = decorView.findViewById<View?>(android.R.id.navigationBarBackground)
                if (findViewById2 != null) {
                    pairs.add(Pair(findViewById2, "android:navigation:background"))
                }
                pairs.add(Pair(clickedRow, activity.getString(R.string.tn_location_row)))
                // The collected pairs become scene transition options for the list picker launch.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())

                launcher.launch(intent, options)
            }
        }
    }
}
