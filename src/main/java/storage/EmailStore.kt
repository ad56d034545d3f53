/*
 * Reads the stored email address on every call and wraps it in a new Email.
 */
package storage

import android.content.Context
import models.Email
import preferences.UserPreferences

/** The registered receipt email (the "Email.Address" setting the email screen stores). */
object EmailStore {
    @JvmStatic
    fun load(context: Context): Email = Email(UserPreferences.getEmail(context).address)
}
