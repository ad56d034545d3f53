/*
 * Turns an operation into the ServiceMessage that the ticket service sends to its client, with
 * kind choosing which error and retry replies are used. run reads traceId once, picks the two
 * replies and hands everything to newServiceMessage. reply then sends that message's Message
 * through the messenger.
 */
package operations

import android.content.Context
import android.os.Message
import app.dialog.DeferredAction
import app.service.Logger2
import app.service.ServiceMessage
import app.widget.TicketActionSet
import app.widget.TicketScreen
import messaging.ServerMessenger
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.TicketService
import no.calvadex.mobile.service.ticket.newServiceMessage
import request.ChangeTicketStartRequest
import request.RestoreRequest
import request.UpdateTicketRequest
import ticket.TraceIdFactory

/**
 * The ticket service's reply to an operation, sent to its client through [messenger]: the
 * operation's own message, or on failure the message its [kind] makes of it, as TicketWorker
 * answers the same operations: 0 cancel (TicketScreen.CANCEL, lost network: CANCEL_ACTIONS),
 * 1 purchase (PURCHASE_CONFIRM, PURCHASE_ACTIONS).
 */
open class ReplyCallback(
    @JvmField val context: Context,
    @JvmField val messenger: ServerMessenger,
    @JvmField val kind: Int
) {
    /**
     * The getter makes a new trace id on every read, so each run call gets its own.
     */
    open val traceId: TraceId get() = TraceIdFactory.create()

    /**
     * Kind 0 is cancel; any other kind, not only 1, is answered as a purchase.
     */
    open fun errorMessage(): (AppException) -> Message =
        if (kind == 0) TicketScreen.CANCEL else TicketScreen.PURCHASE_CONFIRM

    open fun lostNetworkMessage(): () -> Any? =
        if (kind == 0) TicketActionSet.CANCEL_ACTIONS else TicketActionSet.PURCHASE_ACTIONS

    /** Runs [task] and gives its reply (errors mapped as TicketWorker maps them). */
    fun run(task: () -> Any): ServiceMessage =
        Logger2.newServiceMessage(context, TicketService.LOG_TAG, traceId, errorMessage(), lostNetworkMessage(), task)

    /**
     * Only reply.message goes over the messenger.
     */
    fun reply(reply: ServiceMessage) = messenger.send(reply.message)
}

/**
 * A reply whose lost-network message carries [request] to send again (the workers' DeferredAction):
 * kind 2 restore (TicketScreen.RESTORE), 0 start-date change (TICKET_DETAILS), 1 ticket update (VIEW_TICKET).
 */
class RequestReplyCallback(
    context: Context,
    messenger: ServerMessenger,
    @JvmField val request: Any,
    kind: Int
) : ReplyCallback(context, messenger, kind) {
    /**
     * The trace id is the request's own. A request that is none of the three types throws at the
     * cast.
     */
    override val traceId: TraceId
        get() = when (request) {
            is RestoreRequest -> request.traceId
            is ChangeTicketStartRequest -> request.traceId
            else -> (request as UpdateTicketRequest).traceId
        }

    override fun errorMessage(): (AppException) -> Message = when (kind) {
        2 -> TicketScreen.RESTORE
        0 -> TicketScreen.TICKET_DETAILS
        else -> TicketScreen.VIEW_TICKET
    }

    /**
     * These casts run while run evaluates its arguments, before the task starts. A kind that does
     * not match the request's type therefore throws outside the error mapping.
     */
    override fun lostNetworkMessage(): () -> Any? = when (kind) {
        2 -> DeferredAction(request as RestoreRequest)
        0 -> DeferredAction(request as ChangeTicketStartRequest)
        else -> DeferredAction(request as UpdateTicketRequest)
    }
}
