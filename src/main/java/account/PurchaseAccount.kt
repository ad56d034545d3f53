/*
 * Gives the purchase screen its settings store, the terms check, and the password and
 * payment-session state. The last two are kept as keys in that same default settings store. Each
 * object only forwards to the shared holders or edits one preference.
 */
package account

import android.content.Context
import android.content.SharedPreferences
import instance.BackupSupport
import instance.NetworkSettings
import instance.PreferencesHolder

/** The user settings (PreferencesHolder.defaultSettings) the purchase screen writes to. */
object AppPreferences {
    @JvmStatic
    fun from(context: Context): SharedPreferences = PreferencesHolder.defaultSettings.getSettings(context)
}

/** Whether the current terms of use (version 3) were accepted. */
object TermsOfUse {
    @JvmStatic
    fun isAccepted(context: Context): Boolean = NetworkSettings.DEFAULT_CONFIG.hasAcceptedTerms(context)
}

/** The account state the purchase screen checks: password, password block, payment session. */
object UserAccount {
    /**
     * These keys live in the default settings, so renaming either one leaves any previously stored
     * value unread.
     */
    private const val PASSWORD_BLOCKED_UNTIL = "passwordBlockedUntil"
    private const val PAYMENT_SESSION = "paymentSession"

    @JvmStatic
    fun hasPassword(context: Context): Boolean = BackupSupport.hasPassword(context)

    /** Marks the password blocked until [blockedUntil] (epoch millis), or with no known end. */
    @JvmStatic
    fun setPasswordBlocked(context: Context, blockedUntil: Long?) {
        // A null end is stored as Long.MAX_VALUE, so a reader comparing the value with the current
        // time sees a block that never ends; apply() updates memory at once and writes to disk
        // later.
        AppPreferences.from(context).edit().putLong(PASSWORD_BLOCKED_UNTIL, blockedUntil ?: Long.MAX_VALUE).apply()
    }

    /** Forgets the payment session kept for the last used payment method. */
    @JvmStatic
    fun resetPaymentSession(context: Context) {
        AppPreferences.from(context).edit().remove(PAYMENT_SESSION).apply()
    }
}
