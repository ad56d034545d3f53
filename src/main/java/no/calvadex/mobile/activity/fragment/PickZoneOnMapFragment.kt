/*
 * Shows a zone map where the user picks a zone by tapping a tile, and falls back to a
 * location-picking screen if the map cannot be drawn. Every input is read again from the host
 * activity's intent on each access, and the detected location is written back into that same
 * intent. onCreate registers the controllers and asks for a location only when the intent does not
 * yet hold one. On the first layout pass, fetchZoneMap loads the map data and drawZoneMap builds
 * ZoneMapView2, centring it on any detected location. A tapped tile becomes a ZoneQuery for
 * TicketService, whose result callback also receives the id of the zone view currently visible.
 */
package no.calvadex.mobile.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import app.payment2.TicketService
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.LocationFragment
import app.fragment.controller.LocationMode
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import extensions.fragmentDelegate
import app.util.AppGlobals
import app.model.ButtonActionItem
import app.model.Zone
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.PickZoneOnMapFragmentBinding
import app.ticket.query.ZoneQuery
import app.transit.CachedSelection
import app.ticket4.CollectionFactory
import app.zonemap.ZoneMapData
import app.zonemap.ZoneMapView2
import zoneview.ZoneBitmap

// Reads a Parcelable extra with the typed API on Android 13 and later.
private inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

class PickZoneOnMapFragment : FragmentControllerBase(R.layout.pick_zone_on_map_fragment) {
    val binding: PickZoneOnMapFragmentBinding by fragmentDelegate(PickZoneOnMapFragmentBinding::bind)
    internal lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var offlinePageController: OfflinePageController
    private var zoneMapUiBuilder: ZoneMapView2? = null
    internal lateinit var locationController: LocationFragment
    /**
     * This is read from the intent on every access and throws if the extra is absent, so onCreate,
     * fetchZoneMap, onTilePicked and startPickLocationActivity all require it.
     */
    private val action: ButtonActionItem
            get() = activity?.intent?.getParcelableCompat<ButtonActionItem>(ButtonActionItem.extraKey)
                ?: throw IllegalStateException("Missing action")

    private fun getFilterRequest(): LocationFilterParcel =
            activity?.intent?.getParcelableCompat<LocationFilterParcel>(LocationFilterParcel.extraKey)
                ?: throw IllegalStateException("Missing filter")

