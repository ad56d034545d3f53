/*
 * A parcelable bundle of an optional phone number and its consent list. @Parcelize needs both
 * PhoneNumber and Consent to be parcelable so the whole record can travel in one intent extra.
 */
package consent

import android.os.Parcelable
import app.phone.PhoneNumber
import kotlinx.parcelize.Parcelize

/**
 * The user's registered phone number (if any) with the consents that go with it, as read from and
 * sent to "v2/profile"; passed between the registration screens as an intent extra.
 */
@Parcelize
data class DataAndConsents(
    val phoneNumber: PhoneNumber?,
    val consents: List<Consent>,
) : Parcelable {

    /** The phone number, read for its country code when registration events are logged. */
    val countryDetails: PhoneNumber?
        get() = phoneNumber

    companion object {
        const val EXTRA_KEY: String = "DataAndConsents"

        @JvmStatic
        val extraKey: String
            get() = EXTRA_KEY
    }
}
