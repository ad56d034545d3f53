package no.calvadex.mobile.activity

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import ui.setupToolbar

/**
 * Screen for registering a phone number, hosting its fragment through the single-fragment base.
 */
@AndroidEntryPoint
public class PhoneRegistrationActivity :
    Hilt_PhoneRegistrationActivity<PhoneRegistrationFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.phone_number, true)
    }

    /**
     * Up reports a cancelled result to the caller before closing, so the caller can tell it apart
     * from a completed registration.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
