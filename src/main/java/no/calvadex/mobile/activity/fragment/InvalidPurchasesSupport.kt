package no.calvadex.mobile.activity.fragment

import app.dialog.EmailInputDialog
import app.dialog.DialogText
import app.model.TicketDetails
import app.model.TicketModel
import app.payment2.FavoriteActions
import app.service.Logger2
import app.ticket2.TrimmedText
import androidx.fragment.app.FragmentManager
import helpers.FragmentHelper
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel

// Pieces the expired-purchases (receipts) screen calls under its own names.

/** The list screen's call form of [InvalidPurchasesViewModel.isActionModeActive]. */
fun InvalidPurchasesViewModel.isActionModeActive(): Boolean = isActionModeActive

/** A purchase whose receipt may be sent on: a ticket as its own rule says, a pickup code always. */
fun TicketModel.isTransferable(): Boolean = if (this is TicketDetails) isTransferable() else true

/** An event line of the receipts screen's action bar (debug-only lines when [debugOnly]). */
fun Logger2.logEvent(tag: String?, message: String?, debugOnly: Boolean) = log(tag, message, debugOnly)

/** The receipt email dialog with [data]'s texts, prefilled with [email] (the ticket screen's email dialog). */
fun FavoriteActions.Companion.createEmailDialog(data: DialogText, email: TrimmedText, allowEmpty: Boolean): EmailInputDialog =
    FragmentHelper.inputEmailDialog(data, email, allowEmpty)

/** The email dialog shown in [fragmentManager], if any. */
fun FavoriteActions.Companion.findEmailDialog(fragmentManager: FragmentManager): EmailInputDialog? =
    FragmentHelper.findInputEmailDialog(fragmentManager)

/** A purchase's id in log lines: its code (ticket number or pickup code). */
val TicketModel.id: String get() = code

/** The dialog texts by name (the receipts screen names them; DialogText's constructor is Java's). */
fun DialogText(title: CharSequence, message: CharSequence, okMessage: CharSequence, cancelMessage: CharSequence?): DialogText =
    app.dialog.DialogText(title, message, okMessage, cancelMessage)

/** The e-mail registration screen's intent (EmailRegistrationIntents.createIntent), as the receipts screen names it. */
fun EmailRegistrationFragment.Companion.createIntent(context: android.content.Context, returnResult: Boolean): android.content.Intent =
    EmailRegistrationIntents.createIntent(context, returnResult)
