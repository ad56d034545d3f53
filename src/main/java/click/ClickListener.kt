/*
 * A row click listener for the payment picker. It ends the picker with the payment reference it
 * was built with, regardless of kind or view.
 */
package click

import android.view.View
import app.ticket2.ReplacementPaymentRef
import no.calvadex.mobile.activity.fragment.PickPaymentFragment

/**
 * Kind 8 (the hub's case is not in the tree; written from FragmentDataCallback2 kind 2): a tap on a saved
 * card's row in the payment picker gives that card back as the picker's result.
 */
class ClickListener(
    private val kind: Int,
    private val fragment: PickPaymentFragment,
    private val paymentRef: ReplacementPaymentRef,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each row's listener carries its own reference, so the result always matches the row that
        // was tapped.
        fragment.setResultAndFinish(paymentRef)
    }
}
