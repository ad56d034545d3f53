/*
 * Extension helpers that give the new-payment code two entry points. One is a createIntent on
 * PickNewPaymentFragment's companion that forwards to PickNewPaymentIntentFactory. The other is a
 * binding property on ElementButton that exposes the button's right switch as saveSwitch.
 */
package newpayment

import no.calvadex.mobile.activity.fragment.PaymentFormMode
import no.calvadex.mobile.activity.fragment.PickNewPaymentFragment
import no.calvadex.mobile.activity.fragment.PickNewPaymentIntentFactory

import android.content.Context
import android.content.Intent
import android.view.View
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import payment.PaymentOptions

/** (Imported by the new-payment screen and the payment picker; kept out of their package so no other ElementButton user sees `binding`.) */

/** The new-payment screen's intent (PickNewPaymentIntentFactory), as the payment picker asks its companion for it. */
fun PickNewPaymentFragment.Companion.createIntent(context: Context, mode: PaymentFormMode, options: PaymentOptions): Intent =
    PickNewPaymentIntentFactory.createIntent(context, mode, options)

/**
 * The save switch of the new-payment screen's action row, as the screen reads it off the row
 * (`v.binding.saveSwitch`): the row's right switch (ElementButton keeps its own binding private).
 */
class ElementButtonSwitch(private val button: ElementButton) {
    // The switch is looked up on every read, and the !! throws if the button has no view with the
    // right_switch id.
    val saveSwitch: View get() = button.findViewById<View>(R.id.right_switch)!!
}

/**
 * Each access creates a new wrapper, which holds nothing but the button.
 */
val ElementButton.binding: ElementButtonSwitch get() = ElementButtonSwitch(this)
