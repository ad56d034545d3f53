/*
 * Hosts RegistrationEnterPhoneNumberFragment and chooses the toolbar title from the required mode
 * extra. Modes whose kind is REGISTRATION get the registration string; any other mode gets the
 * phone number string. Up only finishes, with no result set.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import app.callbacks.IntentKey
import callbacks.IntentKeyKind
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import ui.setupToolbar

@AndroidEntryPoint
public class RegistrationEnterPhoneNumberActivity :
    Hilt_RegistrationEnterPhoneNumberActivity<RegistrationEnterPhoneNumberFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The mode extra is required. Without it, onCreate throws IllegalStateException and the
        // screen cannot open.
        val mode = intent.getStringExtra(IntentKey.MODE.extraName())
            ?: throw IllegalStateException()

        // The mode string must be an IntentKey enum name, or valueOf throws
        // IllegalArgumentException. For example, a key whose kind is REGISTRATION gives the
        // registration title.
        val headerTextRes = if (IntentKey.valueOf(mode).kind == IntentKeyKind.REGISTRATION) {
            R.string.registration
        } else {
            R.string.phone_number
        }

        setupToolbar(this, headerTextRes, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
