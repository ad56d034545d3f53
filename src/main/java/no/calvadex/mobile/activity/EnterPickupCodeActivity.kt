package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.EnterPickupCodeFragment

/**
 * Hosts EnterPickupCodeFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class EnterPickupCodeActivity : Hilt_EnterPickupCodeActivity<EnterPickupCodeFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
