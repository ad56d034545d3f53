/*
 * A settings activity that sets a titled toolbar with the up arrow shown and sends up back to
 * SettingsActivity.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment
import ui.setupToolbar

/**
 * Hosts AdvancedSettingsFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class AdvancedSettingsActivity : Hilt_AdvancedSettingsActivity<AdvancedSettingsFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the base class's own setup comes first; the true argument
        // asks for the up arrow.
        setupToolbar(this, R.string.advanced_settings, true)
    }

    /**
     * Delegates to the base class's handleUp, with SettingsActivity as the screen that up leads
     * to.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
