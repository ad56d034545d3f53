/*
 * Activity shell for the ticket notification settings fragment that titles its toolbar and sends
 * up navigation back to the settings screen rather than the main one.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment
import ui.setupToolbar

/**
 * Hosts TicketNotificationSettingsFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class TicketNotificationSettingsActivity : Hilt_TicketNotificationSettingsActivity<TicketNotificationSettingsFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Comes after super.onCreate so the base activity is created before the toolbar gets the
        // ticket notifications title.
        setupToolbar(this, R.string.ticket_notifications, true)
    }

    /**
     * Up goes to SettingsActivity, unlike the sibling hosts, which return to MainActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
