/*
 * Collects what the pickup-code screen reads from a TicketWrapper2 and the names it calls on
 * views, dialogs and intents. Small holder classes carry the values: pickupCode joins the raw
 * reference and code with the display status and the product name, and zoneInfo splits the area
 * description into a label and its zones. The other members hand straight to existing methods:
 * button listeners, card actions, error dialogs, dialog text for a message code, the e-mail dialog
 * listener, and intent factories for phone registration, e-mail registration and this screen. The
 * raw purchase time is in seconds, and purchasedAt multiplies it by 1000, so 1700000000 becomes
 * 1700000000000 milliseconds.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.dialog.DialogText
import app.dialog.EmailInputDialog
import app.fragment.controller.ErrorDialogController
import app.model.TicketWrapper2
import app.pickup.PickupStatus
import app.ticket.CardAction
import dialogs.OnEmailEnteredListener
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.restful.MessageCode
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.PurchaseDetailsView
import shared.ErrorActions
import ticket.AreaDescription
import java.io.Serializable

/** A pickup code's own facts as the pickup-code screen reads them (pcw.pickupCode). */
class PickupCodeFacts(
    @JvmField val reference: String,
    @JvmField val status: PickupStatus,
    @JvmField val title: String,
    @JvmField val code: String
)

/** The stored code's reference, status, product name (its title) and the code itself. */
val TicketWrapper2.pickupCode: PickupCodeFacts
    get() = PickupCodeFacts(raw.pickupCodeRef, displayStatus(), productName, raw.pickupCode)

/** The travellers ("1 voksen, 1 barn"). */
fun TicketWrapper2.passengersText(): String = getProfileSummary()

/** Where the code's ticket is valid: the area's label and its zones. */
class PickupCodeZoneInfo(@JvmField val label: CharSequence, @JvmField val zones: CharSequence)

/**
 * The area description is built once, and abbreviated is passed to it unchanged.
 */
fun TicketWrapper2.zoneInfo(context: Context, abbreviated: Boolean): PickupCodeZoneInfo {
    // One call supplies both the label and the zones, so the two always describe the same area.
    val area: AreaDescription = getAreaDescription(context, abbreviated)
    // desc becomes the label and areaReference becomes the zones text.
    return PickupCodeZoneInfo(area.desc, area.areaReference)
}

/** When the code was bought, epoch milliseconds. */
fun TicketWrapper2.purchasedAt(): Long = raw.purchased * 1000

/** The pickup-code screen's status line: its label and banner colour. */
class PickupCodeDisplayStatus(@JvmField val status: PickupStatus, @JvmField val label: CharSequence, @JvmField val colorRes: Int)

/** The button actions of the purchase details (the ticket screen's onChange). */
var PurchaseDetailsView.actionListener: (() -> Unit)?
    get() = onChange
    set(value) { onChange = value }

/** Sets the card's two buttons (setActions). */
fun CardNotificationPanel.a(positiveAction: CardAction?, negativeAction: CardAction?) = setActions(positiveAction, negativeAction)

/** An error dialog for [exception]; [action] is what closing it does (only the plain close is known). */
fun ErrorDialogController.showError(exception: AppException, action: ErrorActions) = showError(exception, 0)

/** The server message of the exception's code as dialog texts (its own OK button). */
fun MessageCodeException.toDialogContent(context: Context): DialogText =
    MessageCode.fromCode(context, code).text.let { DialogText(it.title, it.message, context.getString(android.R.string.ok), null) }

/** The e-mail dialog's listener (setOnInputEmailListener). */
fun EmailInputDialog.setListener(listener: OnEmailEnteredListener) = setOnInputEmailListener(listener)

/** The phone-registration screen, opened from a pickup code (app.phoneregistration.PhoneRegistrationIntents). */
object PhoneRegistrationIntents {
    // The source is always IntentKey.TICKET_VIEW; callers cannot pass another one.
    fun create(context: Context): Intent =
        app.phoneregistration.PhoneRegistrationIntents.createIntent(context, app.callbacks.IntentKey.TICKET_VIEW)
}

/** The e-mail registration screen, giving its address back when [returnResult]. */
fun EmailRegistrationFragment.Companion.newIntent(context: Context, returnResult: Boolean): Intent =
    createIntent(context, returnResult)

/** The pickup-code screen for [pcw] (ViewPickupCodeIntents). */
fun ViewPickupCodeFragment.Companion.createIntent(context: Context, pcw: TicketWrapper2, serviceFailure: Serializable?, showReceipt: Boolean): Intent =
    ViewPickupCodeIntents.createIntent(context, pcw, serviceFailure, showReceipt)
