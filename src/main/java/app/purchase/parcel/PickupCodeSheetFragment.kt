/*
 * Makes the pickup-code variant of the purchase sheet: its type is fixed to PICKUP_CODE, and its
 * two button queries select main and secondary entries with required = true. When actions change,
 * it shows an info card until the user taps the card's button, which hides it and saves that
 * choice as a boolean preference.
 */
package app.purchase.parcel

import android.view.View
import app.model.TicketLevel
import app.prefs.PreferenceStore as Instance
import app.products.model.ActionQuery
import app.ticket.CardAction as PanelButton
import app.ticket2.ActionsData
import no.fylkestrafikk.tromsbillett.R

internal class PickupCodeSheetFragment : PurchaseSheetFragment() {

    override val sheetType: SheetType get() = SheetType.PICKUP_CODE

    override fun onActionsChanged(actionsData: ActionsData) {
        val context = context ?: return
        // The key read here must match the one the card's button writes; the default false keeps
        // the card visible until the button has been tapped once.
        if (!Instance.getPreferences(context).getBoolean("PickupCodePref.pickupCodeInfoDoNotShow", false)) {
            binding.cardPnl.apply {
                visibility = View.VISIBLE
                title = getString(R.string.pickup_code_info_title, getString(R.string.app_name))
                message = getString(R.string.pickup_code_info_message, getString(R.string.app_name))
                val doNotShowAgain = getString(R.string.do_not_show_again)
                // This button hides the card and stores the choice not to show it again.
                setActions(PanelButton(doNotShowAgain) {
                    visibility = View.GONE
                    Instance.getPreferences(context).edit().putBoolean("PickupCodePref.pickupCodeInfoDoNotShow", true).apply()
                }, null)
            }
        }
    }

    override fun getPrimaryButtonData(): ActionQuery = ActionQuery(productType = TicketLevel.MAIN, required = true)

    override fun getSecondaryButtonData(): ActionQuery = ActionQuery(productType = TicketLevel.SECONDARY, required = true)

}
