package purchase

import app.loading.BackupInfo
import app.model.TicketWrapper
import app.upgrade.AppStatusHolder
import models.Email
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId

/**
 * Sends the receipts of [tickets] to [email]. No receipt request exists in the tree (nor a route in
 * the stub server): until one does, the send fails with an error the screen shows.
 */
object ReceiptSender {
    @JvmStatic
    fun send(dataStoreManager: AppStatusHolder, traceId: TraceId, email: Email, tickets: List<TicketWrapper>, callback: BackupInfo) {
        callback.onError(AppException(UnsupportedOperationException("Kvitteringer kan ikke sendes ennå"), null, traceId, false))
    }
}
