/*
 * Builds an Account from the stored e-mail record, keeping the whole record but exposing its
 * address only when it is not blank.
 */
package account

import android.content.Context
import storage.EmailStore

/** The account details a screen reads: the registered receipt e-mail (null when none). */
class Account(@JvmField val email: String?, @JvmField val address: app.ticket2.TrimmedText)

object AccountStore {
    @JvmStatic
    fun get(context: Context): Account {
        val email = EmailStore.load(context)
        return Account(email.address?.takeIf { it.isNotBlank() }, email)
    }
}
