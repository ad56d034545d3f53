/*
 * Makes the ticket variant of the purchase sheet: its type is fixed to TICKET, and its button
 * queries select enabled main and secondary entries. actionsFor adds one row offering pickup codes
 * when the catalog has any required action.
 */
package app.purchase.parcel

import android.view.View
import app.model.TicketLevel
import app.products.model.ActionCatalog
import app.products.model.ActionQuery
import app.viewutil.loadDrawable
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow

internal class TicketSheetFragment : PurchaseSheetFragment() {
    override val sheetType: SheetType get() = SheetType.TICKET

    override fun actionsFor(actionsData: ActionCatalog): Collection<View> {
        // Returns an empty list when there is no context or when filtering with required = true
        // finds nothing.
        return context?.let { context ->
            if (actionsData.filter(ActionQuery(required = true), null).isNotEmpty())
                listOf(ClickableRow(context).apply {
                    setLabel(R.string.buy_pickup_code_title)
                    setSubLabel(R.string.buy_pickup_code_message)
                    leftIcon = loadDrawable(R.drawable.ic_pickup_code, context)
                    bottomBorder = false
                    topBorder = false
                    setOnClickListener {
                        // Tapping the row swaps this sheet for the pickup-code sheet.
                        dismiss()
                        // Hands the same arguments and tag to the pickup-code sheet, so it loads
                        // the same product owner and journey request.
                        PickupCodeSheetFragment().also { it.arguments = arguments }.show(parentFragmentManager, this@TicketSheetFragment.tag)
                    }
                })
            else emptyList()
        } ?: emptyList()
    }

    override fun getPrimaryButtonData(): ActionQuery = ActionQuery(productType = TicketLevel.MAIN, enabled = true)

    override fun getSecondaryButtonData(): ActionQuery = ActionQuery(productType = TicketLevel.SECONDARY, enabled = true)

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
