/*
 * Starts the receipt e-mail request as a coroutine through launchWithStore, which runs
 * SaveTripCoroutine and reports its outcome to the callback.
 */
package receipt

import app.loading.BackupInfo
import app.model.TicketModel
import app.pickup2.SaveTripCoroutine
import app.ticket2.TrimmedText
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import no.calvadex.mobile.restful.TraceId

/**
 * Has the backend e-mail the receipts of [purchases] to [email] (SaveTripCoroutine, TraceIdFactory.save:
 * POST v2/receipt); [callback] gets Unit once the backend has taken them.
 */
object ReceiptSender {
    @JvmStatic
    fun send(dataStoreManager: AppStatusHolder, traceId: TraceId, email: TrimmedText, purchases: List<TicketModel>, callback: BackupInfo) {
        // send returns at once and drops the launched job, so callers cannot cancel it and learn
        // the result only through callback.
        launchWithStore(dataStoreManager, traceId, callback, SaveTripCoroutine(dataStoreManager, traceId, email, false, purchases, null))
    }
}
