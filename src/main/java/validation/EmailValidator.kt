package validation

import android.util.Patterns

/** Checks of entered email addresses. */
object EmailValidator {
    /** Whether [email] has the form of an email address (name@domain.tld). */
    @JvmStatic
    fun isValid(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
