/*
 * Hosts PickPaymentFragment under a toolbar titled with the pick-form-of-payment string, with an
 * up arrow shown.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.PickPaymentFragment
import ui.setupToolbar

@AndroidEntryPoint
public class PickPaymentActivity : Hilt_PickPaymentActivity<PickPaymentFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.pick_form_of_payment, true)
    }

    /**
     * Up finishes with RESULT_CANCELED instead of navigating, so a screen started for a result
     * reports a cancel. Other items reach the inherited handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
