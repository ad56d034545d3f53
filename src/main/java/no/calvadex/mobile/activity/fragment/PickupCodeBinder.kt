/*
 * Turns an inflated pickup-code layout into its binding object by looking up four required
 * children by resource ID. Those children and the root view are then passed to the binding
 * constructor, so binding fails as soon as the first absent child is reached.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import no.calvadex.mobile.databinding.ViewPickupCodeFragmentBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardContentPanel
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.PurchaseDetailsView

object PickupCodeBinder : (View) -> ViewPickupCodeFragmentBinding {
    override fun invoke(view: View): ViewPickupCodeFragmentBinding {
        val cardPanel = view.requireChild<CardNotificationPanel>(R.id.card_pnl)
        val layoutRoot = view.requireChild<LinearLayout>(R.id.layout_root)
        val pickupCodePanel = view.requireChild<CardContentPanel>(R.id.pickup_code_pnl)
        val purchaseDetailsView = view.requireChild<PurchaseDetailsView>(R.id.purchase_details_view)
        // The root view is passed last after a cast, so a layout whose root is not a
        // NestedScrollView fails with a ClassCastException rather than the missing-view error.
        return ViewPickupCodeFragmentBinding(
            cardPanel,
            layoutRoot,
            pickupCodePanel,
            purchaseDetailsView,
            view as NestedScrollView)
    }

    // Looks up a required child view, failing with its resource name when it is absent
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
