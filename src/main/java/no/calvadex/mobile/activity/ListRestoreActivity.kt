/*
 * Hosts the restore fragment under a titled toolbar with the up arrow shown, and sends up back to
 * SettingsActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ListRestoreFragment
import ui.setupToolbar

/**
 * Hosts ListRestoreFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class ListRestoreActivity : Hilt_ListRestoreActivity<ListRestoreFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this, R.string.restore_tickets, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
