package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import ui.getToolbarView

/**
 * Country code picker shown without the shared toolbar.
 */
@AndroidEntryPoint
public class PickPhoneCountryCodeActivity :
    Hilt_PickPhoneCountryCodeActivity<PickPhoneCountryCodeFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment supplies its own header, so the shared toolbar is hidden.
        getToolbarView(this).visibility = View.GONE
    }
}
