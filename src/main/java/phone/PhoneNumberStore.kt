/*
 * Answers from the profile held in FavoriteActions; no profile or no number both give false.
 */
package phone

import android.content.Context
import app.payment2.FavoriteActions

/** Whether the account has a registered phone number (the profile last read from or sent to v2/profile). */
object PhoneNumberStore {
    @JvmStatic
    fun hasPhoneNumber(context: Context): Boolean = FavoriteActions.profile?.phoneNumber != null
}
