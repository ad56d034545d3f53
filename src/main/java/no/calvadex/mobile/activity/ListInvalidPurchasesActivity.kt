package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ListInvalidPurchasesFragment

/**
 * Hosts ListInvalidPurchasesFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ListInvalidPurchasesActivity : Hilt_ListInvalidPurchasesActivity<ListInvalidPurchasesFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
