package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ListRestoreFragment

/**
 * Hosts ListRestoreFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class ListRestoreActivity : Hilt_ListRestoreActivity<ListRestoreFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
