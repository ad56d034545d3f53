/*
 * Checks that an inflated pick-new-payment layout has every required child, and builds an
 * `ElementPairBinding` from three of them. The checks are nested and run in a fixed order;
 * `viewId` always holds the ID being checked. At the first missing view, the thrown exception
 * therefore names exactly that ID. The object is itself a `(View) -> binding` function, which is
 * how `PickNewPaymentFragment2` passes it to `fragmentDelegate`.
 */
package app.payment2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.ElementPairBinding as PickNewPaymentBottomFragmentBinding
import app.ui.binding.RealtimeViewBinding
import no.calvadex.mobile.view.module.ElementButton

object PickNewPaymentBinder : (View) -> PickNewPaymentBottomFragmentBinding {
    /**
     * Lets the object be used wherever a `(View) -> binding` function is expected.
     */
    override fun invoke(view: View): PickNewPaymentBottomFragmentBinding {
        return bind(view)
    }

    fun bind(view: View): PickNewPaymentBottomFragmentBinding {
        var viewId = R.id.bottomsheet_header
        val header = ViewBindings.findChildViewById<View>(view, R.id.bottomsheet_header)
        if (header != null) {
            // The header is bound only as a check; its result is not kept, and only the views
            // passed below end up in the binding.
            RealtimeViewBinding.bind(header)
            viewId = R.id.content_grp
            val contentGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_grp)
            if (contentGroup != null) {
                viewId = R.id.header_root
                // `header_root` and `layout_root` are checked for presence only and are not kept.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.header_root) != null) {
                    viewId = R.id.layout_root
                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_root) != null) {
                        viewId = R.id.payment_grp
                        val paymentGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.payment_grp)
                        if (paymentGroup != null) {
                            viewId = R.id.save_payment_pnl
                            val saveButton = ViewBindings.findChildViewById<ElementButton>(view, R.id.save_payment_pnl)
                            if (saveButton != null) {
                                viewId = R.id.snackbar_placer_coordinator_layout
                                if (ViewBindings.findChildViewById<CoordinatorLayout>(
                                        view,
                                        R.id.snackbar_placer_coordinator_layout
                                    ) != null
                                ) {
                                    // Runs only after every child is found, and throws
                                    // `ClassCastException` if the root is not a
                                    // `NestedScrollView`.
                                    view as NestedScrollView
                                    // The argument order must match the `ElementPairBinding`
                                    // constructor.
                                    return PickNewPaymentBottomFragmentBinding(contentGroup, paymentGroup, saveButton)
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if `payment_grp` is the first missing view, `viewId` still equals
        // `R.id.payment_grp`. The message then ends with that entry's full resource name, of the
        // form package:id/payment_grp.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
