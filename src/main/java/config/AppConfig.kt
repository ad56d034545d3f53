/*
 * Gives screens one access point to settings. Its phone-number reader asks PhoneNumberStore again
 * on every call, so nothing is cached.
 */
package config

import android.content.Context
import phone.PhoneNumberStore

/** The app's settings as screens read them. */
object AppConfig {
    /** Whether a phone number is registered (PhoneNumberStore). */
    @JvmField
    val phoneNumberSettings = PhoneNumberSettingsReader()

    class PhoneNumberSettingsReader {
        fun hasPhoneNumber(context: Context): Boolean = PhoneNumberStore.hasPhoneNumber(context)
    }
}
