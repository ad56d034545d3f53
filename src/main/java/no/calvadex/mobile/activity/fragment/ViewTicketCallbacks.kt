package no.calvadex.mobile.activity.fragment

import android.content.Context
import no.calvadex.mobile.db.AppDatabase
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BackupInfo
import app.model.EncodedTicket
import app.model.SecureTicket
import app.model.TicketWrapper
import extensions.isUiReady
import models.TimeoutPurpose
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.restful.TraceId

/** Why the ticket screen stops observing the ticket worker (logged). */
enum class UnobserveReason { MESSAGE_RECEIVED, ON_DESTROY_CALLED }

/**
 * The ticket screen's ticket load (fetchSecureTicket): of the loaded tickets, the one the screen
 * shows (same ticket id), as a SecureTicket with its stored code data (tickets_data), to [onTicket].
 * Errors go to the screen's error dialog; a missing network shows the offline page.
 */
class SecureTicketCallback(
    context: Context,
    private val fragment: ViewTicketFragment,
    private val onTicket: (SecureTicket) -> Unit,
    private val dialogController: ErrorDialogController,
    private val offlinePageController: OfflinePageController,
    private val timeoutPurpose: TimeoutPurpose,
) : BackupInfo(context) {
    override fun onSuccess(data: Any?) {
        if (!fragment.isUiReady()) return
        val id = fragment.getTicket().details.id
        val ticket = (data as? List<*>)?.filterIsInstance<TicketWrapper>()?.firstOrNull { it.details.id == id }
            ?: return fragment.finishActivity()
        val secure = ticket as? SecureTicket ?: ticket.toSecureTicket() ?: return fragment.finishActivity()
        fragment.setTicket(secure)
        onTicket(secure)
    }

    override fun onError(e: AppException) {
        android.util.Log.w(ViewTicketFragment.TAG, "Could not load the ticket", e.originalCause ?: e)
        if (fragment.isUiReady()) dialogController.showError(e, 0)
    }

    override fun onNetworkMissing() {
        if (fragment.isUiReady()) offlinePageController.onResult(0, null)
    }

    override fun onServerError(e: ServerException) = onError(e)
}

/** The stored ticket with its code data (the tickets_data row of the same _id), or null when none is stored. */
fun TicketWrapper.toSecureTicket(): SecureTicket? {
    val db = AppDatabase.getInstance().openHelper.readableDatabase
    db.query("SELECT version, data, qr_code, animation FROM tickets_data WHERE _id = ?", arrayOf<Any>(raw.primaryKey)).use { c ->
        if (!c.moveToFirst()) return null
        val encoded = EncodedTicket(raw.primaryKey, c.getInt(0), c.getString(1), c.getString(2) ?: "", c.getString(3) ?: "")
        encoded.parseTicket()
        return SecureTicket(encoded, this)
    }
}

/** The phone-registration card's "don't show again" hides it ("add" is PanelClickHandler). */
fun RegistrationCardAction(panel: CardNotificationPanel, fragment: ViewTicketFragment): (Any?) -> Unit = {
    preferences.RegistrationCardPreferences.setDismissed(panel.context)
    panel.visibility = android.view.View.GONE
}

/** The code of a message-code error. */
val MessageCodeException.messageCode: String? get() = code

/** A message-code error as a dialog's title and message. */
fun MessageCodeException.toDialogData(context: Context): app.dialog.DialogText = createErrorDialog(context)

/** The server's answer an error came with (its message code). */
val ServerException.response: ServerException get() = this

/** The buying steps started from the ticket screen (change zones 0, buy again 1) get their purchase details here. */
typealias PurchaseFlowCallback = ViewTicketActionCallback

/**
 * The ticket screen's receipt and extra-ticket requests under the name ViewTicketFragment calls:
 * ViewTicketReceiptCallback (built with the email bundle and the spinner text it shows "receipt
 * sent"; the four-argument form opens the ticket machine with the loaded purchase details).
 */
typealias TicketActionCallback = ViewTicketReceiptCallback

/** What the ticket card's action rows act on: the ticket screen (TicketActionDispatcher reads its fragment). */
typealias TicketActionHandler = ViewTicketHolder


/** The fragment manager the controller's dialogs are shown in. */
fun ErrorDialogController.fragmentManager(): androidx.fragment.app.FragmentManager = fragment.parentFragmentManager

/** Shows [exception] in the error dialog (a timeout reads as the [timeoutPurpose]'s request timing out). */
fun ErrorDialogController.showException(exception: AppException, timeoutPurpose: TimeoutPurpose = TimeoutPurpose.DEFAULT) =
    showError(exception, 0)
