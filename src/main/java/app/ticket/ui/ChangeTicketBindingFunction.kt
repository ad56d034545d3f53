/*
 * Builds the two-row binding from an inflated root by finding both `ClickableRow` children by ID.
 */
package app.ticket.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ClickableRowPairBinding as ChangeTicketBottomSheetFragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow
import androidx.viewbinding.ViewBindings as SupportUtils

object ChangeTicketBindingFunction : (View) -> ChangeTicketBottomSheetFragmentBinding {
    override fun invoke(p1: View): ChangeTicketBottomSheetFragmentBinding {
        val rootView = p1 as LinearLayout
        // `id` always holds the ID being searched for, so when a lookup fails it names the first
        // missing row.
        var id = R.id.menu_change_zones
        val firstRow = SupportUtils.findChildViewById(p1, id) as ClickableRow?
        if (firstRow != null) {
            id = R.id.menu_extra_zones
            val secondRow = SupportUtils.findChildViewById(p1, id) as ClickableRow?
            if (secondRow != null) {
                return ChangeTicketBottomSheetFragmentBinding(
                    firstRow, secondRow
                )
            }
        }
        // Reached when either row is missing; for example, if `menu_extra_zones` is absent, the
        // exception reports that resource name.
        val missingId = p1.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
