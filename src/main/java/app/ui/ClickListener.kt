/*
 * Routes the payment sheets' clicks through one listener class, choosing by the integer kind what
 * to do with the sheet and the row's item; any other kind does nothing.
 */
package app.ui

import android.view.View
import app.payment2.PaymentBottomFragmentListener
import app.payment2.PaymentBottomSheet
import app.payment2.PaymentSingletonEvent
import app.payment2.PickNewPaymentFragment2
import app.payment3.PaymentResult
import no.calvadex.mobile.view.module.ElementButton

/**
 * The payment sheets' clicks by kind. Kind 15: the add sheet's save row switches saving the new
 * method on or off; kind 16: a saved payment's row picks it; kind 21: the add button asks the host
 * for a new method of payment (the no-data event).
 */
class ClickListener(private val kind: Int, private val sheet: PaymentBottomSheet, private val item: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 15 needs the sheet to be a PickNewPaymentFragment2 and the item an
            // ElementButton, or the casts throw; the switch then shows the flipped flag.
            15 -> (sheet as PickNewPaymentFragment2).apply {
                switchEnabled = !switchEnabled
                (item as ElementButton).setSwitch(switchEnabled)
            }
            16 -> sheet.notifyPaymentSelected(item as PaymentResult)
            // A host activity that isn't a PaymentBottomFragmentListener gets no event, but the
            // sheet is still dismissed; dismissAllowingStateLoss also works after the host's state
            // has been saved.
            21 -> {
                (sheet.activity as? PaymentBottomFragmentListener)?.onPaymentBottomFragmentEvent(PaymentSingletonEvent.INSTANCE)
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
