/*
 * A parcelable consent record whose extra getters expose the same stored fields under the names
 * other code reads: id is the legal-basis reference and userApproved mirrors isApproved. As a data
 * class, its equality and copy cover all five constructor fields and none of the derived getters.
 */
package consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One consent from the profile ("v2/profile" consents connected to the PHONE data type): its
 * legal-basis reference, texts, whether it is required and whether the user approved it.
 */
@Parcelize
data class Consent(
    val legalBasisRef: String,
    val name: String,
    val desc: String,
    val isRequired: Boolean,
    val isApproved: Boolean,
) : Parcelable {

    /** The server addresses a consent by its legal-basis reference ("v2/profile/consent/{id}"). */
    val id: String
        get() = legalBasisRef

    /** The name sent back to the server ("userApproved"). */
    val userApproved: Boolean
        get() = isApproved

    /** A required consent cannot be withdrawn without removing the phone number. */
    val requiresPhoneNumber: Boolean
        get() = isRequired

    val isPhoneConsent: Boolean
        get() = isRequired
}
