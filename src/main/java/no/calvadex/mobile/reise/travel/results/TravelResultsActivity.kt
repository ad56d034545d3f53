/*
 * Shows a travel results fragment in an activity whose toolbar is titled with the localized
 * select-journey string, set up the same way as the map activity's toolbar.
 */
package no.calvadex.mobile.reise.travel.results

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import app.remote.ToolbarHelper

@AndroidEntryPoint
class TravelResultsActivity : Hilt_TravelResultsActivity<TravelResultsFragment>() {

    private val TAG: String = "TravelResultsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(this, getString(R.string.select_journey), true)
    }
}
