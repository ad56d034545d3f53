/*
 * Binds the payment selection layout into ActionsBinding. Four child IDs are looked up, three for
 * the binding and layout_root only to prove it exists, and then the root is cast to ScrollView.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import app.ui.binding.ActionsBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

class PickPaymentBinder : (View) -> ActionsBinding {
    override fun invoke(view: View): ActionsBinding {
        val addPaymentRefButton = view.findViewById<ElementButton?>(R.id.add_payment_ref_btn) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.add_payment_ref_btn)}"
        )
        val contentGroup = view.findViewById<LinearLayout?>(R.id.content_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.content_grp)}"
        )
        // The result is discarded, but a missing layout_root still aborts binding here.
        view.findViewById<FrameLayout?>(R.id.layout_root) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_root)}"
        )
        val paymentGroup = view.findViewById<LinearLayout?>(R.id.payment_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.payment_grp)}"
        )
        // The root view must be a ScrollView.
        view as ScrollView
        // The binding takes its views in a different order from the lookups: the add button, found
        // first, is passed last.
        return ActionsBinding(contentGroup, paymentGroup, addPaymentRefButton)
    }
}
