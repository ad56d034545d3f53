/*
 * Dispatches a click by an integer kind to one action on a target object and a payload.
 */
package widget

import android.view.View
import androidx.core.os.bundleOf
import app.model.ActionDef
import app.purchase.parcel.BasePurchaseSheetFragment
import app.purchase.parcel.TicketOptionsSheetFragment

/**
 * A click listener whose [kind] says what a tap does with [target] and [payload]. Kind 17: the
 * purchase sheet's "other ticket types" row ([target] the sheet, [payload] its secondary actions)
 * opens those actions in a TicketOptionsSheetFragment of the same sheet type ("t", "al").
 */
class ClickListener(private val kind: Int, private val target: Any, private val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 17 throws IllegalArgumentException on click, not when the listener
        // is built.
        when (kind) {
            17 -> {
                // A target that is not a purchase sheet, or a payload that is not a list, throws
                // ClassCastException here.
                val sheet = target as BasePurchaseSheetFragment
                @Suppress("UNCHECKED_CAST")
                val actions = ArrayList(payload as List<ActionDef>)
                TicketOptionsSheetFragment().apply {
                    arguments = bundleOf("t" to sheet.sheetType, "al" to actions)
                }.showFrom(sheet)
            }
            else -> throw IllegalArgumentException("ClickListener kind $kind")
        }
    }
}
