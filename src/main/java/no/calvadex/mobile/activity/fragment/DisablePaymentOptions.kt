package no.calvadex.mobile.activity.fragment

import no.calvadex.mobile.view.module.ElementButton

/**
 * app.ui.actions2.ErrorDialogLambda kind 10 (a payment option was tapped on the new-payment screen),
 * moved out of the hub verbatim. Whoever brings the hub in deletes its kind 10 case.
 */
class DisablePaymentOptions(
    @JvmField
    val kind: Int,
    @JvmField
    val first: Any?,
    @JvmField
    val second: Any?
) : () -> Any? {

    override fun invoke(): Any? {
                (this.first as PickNewPaymentFragment).let {
                    val paymentGrp = it.binding.paymentGrp
                    // Every payment option is disabled so no other choice can be made while the
                    // button shows progress.
                    for (i in 0 until paymentGrp.childCount) {
                        paymentGrp.getChildAt(i).isEnabled = false
                    }
                    (second as ElementButton).setInProgress(true)
                }
        return Unit
    }
}
