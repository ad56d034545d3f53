package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.EmailRegistrationFragment

/**
 * Hosts EmailRegistrationFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class EmailRegistrationActivity : Hilt_EmailRegistrationActivity<EmailRegistrationFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
