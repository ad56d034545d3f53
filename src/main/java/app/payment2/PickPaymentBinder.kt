/*
 * Checks that an inflated pick-payment layout has all six required children in a fixed order, and
 * keeps the add button and the payment group in a `ButtonPanelBinding`. As in the other binder,
 * `viewId` tracks the ID being checked, so the thrown exception names the first one missing. The
 * object is the `(View) -> binding` function that `PickPaymentFragment2` passes to
 * `fragmentDelegate`.
 */
package app.payment2

import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.ButtonPanelBinding as PickPaymentBottomFragmentBinding
import app.ui.binding.RealtimeViewBinding
import no.calvadex.mobile.view.module.ElementButton

object PickPaymentBinder : (View) -> PickPaymentBottomFragmentBinding {
    override fun invoke(view: View): PickPaymentBottomFragmentBinding {
        return bind(view)
    }

    fun bind(view: View): PickPaymentBottomFragmentBinding {
        // Starts at the add button because that is the first view checked.
        var viewId = R.id.add_payment_ref_btn
        val addButton = ViewBindings.findChildViewById<ElementButton>(view, R.id.add_payment_ref_btn)
        if (addButton != null) {
            viewId = R.id.bottomsheet_header
            val header = ViewBindings.findChildViewById<View>(view, R.id.bottomsheet_header)
            if (header != null) {
                // Bound only as a presence check; the result is discarded.
                RealtimeViewBinding.bind(header)
                viewId = R.id.content_grp
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_grp) != null) {
                    viewId = R.id.header_root
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.header_root) != null) {
                        viewId = R.id.payment_grp
                        val paymentGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.payment_grp)
                        if (paymentGroup != null) {
                            viewId = R.id.snackbar_placer_coordinator_layout
                            if (ViewBindings.findChildViewById<CoordinatorLayout>(
                                    view,
                                    R.id.snackbar_placer_coordinator_layout
                                ) != null
                            ) {
                                // Throws `ClassCastException` if the root is not a
                                // `NestedScrollView`, even when every child exists.
                                view as NestedScrollView
                                // The argument order must match the `ButtonPanelBinding`
                                // constructor.
                                return PickPaymentBottomFragmentBinding(addButton, paymentGroup)
                            }
                        }
                    }
                }
            }
        }

        // For example, a layout lacking only the header fails with `bottomsheet_header` in the
        // message.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
