package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog.BaseInputDialog
import app.model.SecureTicket
import app.payment2.TicketService
import dialogs.ClockWarningDialog
import dialogs.OnEmailEnteredListener

// The ticket screen's dialogs, found by their class-name tags like TicketService's other finders.
// BYNAME stand-offs (claims.txt): the inspection view (app.dialog.InspectionDialogFragment) and the
// email dialog (app.dialog.EmailInputDialog) are still listed, so they are made and called by name
// here; when they compile, these return them directly.

private const val INSPECTION_DIALOG = "app.dialog.InspectionDialogFragment"
private const val EMAIL_DIALOG = "app.dialog.EmailInputDialog"

fun TicketService.Companion.findInspectionDialog(fragmentManager: FragmentManager): BaseInputDialog? =
    fragmentManager.findFragmentByTag(INSPECTION_DIALOG) as? BaseInputDialog

fun TicketService.Companion.findClockWarningDialog(fragmentManager: FragmentManager): ClockWarningDialog? =
    fragmentManager.findFragmentByTag(ClockWarningDialog::class.java.name) as? ClockWarningDialog

/** The inspection view (QR code / animation) of [ticket] at [now]. */
fun TicketService.Companion.inspectionDialog(ticket: SecureTicket, now: Long, context: Context): BaseInputDialog =
    (Class.forName(INSPECTION_DIALOG).getDeclaredConstructor().newInstance() as BaseInputDialog).also { it.update(ticket, now, context) }

/** Shows the inspection view's ticket as at [now] (InspectionDialogFragment.showInspection). */
fun BaseInputDialog.update(ticket: SecureTicket, now: Long, context: Context) {
    javaClass.getMethod("showInspection", SecureTicket::class.java, Long::class.javaPrimitiveType, Context::class.java)
        .invoke(this, ticket, now, context)
}

/** The email dialog shown in [fragmentManager], if any. */
fun helpers.FragmentHelper.findInputEmailDialog(fragmentManager: FragmentManager): BaseInputDialog? =
    fragmentManager.findFragmentByTag(EMAIL_DIALOG) as? BaseInputDialog

/** The receipt email dialog with [data]'s texts, prefilled with [email]; [allowEmpty] lets an empty field pass. */
fun helpers.FragmentHelper.inputEmailDialog(data: app.dialog.DialogText, email: models.Email, allowEmpty: Boolean): BaseInputDialog =
    (Class.forName(EMAIL_DIALOG).getDeclaredConstructor().newInstance() as BaseInputDialog).apply {
        arguments = app.dialog.MessageDialog.createArguments(data).apply {
            putBundle(app.ticket2.TrimmedText.COMPANION.bundleKey(), app.ticket2.TrimmedText(email.address).toBundle())
            putBoolean("allowEmptyField", allowEmpty)
        }
    }

/** Gives the email dialog's entered address to [listener] (EmailInputDialog.setOnInputEmailListener). */
fun BaseInputDialog.setOnEmailEnteredListener(listener: OnEmailEnteredListener) {
    javaClass.getMethod("setOnInputEmailListener", app.dialog.SelectionCallback::class.java).invoke(this, listener)
}
