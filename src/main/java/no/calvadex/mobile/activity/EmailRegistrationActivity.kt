/*
 * Hosts the email registration fragment under a titled toolbar with the up arrow shown, and sends
 * up back to SettingsActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.EmailRegistrationFragment
import ui.setupToolbar

/**
 * Hosts EmailRegistrationFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class EmailRegistrationActivity : Hilt_EmailRegistrationActivity<EmailRegistrationFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called after super.onCreate so the base setup comes first, and true shows the up arrow.
        setupToolbar(this, R.string.email_address, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
