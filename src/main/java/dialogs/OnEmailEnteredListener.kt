/*
 * onSelection forwards the dialog's trimmed text unchanged, so a lambda that implements only
 * onEmailEntered serves as the dialog's callback.
 */
package dialogs

import app.dialog.SelectionCallback
import app.ticket2.TrimmedText
import models.Email

/** Gets the address entered in the email dialog (EmailInputDialog's selection, as an Email). */
fun interface OnEmailEnteredListener : SelectionCallback {
    fun onEmailEntered(email: Email)

    override fun onSelection(trimmedText: TrimmedText) = onEmailEntered(trimmedText)
}
