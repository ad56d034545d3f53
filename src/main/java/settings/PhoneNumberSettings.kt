/*
 * Reads and sets the phone card's dismissed flag through RegistrationCardPreferences.
 */
package settings

import android.content.Context
import preferences.RegistrationCardPreferences

/** Whether the user chose "don't show again" on a phone-registration card (RegistrationCardPreferences). */
object PhoneNumberSettings {
    @JvmStatic
    fun isPromptDismissed(context: Context): Boolean = RegistrationCardPreferences.isDismissed(context)

    @JvmStatic
    fun setPromptDismissed(context: Context, dismissed: Boolean) {
        // Only true is written; passing false leaves the stored flag as it is.
        if (dismissed) RegistrationCardPreferences.setDismissed(context)
    }
}
