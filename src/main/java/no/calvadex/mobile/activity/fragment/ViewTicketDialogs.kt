/*
 * Finds and builds the ticket screen's dialogs. The finders look a dialog up by its class's full
 * name as the tag, and return null when no fragment has that tag or the tagged fragment is of
 * another type. So a dialog is found only if it was shown under that same tag. The builders make
 * the inspection dialog already updated to a ticket and a time, and the e-mail dialog whose
 * arguments hold its texts, the prefilled address and whether empty input may pass.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog.EmailInputDialog
import app.dialog.InspectionDialogFragment
import app.model.SecureTicket
import app.payment2.TicketService
import dialogs.ClockWarningDialog
import dialogs.OnEmailEnteredListener

// The ticket screen's dialogs, found by their class-name tags like TicketService's other finders.

fun TicketService.Companion.findInspectionDialog(fragmentManager: FragmentManager): InspectionDialogFragment? =
    fragmentManager.findFragmentByTag(InspectionDialogFragment::class.java.name) as? InspectionDialogFragment

/**
 * Finds the clock-warning dialog the same way, by its class name as the tag.
 */
fun TicketService.Companion.findClockWarningDialog(fragmentManager: FragmentManager): ClockWarningDialog? =
    fragmentManager.findFragmentByTag(ClockWarningDialog::class.java.name) as? ClockWarningDialog

/** The inspection view (QR code / animation) of [ticket] at [now]. */
fun TicketService.Companion.inspectionDialog(ticket: SecureTicket, now: Long, context: Context): InspectionDialogFragment =
    InspectionDialogFragment().also { it.update(ticket, now, context) }

/** Shows the inspection view's ticket as at [now]. */
fun InspectionDialogFragment.update(ticket: SecureTicket, now: Long, context: Context) = showInspection(ticket, now, context)

/** The email dialog shown in [fragmentManager], if any. */
fun helpers.FragmentHelper.findInputEmailDialog(fragmentManager: FragmentManager): EmailInputDialog? =
    fragmentManager.findFragmentByTag(EmailInputDialog::class.java.name) as? EmailInputDialog

/** The receipt email dialog with [data]'s texts, prefilled with [email]; [allowEmpty] lets an empty field pass. */
fun helpers.FragmentHelper.inputEmailDialog(data: app.dialog.DialogText, email: models.Email, allowEmpty: Boolean): EmailInputDialog =
    EmailInputDialog().apply {
        // Starts from the message dialog's argument bundle for the texts and adds the e-mail
        // fields to it, so one bundle carries everything.
        arguments = app.dialog.MessageDialog.createArguments(data).apply {
            // The prefilled address goes in as a nested bundle under the key taken from
            // TrimmedText's companion.
            putBundle(app.ticket2.TrimmedText.COMPANION.bundleKey(), email.toBundle())
            // Stored under the literal key "allowEmptyField".
            putBoolean("allowEmptyField", allowEmpty)
        }
    }

/** Gives the email dialog's entered address to [listener]. */
fun EmailInputDialog.setOnEmailEnteredListener(listener: OnEmailEnteredListener) = setOnInputEmailListener(listener)
