package prefs

import android.content.Context
import app.ticket2.TrimmedText
import preferences.UserPreferences

/** The receipt email the email screen stores ("Email.Address" in the user's settings). */
object TariffZoneWrapper {
    /** The registered email, empty text when none is saved. */
    @JvmStatic
    fun getRegisteredEmail(context: Context): TrimmedText = TrimmedText(UserPreferences.getEmail(context).address)
}
