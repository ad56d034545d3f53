/*
 * Activity shell for the third-party launcher fragment; its own code decides only where up
 * navigation goes.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ThirdPartyLauncherFragment

/**
 * Hosts ThirdPartyLauncherFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ThirdPartyLauncherActivity : Hilt_ThirdPartyLauncherActivity<ThirdPartyLauncherFragment>() {

    /**
     * Every menu item goes to handleUp with MainActivity as the up target, and its Boolean is
     * returned as the menu result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
