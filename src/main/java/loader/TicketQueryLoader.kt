/*
 * Starts one coroutine through launchWithStore that runs LoadTicketListCoroutine for the query in
 * the given update mode, with callback handed to launchWithStore. The returned Job lets the caller
 * cancel the load.
 */
package loader

import app.cache.UpdateMode
import app.loading.BackupInfo
import app.pickup2.LoadTicketListCoroutine
import app.ticket.query.TicketQuery
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * Loads the tickets of a [TicketQuery] (the launcher's ticket from a notification, the ticket screen's
 * secure ticket) as SecureTickets, each from its stored code data (LoadTicketListCoroutine).
 */
object TicketQueryLoader {
    @JvmStatic
    fun load(query: TicketQuery, mode: UpdateMode, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        launchWithStore(dataStoreManager, traceId, callback, LoadTicketListCoroutine(dataStoreManager, traceId, query, mode, null))
}
