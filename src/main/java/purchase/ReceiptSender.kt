/*
 * Forwards every argument unchanged to receipt.ReceiptSender.send, under the object name the
 * ticket screen calls.
 */
package purchase

import app.loading.BackupInfo
import app.model.TicketWrapper
import app.upgrade.AppStatusHolder
import models.Email
import no.calvadex.mobile.restful.TraceId

/** The ticket screen's receipt sender: hands on to [receipt.ReceiptSender] (POST v2/receipt). */
object ReceiptSender {
    @JvmStatic
    fun send(dataStoreManager: AppStatusHolder, traceId: TraceId, email: Email, tickets: List<TicketWrapper>, callback: BackupInfo) {
        receipt.ReceiptSender.send(dataStoreManager, traceId, email, tickets, callback)
    }
}
