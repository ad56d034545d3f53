package purchase

import android.content.Context
import app.loading.BackupInfo
import app.tickets.TicketRepository
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Brings the stored purchases up to date with the server (the renew page asks it on opening). */
object PurchaseRefresher {
    /**
     * Fetches this instance's tickets again (GET v2/ticket) off the main thread and stores them, so
     * screens that observe the ticket tables redraw; [callback] hears the outcome.
     */
    @JvmStatic
    fun refreshPurchases(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        launchWithStore(dataStoreManager, traceId, callback) { context, _ ->
            TicketRepository.refreshTickets(context as Context, dataStoreManager, traceId)
        }
}
