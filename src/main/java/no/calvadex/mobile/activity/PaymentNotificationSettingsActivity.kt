/*
 * Hosts PaymentNotificationSettingsFragment under a toolbar titled with the payment card expiry
 * string and showing an up arrow. The type argument names the fragment this screen shows.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.PaymentNotificationSettingsFragment
import ui.setupToolbar

@AndroidEntryPoint
public class PaymentNotificationSettingsActivity :
    Hilt_PaymentNotificationSettingsActivity<PaymentNotificationSettingsFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.payment_card_expiry, true)
    }

    /**
     * Up returns to SettingsActivity. It finishes if SettingsActivity is the second-to-last
     * tracked activity and starts it otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
