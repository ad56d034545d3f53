package loader

import app.cache.UpdateMode
import app.loading.BackupInfo
import app.payment2.FavoriteActions
import app.ticket.query.TicketQuery
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Loads the tickets of a [TicketQuery] (the launcher's ticket from a notification): FavoriteActions.fetchTickets. */
object TicketQueryLoader {
    @JvmStatic
    fun load(query: TicketQuery, mode: UpdateMode, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        FavoriteActions.fetchTickets(query.toRequest(), mode, dataStoreManager, traceId, callback)
}
