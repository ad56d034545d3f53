/*
 * Activity shell for the pickup-code fragment; it adds nothing but the up target.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ViewPickupCodeFragment

/**
 * Hosts ViewPickupCodeFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ViewPickupCodeActivity : Hilt_ViewPickupCodeActivity<ViewPickupCodeFragment>() {

    /**
     * Passes the item and MainActivity to handleUp, whose Boolean becomes the menu result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
