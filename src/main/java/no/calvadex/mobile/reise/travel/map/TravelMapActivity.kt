/*
 * Hosts a map fragment in an activity with a toolbar, and creates a crisis item provider only when
 * a boolean resource enables it. Activity results with request code 4 are passed on to the hosted
 * fragment, the maps renderer chosen at startup is logged, and the toolbar's home button closes
 * the screen with a cancelled result.
 */
package no.calvadex.mobile.reise.travel.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import app.crisis.CrisisItemProvider
import dagger.hilt.android.AndroidEntryPoint
import app.service.Logger2
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.map.MapFragment
import app.remote.ToolbarHelper

@AndroidEntryPoint
class TravelMapActivity : Hilt_TravelMapActivity<MapFragment>(), OnMapsSdkInitializedCallback {

    private val TAG = "TravelMapActivity"

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4 is forwarded to the fragment; every other result is handled by the
        // superclass alone.
        if (requestCode == 4) {
            // The `== true` check treats a null fragment as false, so a result is forwarded only
            // when the fragment exists and is attached.
            if (singleFragment?.isAdded == true) {
                singleFragment!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarHelper.setupToolbar(this, "TravelMapActivity", true)

        // The provider is built with this activity but not kept in a field here.
        if (resources.getBoolean(R.bool.crisesEnabled)) {
            CrisisItemProvider(this)
        }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Any renderer value other than LATEST or LEGACY falls to the empty else branch and is not
        // logged.
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Logger2.d(TAG,"The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Logger2.d(TAG,"The legacy version of the renderer is used.")
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The caller receives RESULT_CANCELED, not a result, when the user leaves through the
            // home button.
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
