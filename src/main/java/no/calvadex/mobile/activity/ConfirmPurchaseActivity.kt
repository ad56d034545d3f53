package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment

/**
 * Hosts ConfirmPurchaseFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ConfirmPurchaseActivity : Hilt_ConfirmPurchaseActivity<ConfirmPurchaseFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
