/*
 * Reads the receipt email from PreferencesHolder's preferences into an Email value.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import instance.PreferencesHolder

/** The user's settings (receipt email, auto-receipt), in the default settings preferences. */
object UserPreferences {
    /** The receipt email address, as the email screen stores it under "Email.Address". */
    class Email(@JvmField val address: String?) {
        /**
         * A missing address prints as an empty string rather than "null".
         */
        override fun toString(): String = address ?: ""
    }

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = PreferencesHolder.getPreferences(context)

    /**
     * With no stored address it still returns an Email, whose address is null.
     */
    @JvmStatic
    fun getEmail(context: Context): Email = Email(getSharedPreferences(context).getString("Email.Address", null))
}
