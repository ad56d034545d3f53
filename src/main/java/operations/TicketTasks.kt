/*
 * Wraps each ticket operation as a function that the service can run through ReplyCallback.
 * Cancel, start-date change and daily update all go through TicketActionFunction with their own
 * request. Restore goes through WorkerCallback and forwards its progress to the client. In every
 * task, a null targetClassName falls back to TicketService.LOG_TAG.
 */
package operations

import android.content.Context
import androidx.work.Data
import app.service.ServiceMessage
import app.ticket3.TicketActionFunction
import app.transit.DataRegistry
import app.upgrade.AppStatusHolder
import messaging.ServerMessenger
import no.calvadex.mobile.service.ticket.TicketService
import request.ChangeTicketStartRequest
import request.RestoreRequest
import request.TicketRequest
import request.UpdateTicketRequest
import work.WorkerCallback
import java.util.UUID

// The ticket service's operations. Each runs the same backend call as TicketWorker's case for it
// (TicketActionFunction, WorkerCallback) and gives that ServiceMessage; [targetClassName] names the
// screen the reply is for, null: the service's bound client (TicketService.LOG_TAG).

/** CANCEL: POST v2/ticket/{ref}/cancel, the cancelled ticket fetched and stored. */
class CancelTask(
    private val dataStore: AppStatusHolder,
    private val context: Context,
    private val request: TicketRequest,
    private val targetClassName: String?
) : () -> Any {
    override fun invoke(): Any =
        TicketActionFunction(dataStore, context, request, targetClassName ?: TicketService.LOG_TAG).invoke()
}

/** CHANGE_START_DATE: POST v2/ticket/{ref}/change with the new start, the answer stored. */
class ChangeStartDateTask(
    private val dataStore: AppStatusHolder,
    private val context: Context,
    private val request: ChangeTicketStartRequest,
    private val targetClassName: String?
) : () -> Any {
    override fun invoke(): Any =
        TicketActionFunction(dataStore, context, request, targetClassName ?: TicketService.LOG_TAG).invoke()
}

/** DAILY_UPDATE: the ticket fetched again and stored. */
class DailyUpdateTask(
    private val dataStore: AppStatusHolder,
    private val context: Context,
    private val request: UpdateTicketRequest,
    private val targetClassName: String?
) : () -> Any {
    override fun invoke(): Any =
        TicketActionFunction(dataStore, context, request, targetClassName ?: TicketService.LOG_TAG).invoke()
}

/**
 * RESTORE: RestoreWorker's restore (WorkerCallback) run by the service; each progress message it
 * registers goes to the client through [messenger].
 */
class RestoreTask(
    private val request: RestoreRequest,
    private val dataStore: AppStatusHolder,
    private val context: Context,
    private val messenger: ServerMessenger,
    private val targetClassName: String?
) : () -> Any {
    override fun invoke(): Any {
        // Progress data carries a UUID string under "r", and a missing key sends nothing. The
        // registered entry is sent only when it is a ServiceMessage. A malformed id makes
        // UUID.fromString throw IllegalArgumentException.
        val progress: (Any?) -> Any? = { data ->
            val id = (data as Data).getString("r")
            (id?.let { DataRegistry.find(UUID.fromString(it)) } as? ServiceMessage)?.let { messenger.send(it.message) }
            Unit
        }
        // progress is handed to WorkerCallback, which calls it with each progress Data.
        return WorkerCallback(dataStore, context, request, targetClassName ?: TicketService.LOG_TAG, null, progress).invoke()
    }
}
