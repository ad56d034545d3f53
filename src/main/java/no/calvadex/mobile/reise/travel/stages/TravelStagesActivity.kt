/*
 * Hosts TravelStagesFragment under a toolbar and handles its two ways out: the up button cancels
 * back to the caller, and a picked purchase is forwarded to MainActivity.
 */
package no.calvadex.mobile.reise.travel.stages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import app.purchase.parcel.ItemBase
import app.purchase.parcel.PickListener
import app.remote.ToolbarHelper

class TravelStagesActivity : Hilt_TravelStagesActivity<TravelStagesFragment>(), PickListener {
    private val TAG: String = "TravelStagesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(this, R.string.title_stops, showStartButton = true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar's start button, enabled by showStartButton in onCreate; it
        // reports RESULT_CANCELED to the caller before closing.
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The picked item goes in the extra keyed by ListPurchasesFragment.ON_PICKED_NEW_PURCHASE;
     * this method does not call finish, so the activity stays open.
     */
    override fun onPickedNewPurchase(event: ItemBase) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(ListPurchasesFragment.ON_PICKED_NEW_PURCHASE, event)
        startActivity(intent)
    }
}
