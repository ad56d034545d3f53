/*
 * Hosts RenewTicketFragment with its toolbar configured and then hidden. Up goes through handleUp
 * toward MainActivity.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RenewTicketFragment
import ui.getToolbarView
import ui.setupToolbar

@AndroidEntryPoint
public class RenewTicketActivity : Hilt_RenewTicketActivity<RenewTicketFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs first so the toolbar is configured; it is then set to GONE and takes no
        // space.
        setupToolbar(this, R.string.notification, true)
        getToolbarView(this).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
