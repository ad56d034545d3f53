/*
 * Hosts the migration-done fragment, sets the toolbar title, and sends every menu selection to
 * handleUp with MainActivity as the target.
 */
package no.calvadex.mobile.feature.migrationDoneInfo

import android.os.Bundle
import android.view.MenuItem
import app.remote.ToolbarHelper
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.MainActivity

class MigrationDoneInfoActivity :
    Hilt_MigrationDoneInfoActivity<MigrationDoneInfoFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(
            this,
            R.string.migration_done_title,
            true
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item goes through handleUp, not only the up button, and its return value is passed
        // back unchanged.
        return handleUp(item, MainActivity::class.java)
    }
}
