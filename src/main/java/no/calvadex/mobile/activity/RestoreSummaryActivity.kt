/*
 * Hosts RestoreSummaryFragment under a toolbar titled with the restore string, with an up arrow.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RestoreSummaryFragment
import ui.setupToolbar

@AndroidEntryPoint
public class RestoreSummaryActivity :
    Hilt_RestoreSummaryActivity<RestoreSummaryFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.restore, true)
    }

    /**
     * Up returns to SettingsActivity: finish if it is the second-to-last tracked activity,
     * otherwise start it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
