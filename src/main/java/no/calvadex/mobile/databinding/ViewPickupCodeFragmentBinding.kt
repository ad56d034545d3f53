/*
 * Holds the pickup code screen's views, passed in already found, with the code card also reachable
 * as actionButtons. The binding does no lookups itself and reports the scroll view as its root.
 */
package no.calvadex.mobile.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import no.calvadex.mobile.view.module.CardContentPanel
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.PurchaseDetailsView

/**
 * View binding of view_pickup_code_fragment: the views PickupCodeBinder looks up, in its order
 * (pickup_code_pnl is the code's card, named pickupCodeCard by the screen).
 */
class ViewPickupCodeFragmentBinding(
    @JvmField val cardPnl: CardNotificationPanel,
    @JvmField val layoutRoot: LinearLayout,
    @JvmField val pickupCodeCard: CardContentPanel,
    @JvmField val purchaseDetailsView: PurchaseDetailsView,
    @JvmField val scrollViewExt: NestedScrollView
) : ViewBinding {
    /** The code card also holds the card's action rows. */
    @JvmField
    val actionButtons: CardContentPanel = pickupCodeCard

    /**
     * The root is scrollViewExt, not layoutRoot, so anything that attaches or inspects the
     * binding's root works on the scroll view.
     */
    override fun getRoot(): View = scrollViewExt
}
