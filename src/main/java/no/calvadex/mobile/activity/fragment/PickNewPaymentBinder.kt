/*
 * Binds the layout for adding a new payment choice. Four IDs are looked up and three of the found
 * views go into ElementPairAltBinding; only after that is the root cast to ScrollView.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.binding.ElementPairAltBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

class PickNewPaymentBinder : (View) -> ElementPairAltBinding {
    override fun invoke(view: View): ElementPairAltBinding {
        // layout_root is only checked for presence. Its view is dropped and never reaches the
        // binding, but removing the ID from the layout still breaks binding.
        view.findViewById<FrameLayout?>(R.id.layout_root) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_root)}"
        )
        val listGroup = view.findViewById<LinearLayout?>(R.id.list_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.list_grp)}"
        )
        val paymentGroup = view.findViewById<LinearLayout?>(R.id.payment_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.payment_grp)}"
        )
        val savePaymentPanel = view.findViewById<ElementButton?>(R.id.save_payment_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.save_payment_pnl)}"
        )
        // The root view must be a ScrollView.
        view as ScrollView
        // The cast runs after every lookup, so a layout that lacks a child fails with
        // NullPointerException even when its root is also the wrong type.
        return ElementPairAltBinding(listGroup, paymentGroup, savePaymentPanel)
    }
}
