/*
 * Turns each restore status it is invoked with into worker progress data. For variant 9 it wraps
 * the status in a Message and logs it under the request's trace id. It then builds progress data
 * through the worker and passes that data to the callback. Any other variant does nothing and
 * returns Unit. The fields must hold a RestoreRequest, a RestoreWorker, a one-argument function
 * and a String where they are cast, or the casts fail.
 */
package app.ticket3

import android.os.Message
import androidx.work.Data
import app.service.Logger2 as Logger
import app.service.ServiceMessage as TracedMessage
import no.calvadex.mobile.service.ticket.RestoreWorker
import request.RestoreRequest
import restore.RestoreStatus

/**
 * StateUpdateLambda's variant 9 (the restore's progress listener), moved here verbatim out of
 * that R8-merged hub for the restore worker:
 * each RestoreStatus goes out as a what-0 message, registered for the RestoreController, and its
 * worker progress data is handed to [callback] (ProgressCallback kind 8 sets it on the worker).
 */
class RestoreStatusListener(
    val target: Any?,
    val source: Any?,
    val callback: Any?,
    val owner: Any?,
    val variant: Int
) : (Any?) -> Any? {

    /** StateUpdateLambda's argument order: owner before callback. */
    constructor(
        target: Any?,
        source: Any?,
        owner: Any?,
        callback: ((Any?) -> Any?)?,
        variant: Int
    ) : this(target, source, callback, owner, variant)

    /**
     * The argument must be a RestoreStatus; a null or different value fails the cast.
     */
    override fun invoke(o1: Any?): Any? {
        when (variant) {
        9 -> {
            val statusMessage = o1 as RestoreStatus
            val message = Message.obtain()
            // The status goes out with what 0 and its bundle. It is logged before and after
            // buildProgressData, and the callback receives the progress data.
            message.what = 0
            message.data = statusMessage.toBundle()
            val msg = "RestoreWorker received restoreStatusMessage: $message"
            val restoreRequest = target as RestoreRequest
            Logger.debug("RestoreWorker", msg, traceId = restoreRequest.traceId)

            val oceanSelf = source as RestoreWorker?
            val fish = owner as String?
            val traceId = restoreRequest.traceId
            val progress = TracedMessage(fish, traceId, message, false)
            // buildProgressData is an extension on a nullable receiver that calls the static
            // buildOutputData, so a null source does not stop it.
            val pointer = oceanSelf.buildProgressData(progress)
            // getString returns null when the data has no "r" key, and the log line then shows
            // null.
            val msg1 = "Sending progressUpdate with resultMessage.id: ${pointer.getString("r")}"
            Logger.debug("RestoreWorker", msg1, traceId = traceId)
            (callback as (Any?) -> Any?).invoke(pointer)

            Unit
        }
        }
        return Unit
    }
}

/** A progress message as the worker's progress data: registered, its id under "r" (as buildOutputData). */
fun RestoreWorker?.buildProgressData(progress: TracedMessage): Data = RestoreWorker.buildOutputData(progress)
