/*
 * An activity shell for the fragment named in its type argument, whose only behavior of its own is
 * routing the up button to SettingsActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ChangeFareLimitPasswordFragment

/**
 * Hosts ChangeFareLimitPasswordFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class ChangeFareLimitPasswordActivity : Hilt_ChangeFareLimitPasswordActivity<ChangeFareLimitPasswordFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
