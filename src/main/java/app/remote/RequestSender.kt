/*
 * Wraps a topic request as a (TraceId, TraceId) -> Unit function, so it can be passed wherever
 * such a callback is expected.
 */
package app.remote

import android.content.Context
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/** Sends a topic request to [path] as ConsentRequestSender of the same [kind] does (kind 0: the plain request). */
class RequestSender(
    private val client: AppStatusHolder,
    private val context: Context,
    private val path: String,
    private val traceId: TraceId,
    private val kind: Int
) : (TraceId, TraceId) -> Unit {
    /**
     * Each call builds a new ConsentRequestSender from the stored fields and forwards both
     * arguments unchanged, so nothing carries over between calls.
     */
    override fun invoke(spanId: TraceId, ignored: TraceId) = ConsentRequestSender(client, context, path, traceId, kind).invoke(spanId, ignored)
}
