/*
 * Hosts RestoreFromPhoneNumberFragment under a toolbar titled with the restore-phone-number
 * string.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RestoreFromPhoneNumberFragment
import ui.setupToolbar

@AndroidEntryPoint
public class RestoreFromPhoneNumberActivity :
    Hilt_RestoreFromPhoneNumberActivity<RestoreFromPhoneNumberFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.restore_phone_number, true)
    }

    /**
     * Unlike handleUp, up here only finishes, with no result and no tracker check, returning to
     * whatever activity is below. Other items reach the inherited handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
