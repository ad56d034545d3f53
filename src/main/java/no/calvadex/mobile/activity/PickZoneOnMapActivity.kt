/*
 * Hosts PickZoneOnMapFragment with a toolbar titled from a char-sequence extra supplied by the
 * caller. Up ends the screen with RESULT_CANCELED.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.PickZoneOnMapFragment
import ui.setupToolbarTitle

@AndroidEntryPoint
public class PickZoneOnMapActivity : Hilt_PickZoneOnMapActivity<PickZoneOnMapFragment>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is read from the extra keyed "t". If the caller set none, getCharSequenceExtra
        // returns null and that null is passed on as the title.
        setupToolbarTitle(this, intent.getCharSequenceExtra("t"), true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
