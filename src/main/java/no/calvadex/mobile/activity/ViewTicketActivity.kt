/*
 * Activity shell for the ticket view fragment; its only own code sets the up target.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ViewTicketFragment

/**
 * Hosts ViewTicketFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ViewTicketActivity : Hilt_ViewTicketActivity<ViewTicketFragment>() {

    /**
     * Up leads to MainActivity through handleUp, and its result is returned as is.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
