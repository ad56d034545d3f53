package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment

/**
 * Hosts AdvancedSettingsFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class AdvancedSettingsActivity : Hilt_AdvancedSettingsActivity<AdvancedSettingsFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
