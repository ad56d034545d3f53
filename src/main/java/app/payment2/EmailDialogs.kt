package app.payment2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.DialogText
import app.dialog.EmailInputDialog
import app.dialog.MessageDialog
import app.dialog.SelectionCallback
import app.ticket2.TrimmedText

// The email screen's dialog (EmailInputDialog), found by its class-name tag like the other finders.

/** The email dialog shown in [fragmentManager], if any (it outlives a recreation of its screen). */
fun FavoriteActions.Companion.findDialog(fragmentManager: FragmentManager): EmailInputDialog? =
    fragmentManager.findFragmentByTag(EmailInputDialog::class.java.name) as? EmailInputDialog

/** The email dialog with [data]'s texts, prefilled with [email]; [allowEmpty] lets an empty field pass. */
fun FavoriteActions.Companion.newInstance(data: DialogText, email: TrimmedText, allowEmpty: Boolean): EmailInputDialog =
    EmailInputDialog().apply {
        arguments = MessageDialog.createArguments(data).apply {
            putBundle(TrimmedText.COMPANION.bundleKey(), email.toBundle())
            putBoolean("allowEmptyField", allowEmpty)
        }
    }

/** Gives the entered address to [callback]. */
fun EmailInputDialog.setSelectionCallback(callback: SelectionCallback) = setOnInputEmailListener(callback)

/** Shows the dialog over [target]'s screen, under its class-name tag. */
fun EmailInputDialog.showWithTarget(target: Fragment) {
    show(target.parentFragmentManager, EmailInputDialog::class.java.name)
}
