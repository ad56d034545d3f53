/*
 * Hosts the info page fragment under a titled toolbar with the up arrow shown, and sends up to
 * MainActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.infopage.InfoPageFragment
import ui.setupToolbar

/**
 * Hosts InfoPageFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class InfoPageActivity : Hilt_InfoPageActivity<InfoPageFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.info_page, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
