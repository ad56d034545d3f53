/*
 * Hosts the purchase confirmation fragment, sends up to MainActivity, and, as the payment sheets'
 * listener, relays their events to that fragment.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import app.payment2.PaymentBottomFragmentListener
import app.payment2.PaymentEvent
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment

/**
 * Hosts ConfirmPurchaseFragment; up leads back to the main screen. The payment sheets' picks go
 * on to the fragment.
 */
@AndroidEntryPoint
public class ConfirmPurchaseActivity : Hilt_ConfirmPurchaseActivity<ConfirmPurchaseFragment>(), PaymentBottomFragmentListener {

    override fun onPaymentBottomFragmentEvent(event: PaymentEvent) {
        // Finds the first attached ConfirmPurchaseFragment, and if none is attached the event is
        // dropped.
        supportFragmentManager.fragments.filterIsInstance<ConfirmPurchaseFragment>().firstOrNull()?.onPaymentBottomFragmentEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
