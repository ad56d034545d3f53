package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment

/**
 * Hosts TicketNotificationSettingsFragment; up leads back to the settings screen.
 */
@AndroidEntryPoint
public class TicketNotificationSettingsActivity : Hilt_TicketNotificationSettingsActivity<TicketNotificationSettingsFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, SettingsActivity::class.java)
}
