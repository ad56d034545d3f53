/*
 * Hosts PickDateFragment with a toolbar whose title comes from the PickDateArgs bundle in the
 * launching intent. Pressing up ends the screen with RESULT_CANCELED.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.PickDateFragment
import picker.PickDateArgs
import ui.setupToolbarTitle

@AndroidEntryPoint
public class PickDateActivity : Hilt_PickDateActivity<PickDateFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.getBundleExtra(PickDateArgs.BUNDLE.extraName())
        // If the intent has no bundle extra, the title falls back to an empty string, so the
        // toolbar is still set up, just without text.
        val title = bundle?.let { PickDateArgs(it).value } ?: ""

        setupToolbarTitle(this, title, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
