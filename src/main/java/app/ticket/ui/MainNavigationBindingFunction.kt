/*
 * Checks that the navigation root holds all four menu `ClickableRow`s, looked up in a fixed order.
 * The binding receives only the root view, so these lookups serve as checks.
 */
package app.ticket.ui

import android.view.View
import android.widget.LinearLayout
import no.calvadex.mobile.databinding.MainNavigationBottomSheetFragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow
import androidx.viewbinding.ViewBindings as SupportUtils

object MainNavigationBindingFunction : (View) -> MainNavigationBottomSheetFragmentBinding {
    override fun invoke(p1: View): MainNavigationBottomSheetFragmentBinding {
        // The cast throws ClassCastException if the layout root is not a `LinearLayout`.
        val rootView = p1 as LinearLayout
        // `id` always tracks the row being checked, so when one is missing it names the first
        // absent ID in the order download, info, invalid tickets, settings.
        var id = R.id.menu_download_ticket_pnl
        if (SupportUtils.findChildViewById(p1, id) as ClickableRow? != null) {
            id = R.id.menu_info_pnl
            if (SupportUtils.findChildViewById(p1, id) as ClickableRow? != null) {
                id = R.id.menu_invalid_tickets_pnl
                if (SupportUtils.findChildViewById(p1, id) as ClickableRow? != null) {
                    id = R.id.menu_settings
                    if (SupportUtils.findChildViewById(p1, id) as ClickableRow? != null) {
                        return MainNavigationBottomSheetFragmentBinding(
                            rootView
                        )
                    }
                }
            }
        }
        // For example, if the settings row is absent but the other three exist, the message names
        // `menu_settings`.
        val missingId = p1.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
