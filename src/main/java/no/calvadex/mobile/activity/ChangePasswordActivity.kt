/*
 * An activity shell for the fragment in its type argument, whose only behavior of its own is
 * sending up to SettingsActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ChangePasswordFragment

/**
 * Hosts ChangePasswordFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class ChangePasswordActivity : Hilt_ChangePasswordActivity<ChangePasswordFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
