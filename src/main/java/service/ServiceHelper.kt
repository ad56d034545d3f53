/*
 * Builds the intents that carry a ticket operation to the background worker and passes the ticket
 * screen's log lines on to Logger2. changeStartIntent puts the request's bundle inside an extras
 * bundle and hands that to workerIntent. workerIntent adds the trace id and the operation's name
 * beside the extras. The worker then reads the operation from TicketCommand.key() and the request
 * from the nested bundle. The logging helpers hold no state and only forward their arguments.
 */
package service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.service.Logger2
import app.widget.TicketCommand
import no.calvadex.mobile.restful.TraceId
import request.ChangeTicketStartRequest

/**
 * What the ticket screen needs from the ticket-operation layer: the intents that describe a
 * TicketWorker job, and its log lines (through Logger2).
 */
object ServiceHelper {

    /**
     * A job for TicketWorker: the trace id under "t", the operation's name under
     * TicketCommand.key() and the request bundles under "d" (the screen moves "d" into the
     * registry and hands the worker its id, see ViewTicketFragment.startTicketViewWorker).
     */
    @JvmStatic
    fun workerIntent(context: Context, action: TicketCommand, traceId: TraceId, extras: Bundle): Intent =
        Intent()
            .putExtra("t", traceId.value)
            .putExtra(TicketCommand.key(), action.name)
            .putExtra("d", extras)

    /** The job that moves a ticket's start: the request under "CTSD", which the worker reads. */
    @JvmStatic
    fun changeStartIntent(context: Context, request: ChangeTicketStartRequest): Intent {
        // The request sits one level down: "CTSD" is a key inside the bundle that workerIntent
        // stores under "d", not a top-level extra.
        val extras = Bundle()
        extras.putBundle("CTSD", request.toBundle())
        // The job carries the request's own trace id, so callers pass no separate one.
        return workerIntent(context, TicketCommand.CHANGE_START, request.traceId, extras)
    }

    /** A step of the screen's flow, kept as a debug line (always, or only in debug logs). */
    @JvmStatic
    fun breadcrumb(tag: String, message: String, debugOnly: Boolean) = Logger2.log(tag, message, debugOnly)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, traceId: TraceId? = null) = Logger2.debug(tag, message, traceId = traceId)

    /**
     * The map is appended in its toString form after a space: message "Saved" with a map of "id"
     * to "4" logs "Saved {id=4}".
     */
    @JvmStatic
    fun info(tag: String, traceId: TraceId?, message: String, data: Map<String, String>) =
        Logger2.info(tag, "$message $data", traceId = traceId)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, traceId: TraceId? = null) = Logger2.warn(tag, message, traceId = traceId)

    @JvmStatic
    fun error(tag: String, message: String, tr: Throwable?) = Logger2.error(tag, message, tr)

    /** A state the screen should never reach, logged as an error. */
    @JvmStatic
    fun critical(tag: String, message: String) = Logger2.error(tag, message)
}
