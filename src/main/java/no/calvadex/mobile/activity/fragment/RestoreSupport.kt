/*
 * Extension members used by the restore screens: intent factories for phone registration and for
 * the restore-from-app-id activity, a link-message dialog factory, and names on FormattedTextInput
 * for listening to changes, completeness, error state and clearing errors. Each one hands straight
 * to an existing member, so the behaviour belongs to those members.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.callbacks.IntentKey
import app.phoneregistration.PhoneRegistrationIntents
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment

/** The phone-registration screen opened from [source] (the restore summary's card): PhoneRegistrationIntents. */
fun PhoneRegistrationFragment.Companion.createIntent(context: Context, source: IntentKey): Intent =
    PhoneRegistrationIntents.createIntent(context, source)

/** A single-button dialog whose message may hold links (TicketService.createLinkMessageDialog). */
fun app.dialog.LinkMessageDialogFragment.Companion.newDialog(text: app.dialog.DialogText): app.dialog.LinkMessageDialogFragment =
    app.payment2.TicketService.createLinkMessageDialog(text)

/** The restore-from-app-id screen's names for FormattedTextInput: every change is told to [listener]. */
fun no.calvadex.mobile.view.module.FormattedTextInput.setTextChangedListener(listener: () -> Unit) {
    // The no-argument lambda is wrapped in an InputActionListener and assigned, replacing any
    // listener set before, so only the latest listener is called.
    textChangedListener = app.ticket.InputActionListener { listener() }
}

/** Whether every field of the input is filled (the app id is complete). */
fun no.calvadex.mobile.view.module.FormattedTextInput.hasInput(): Boolean = isComplete

/** Whether the input shows an error. */
fun no.calvadex.mobile.view.module.FormattedTextInput.hasError(): Boolean = isErrorShown

/** Clears the input's error. */
fun no.calvadex.mobile.view.module.FormattedTextInput.clearError() = clearErrors()

/** The restore-from-app-id screen (the restore list's "restore with app id"). */
fun RestoreFromInstanceNameFragment.Companion.newIntent(context: Context): Intent =
    Intent(context, no.calvadex.mobile.activity.RestoreFromInstanceNameActivity::class.java)
