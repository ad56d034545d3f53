/*
 * Wraps the stored email address in a new TrimmedText on every call to load, reading the
 * preference each time.
 */
package session

import android.content.Context
import app.ticket2.TrimmedText
import preferences.UserPreferences

/** The user's registered receipt email ("Email.Address"); its text is null when none is registered. */
object UserSession {
    @JvmStatic
    fun load(context: Context): TrimmedText = TrimmedText(UserPreferences.getEmail(context).address)
}
