package no.calvadex.mobile.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import no.calvadex.mobile.view.module.CardContentPanel
import no.calvadex.mobile.view.module.PurchaseDetailsView
import no.fylkestrafikk.tromsbillett.R

/** View binding of view_pickup_code_fragment (the views the pickup-code screen uses). */
class ViewPickupCodeFragmentBinding(
    private val rootView: NestedScrollView,
    @JvmField val layoutRoot: FrameLayout,
    @JvmField val pickupCodeCard: CardContentPanel,
    @JvmField val purchaseDetailsView: PurchaseDetailsView,
    @JvmField val scrollViewExt: NestedScrollView
) : ViewBinding {
    /** The code card also holds the card's action rows. */
    @JvmField
    val actionButtons: CardContentPanel = pickupCodeCard

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewPickupCodeFragmentBinding = ViewPickupCodeFragmentBinding(
            view as NestedScrollView,
            view.requireViewById(R.id.layout_root),
            view.requireViewById(R.id.pickup_code_card),
            view.requireViewById(R.id.purchase_details_view),
            view
        )
    }
}
