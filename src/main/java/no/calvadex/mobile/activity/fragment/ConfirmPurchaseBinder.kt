/*
 * Builds the binding for the purchase confirmation screen from its inflated root view. Nine
 * required children, from the summary view through the Vipps warning text, are looked up one by
 * one. Each lookup is nested in the success branch of the previous one, so they always run in the
 * order written and stop at the first miss. A miss throws a NullPointerException carrying the
 * missing ID's resource name. Only when all are present is the root cast to FrameLayout and the
 * binding constructed.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import no.fylkestrafikk.tromsbillett.R
import databinding.ConfirmPurchaseFragmentBinding
import no.calvadex.mobile.view.module.ElementButton
import no.calvadex.mobile.view.module.ticketMachine.ConfirmPurchaseSummaryView

/**
 * Because it is an object of function type, the single instance can be passed wherever a
 * View-to-binding function is expected.
 */
object ConfirmPurchaseBinder : (View) -> ConfirmPurchaseFragmentBinding {
    override fun invoke(view: View): ConfirmPurchaseFragmentBinding {
        // Only the first missing view is reported: if both date_pnl and time_pnl are absent, the
        // error names date_pnl, because the time lookup is never reached.
        val summaryView = ViewBindings.findChildViewById<ConfirmPurchaseSummaryView>(view, R.id.confirm_purchase_summary_view)
        if (summaryView != null) {
            val contentGroup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_grp)
            if (contentGroup != null) {
                val dateLayout = ViewBindings.findChildViewById<ElementButton>(view, R.id.date_pnl)
                if (dateLayout != null) {
                    val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.info_txt)
                    if (infoText != null) {
                        val paymentLayout = ViewBindings.findChildViewById<ElementButton>(view, R.id.method_of_payment_pnl)
                        if (paymentLayout != null) {
                            val buttonPurchase = ViewBindings.findChildViewById<Button>(view, R.id.purchase_btn)
                            if (buttonPurchase != null) {
                                val termsOfUseView = ViewBindings.findChildViewById<TextView>(view, R.id.terms_of_use_link_txt)
                                if (termsOfUseView != null) {
                                    val timeLayout = ViewBindings.findChildViewById<ElementButton>(view, R.id.time_pnl)
                                    if (timeLayout != null) {
                                        val vippsInfoView = ViewBindings.findChildViewById<TextView>(view, R.id.vipps_warning_txt)
                                        // The Vipps warning text is the last required child;
                                        // reaching this branch means all nine lookups succeeded.
                                        if (vippsInfoView != null) {
                                            // The root of this layout must be a FrameLayout
                                            view as FrameLayout
                                            // The cast above throws ClassCastException unless the
                                            // root is a FrameLayout, so a layout with the right
                                            // children but a different root still fails here.
                                            return ConfirmPurchaseFragmentBinding(
                                                summaryView,
                                                dateLayout,
                                                infoText,
                                                paymentLayout,
                                                buttonPurchase,
                                                termsOfUseView,
                                                timeLayout,
                                                vippsInfoView
                                            )
                                        } else {
                                            // Each else branch repeats the same three steps for
                                            // its own ID, and the branches unwind in reverse
                                            // lookup order, so this innermost one handles the last
                                            // child.
                                            val id = R.id.vipps_warning_txt
                                            // getResourceName resolves the integer ID to a
                                            // package-qualified name of the form package:id/entry,
                                            // which makes the message readable.
                                            val name = view.getResources().getResourceName(id)
                                            val s = "Missing required view with ID: "
                                            throw NullPointerException(s + name)
                                        }
                                    } else {
                                        val id = R.id.time_pnl
                                        val name = view.getResources().getResourceName(id)
                                        val s = "Missing required view with ID: "
                                        throw NullPointerException(s + name)
                                    }
                                } else {
                                    val id = R.id.terms_of_use_link_txt
                                    val name = view.getResources().getResourceName(id)
                                    val s = "Missing required view with ID: "
                                    throw NullPointerException(s + name)
                                }
                            } else {
                                val id = R.id.purchase_btn
                                val name = view.getResources().getResourceName(id)
                                val s = "Missing required view with ID: "
                                throw NullPointerException(s + name)
                            }
                        } else {
                            val id = R.id.method_of_payment_pnl
                            val name = view.getResources().getResourceName(id)
                            val s = "Missing required view with ID: "
                            throw NullPointerException(s + name)
                        }
                    } else {
                        val id = R.id.info_txt
                        val name = view.getResources().getResourceName(id)
                        val s = "Missing required view with ID: "
                        throw NullPointerException(s + name)
                    }
                } else {
                    val id = R.id.date_pnl
                    val name = view.getResources().getResourceName(id)
                    val s = "Missing required view with ID: "
                    throw NullPointerException(s + name)
                }
            } else {
                // A missing content group fails here even if every later view exists, because all
                // of their lookups sit inside the other branch of this check.
                val id = R.id.content_grp
                val name = view.getResources().getResourceName(id)
                val s = "Missing required view with ID: "
                throw NullPointerException(s + name)
            }
        } else {
            // This outermost branch covers the first lookup, so a root without the summary view
            // fails before any other child is searched.
            val id = R.id.confirm_purchase_summary_view
            val name = view.getResources().getResourceName(id)
            val s = "Missing required view with ID: "
            throw NullPointerException(s + name)
        }
    }
}