    /**
     * Bundle.getInt returns 0 for a missing key, so this throws only when the activity, its intent
     * or its extras are null.
     */
    internal val requestCode: Int
        get() = activity?.intent?.extras?.getInt("plrc")
            ?: throw IllegalStateException("RequestCode not set")
    private val selectedZone: Zone?
        get() = activity?.intent?.getParcelableCompat<Zone>("z")
    /**
     * The value lives in the intent rather than in a field, so the location stored by
     * onDetectedLocation is what drawZoneMap and the check in onCreate later read.
     */
    private var autoDetectedLocation: CachedSelection?
        get() = activity?.intent?.getParcelableCompat<CachedSelection>("adl")
        set(location) {
            activity?.intent?.putExtra("adl", location)
        }
    /**
     * This falls back to 0 when the extra is absent or there is no activity.
     */
    private val timeOfFix: Long
        get() = activity?.intent?.getLongExtra(TIME_OF_FIX, 0L) ?: 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(
            ErrorDialogController(
                this, dataStoreManager,
                fragmentTraceId
            )
        )
        offlineSnackbarController = addController(
            OfflineSnackbarController(this))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        // An action with isZone set locates by zone; any other action locates by stop.
        val locationMode = if (action.isZone) LocationMode.ZONE else LocationMode.STOP
        locationController = addController(
            LocationFragment(
                dataStoreManager,
                this,
                dialogController,
                offlineSnackbarController,
                fragmentSnackbar,
                action.ownerId,
                action.zoneIds,
                locationMode
            ) { location: CachedSelection ->
                onDetectedLocation(location) })
        super.onCreate(savedInstanceState)
        // A location already in the intent, whether supplied by the caller or stored by
        // onDetectedLocation, avoids a new location request.
        if (autoDetectedLocation == null) {
            locationController.requestLocation(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener removes itself on the first layout pass, so the map is fetched and built
        // once per view.
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.layoutRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fetchZoneMap()
            }
        })
    }

    override fun onDestroyView() {
        zoneMapUiBuilder?.let {
            // Only children that are ZoneBitmap have their bitmaps recycled, which frees their
            // memory as the view is torn down.
            for (row in CollectionFactory.children(it.container)) {
                if (row is ZoneBitmap) {
                    row.bitmap.recycle()
                }
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun drawZoneMap(zoneMapData: ZoneMapData) {
        try {
            // The tile callback casts to String, so a tile of any other type throws
            // ClassCastException.
            zoneMapUiBuilder = ZoneMapView2(binding.layoutRoot, zoneMapData, selectedZone, true) { tile ->
                onTilePicked(tile as String)
            }
            // autoDetectedLocation can still be null here. onDetectedLocation centres the map
            // again when a fix arrives later.
            zoneMapUiBuilder?.centerOnZone(dataStoreManager, fragmentTraceId, autoDetectedLocation)
        } catch (e: OutOfMemoryError) {
            AppGlobals.LOGGER.error(TAG, "Failed to draw ZoneMap", e)
            startPickLocationActivity()
        }
    }

    fun fetchZoneMap() {
        val context = context ?: return
        TicketService.fetchZoneMap(
            action.ownerId,
            dataStoreManager,
            fragmentTraceId, FragmentDataCallback(context, this, dialogController, offlinePageController)
        ) { zoneMapData: ZoneMapData ->
            drawZoneMap(zoneMapData)
        }
    }

    internal fun onDetectedLocation(location: CachedSelection) {
        autoDetectedLocation = location
        // If the map is not built yet, the location is only stored, and drawZoneMap centres on it
        // once the map exists.
        zoneMapUiBuilder?.centerOnZone(dataStoreManager, fragmentTraceId, location)
    }

    internal fun onTilePicked(tile: String) {
        val context = context ?: return
        val zoneQuery = ZoneQuery(action.ownerId).apply {
            // The query asks for exactly one zone id, the tapped tile.
            zoneIds = CollectionFactory.listOf(tile)
        }
        // This is the id of the first visible zone view. It is null when no map exists or no zone
        // view is visible.
        val currentZoneId = zoneMapUiBuilder?.zoneViews?.firstOrNull {
            it.visibility == View.VISIBLE
        }?.zoneId

        TicketService.fetchZones(zoneQuery,
            dataStoreManager,
            fragmentTraceId, FragmentResultCallback(context, this, currentZoneId, dialogController, offlineSnackbarController))
    }

    internal fun startPickLocationActivity() {
        val context = context ?: return
        val intent = PickLocationIntents.createPickLocationIntent(
            context,
            PickLocationMode.ZONE,
            action.ownerId,
            action.zoneIds,
            action.isFilterEnabled,
            action.isZone,
            getFilterRequest(),
            timeOfFix,
            this.requestCode)
        // FORWARD_RESULT passes the new activity's result on to this activity's caller, which is
        // needed because this activity finishes immediately afterwards.
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4101 ->{
                // The map is fetched again only when that request succeeds. Other result codes
                // leave it as it is.
                if (resultCode == Activity.RESULT_OK) {
                    fetchZoneMap()
                }
            }
             3060 -> {
                // This cancels and closes the activity whatever the result code is.
                activity?.let {
                    it.setResult(Activity.RESULT_CANCELED)
                    it.finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        internal val TAG = PickZoneOnMapFragment::class.java.name
        /**
         * These are the intent extra keys for the fix time and the title.
         */
        private const val TIME_OF_FIX = "tof"
        const val TITLE = "t"

        /** The intent the route card opens the map with (the extras PickZoneOnMapCompanion puts). */
        @JvmStatic
        fun createPickZoneIntent(context: android.content.Context, action: ButtonActionItem, title: String?, zone: Zone?,
                                 location: CachedSelection?, filter: LocationFilterParcel?, timeOfFix: Long, requestCode: Int): Intent =
            PickZoneOnMapCompanion.createIntent(context, action, title, zone, location, filter, timeOfFix, requestCode)
    }
}
