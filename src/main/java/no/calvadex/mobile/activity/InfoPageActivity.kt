package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.feature.infopage.InfoPageFragment

/**
 * Hosts InfoPageFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class InfoPageActivity : Hilt_InfoPageActivity<InfoPageFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
