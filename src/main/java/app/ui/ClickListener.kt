package app.ui

import android.view.View
import app.payment2.PaymentBottomFragmentListener
import app.payment2.PaymentBottomSheet
import app.payment2.PaymentSingletonEvent
import app.payment3.PaymentResult

/**
 * The payment sheets' clicks by kind. Kind 16: a saved payment's row picks it; kind 21: the add
 * button asks the host for a new method of payment (the no-data event).
 */
class ClickListener(private val kind: Int, private val sheet: PaymentBottomSheet, private val item: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            16 -> sheet.notifyPaymentSelected(item as PaymentResult)
            21 -> {
                (sheet.activity as? PaymentBottomFragmentListener)?.onPaymentBottomFragmentEvent(PaymentSingletonEvent.INSTANCE)
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
