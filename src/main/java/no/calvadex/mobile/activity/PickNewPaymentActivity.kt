/*
 * Hosts PickNewPaymentFragment under a toolbar titled with the add-new-payment-reference string.
 * The up arrow ends the screen with RESULT_CANCELED, so a caller that started it for a result gets
 * a cancel back.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.PickNewPaymentFragment
import ui.setupToolbar

@AndroidEntryPoint
public class PickNewPaymentActivity : Hilt_PickNewPaymentActivity<PickNewPaymentFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.add_new_payment_reference, true)
    }

    /**
     * Only the home item is consumed here; every other item goes to the inherited handler.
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
