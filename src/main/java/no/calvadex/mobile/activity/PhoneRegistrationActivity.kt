/*
 * Hosts PhoneRegistrationFragment under a toolbar titled with the phone number string. The up
 * arrow counts as a cancel: it sets RESULT_CANCELED and finishes rather than navigating to another
 * screen. Callers build the launching intent with createIntent, which packs three extras: the
 * consent data, an optional country code and the source key's enum name.
 */
package no.calvadex.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.callbacks.IntentKey
import consent.DataAndConsents
import countries.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import ui.setupToolbar

@AndroidEntryPoint
public class PhoneRegistrationActivity :
    Hilt_PhoneRegistrationActivity<PhoneRegistrationFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(this, R.string.phone_number, true)
    }

    /**
     * Only the home item is consumed, by returning true after finishing. Any other item falls
     * through to the inherited handler.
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

    public companion object {
        /**
         * Opens this screen with the consents, the chosen country code and the caller's source
         * (as its enum name).
         */
        @JvmStatic
        public fun createIntent(
            context: Context?,
            dataAndConsents: DataAndConsents,
            countryCode: CountryCode?,
            source: IntentKey,
        ): Intent =
            Intent(context, PhoneRegistrationActivity::class.java)
                .putExtra(DataAndConsents.EXTRA_KEY, dataAndConsents)
                .putExtra(CountryCode.extraKey, countryCode)
                .putExtra(IntentKey.extraKey, source.name)
    }
}
