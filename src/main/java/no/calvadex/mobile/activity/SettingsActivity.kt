/*
 * Hosts SettingsFragment under a toolbar titled with the settings string, with an up arrow.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.SettingsFragment
import ui.setupToolbar

@AndroidEntryPoint
public class SettingsActivity : Hilt_SettingsActivity<SettingsFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.settings, true)
    }

    /**
     * Up leads to MainActivity. It finishes if MainActivity is the tracked activity below this
     * one, and otherwise starts a new MainActivity intent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
