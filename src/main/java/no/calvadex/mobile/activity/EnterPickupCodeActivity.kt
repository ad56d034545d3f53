/*
 * Hosts the pickup-code fragment under a toolbar titled with the download-ticket string and the up
 * arrow shown, and sends up to MainActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.EnterPickupCodeFragment
import ui.setupToolbar

/**
 * Hosts EnterPickupCodeFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class EnterPickupCodeActivity : Hilt_EnterPickupCodeActivity<EnterPickupCodeFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this, R.string.menu_download_ticket, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
