/*
 * Hosts StatisticsSettingsFragment under a toolbar titled with the feedback string, with an up
 * arrow shown.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.StatisticsSettingsFragment
import ui.setupToolbar

@AndroidEntryPoint
class StatisticsSettingsActivity :
    Hilt_StatisticsSettingsActivity<StatisticsSettingsFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.feedback, true)
    }

    /**
     * Up goes back to SettingsActivity through handleUp. It finishes when SettingsActivity is the
     * tracked activity below, and starts it otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
