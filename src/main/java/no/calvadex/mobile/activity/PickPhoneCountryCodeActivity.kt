/*
 * Hosts PickPhoneCountryCodeFragment with the shared toolbar hidden. createIntent builds a plain
 * launching intent for this class with no extras.
 */
package no.calvadex.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import ui.getToolbarView

@AndroidEntryPoint
public class PickPhoneCountryCodeActivity :
    Hilt_PickPhoneCountryCodeActivity<PickPhoneCountryCodeFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // GONE, not INVISIBLE, so the hidden toolbar takes up no layout space and the fragment's
        // content can use that area.
        getToolbarView(this).visibility = View.GONE
    }

    public companion object {
        @JvmStatic
        public fun createIntent(context: Context): Intent =
            Intent(context, PickPhoneCountryCodeActivity::class.java)
    }
}
