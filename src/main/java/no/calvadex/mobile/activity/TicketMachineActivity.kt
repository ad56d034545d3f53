/*
 * Activity shell for the ticket machine fragment; beyond hosting, it only fixes the up target.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.TicketMachineFragment

/**
 * Hosts TicketMachineFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class TicketMachineActivity : Hilt_TicketMachineActivity<TicketMachineFragment>() {

    /**
     * Passes the item and MainActivity to handleUp and returns that call's result unchanged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
