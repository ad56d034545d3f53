/*
 * Hosts RestoreFromInstanceNameFragment under a toolbar titled with the app id string.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RestoreFromInstanceNameFragment
import ui.setupToolbar

@AndroidEntryPoint
public class RestoreFromInstanceNameActivity :
    Hilt_RestoreFromInstanceNameActivity<RestoreFromInstanceNameFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.app_id, true)
    }

    /**
     * Up just finishes, setting no result and starting nothing, so the user lands on whichever
     * activity lies below. Other items go to the inherited handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
