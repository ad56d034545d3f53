/*
 * Delegates to TicketQueryLoader.load, reordering the arguments: query and mode come first there,
 * then the status holder and trace id.
 */
package purchase

import app.loading.BackupInfo
import app.ticket.query.TicketQuery
import app.upgrade.AppStatusHolder
import fetching.FallbackMode
import kotlinx.coroutines.Job
import loader.TicketQueryLoader
import no.calvadex.mobile.restful.TraceId

/**
 * Fetches the secure tickets of a [TicketQuery] for the ticket screen (ViewTicketFragment.fetchSecureTicket):
 * the same load as the launcher's, in the argument order the ticket screen uses.
 */
object SecureTicketFetcher {
    /**
     * Returns the loader's Job, so the caller can cancel the fetch.
     */
    @JvmStatic
    fun fetch(dataStoreManager: AppStatusHolder, traceId: TraceId, query: TicketQuery, mode: FallbackMode, callback: BackupInfo): Job =
        TicketQueryLoader.load(query, mode, dataStoreManager, traceId, callback)
}
