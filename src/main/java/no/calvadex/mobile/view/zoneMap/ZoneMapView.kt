/*
 * Inflates the zone map layout into itself and holds what its owner assigns: controller, zone
 * data, map model and layer, purchase details and status holder. The constructor inflates and
 * binds the layout once and creates one trace id per view instance. hide takes the view out of
 * layout.
 */
package no.calvadex.mobile.view.zoneMap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.pickup2.NewPurchaseDetails
import app.cards2.ComponentLayout
import app.ui.binding.LinkMessageDialogBinding
import app.upgrade.AppStatusHolder
import app.fragment.controller.OfflinePageController
import maps.ZoneLayer
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory
import zones.MapModel
import app.zonemap.ZoneMapData as ZoneData

class ZoneMapView :
        ComponentLayout {
    /**
     * This is lateinit, so the owner must assign it before the first read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentController : FragmentControllerBase
    var zoneData: ZoneData? = null
    var mapModel: MapModel? = null
    var mapLayer: ZoneLayer? = null

    var zoneSelection: NewPurchaseDetails? = null
    lateinit var dataStoreManager: AppStatusHolder

    /** Shows the map's load progress (ViewUpdateRunnable's default kind); set by the owner before a load. */
    lateinit var offlinePageController: OfflinePageController

    private val zoneMapBinding: LinkMessageDialogBinding

    private val traceId: TraceId

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the inflated root
     * becomes this layout's child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 4) {
        val v = LayoutInflater.from(context).inflate(R.layout.zone_map_view, this, false)
        addView(v)
        val bindings = LinkMessageDialogBinding.bind(v)
        this.zoneMapBinding = bindings

        this.traceId = TraceIdFactory.newTraceId()
    }

    fun hide() {
        // GONE rather than INVISIBLE, so the view takes no layout space.
        visibility = View.GONE
    }

    companion object {
        private val TAG = ZoneMapView::class.java.name
    }
}
