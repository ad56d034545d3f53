package loader

import android.content.Context
import app.cache.UpdateMode
import app.loading.BackupInfo
import app.model.SecureTicket
import app.model.TicketWrapper
import app.payment2.TicketService
import app.ticket.query.TicketQuery
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.activity.fragment.toSecureTicket
import no.calvadex.mobile.restful.TraceId

/**
 * Loads the tickets of a [TicketQuery] (the launcher's ticket from a notification) as SecureTickets,
 * each with its stored code data, as the launcher's TicketCardCallback reads them.
 */
object TicketQueryLoader {
    @JvmStatic
    fun load(query: TicketQuery, mode: UpdateMode, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        launchWithStore(dataStoreManager, traceId, callback) { context, _ ->
            TicketService.loadPurchases(dataStoreManager, context as Context, traceId, query.toRequest(), mode)
                .filterIsInstance<TicketWrapper>().mapNotNull { it as? SecureTicket ?: it.toSecureTicket() }
        }
}
