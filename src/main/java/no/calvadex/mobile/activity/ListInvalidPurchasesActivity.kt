/*
 * Hosts the invalid-purchases fragment under a toolbar titled with the invalid-tickets string and
 * the up arrow shown, and sends up to MainActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ListInvalidPurchasesFragment
import ui.setupToolbar

/**
 * Hosts ListInvalidPurchasesFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ListInvalidPurchasesActivity : Hilt_ListInvalidPurchasesActivity<ListInvalidPurchasesFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this, R.string.menu_invalid_tickets, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
