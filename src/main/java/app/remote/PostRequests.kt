package app.remote

import android.content.Context
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject

/**
 * The POST requests the request senders build with named arguments. [callback] is the request
 * trace id of the call (sent as RequestTraceId), [traceId] the trace id of the work it belongs to.
 */

/** POST to [path] with [body]; without a body an empty JSON object is sent. */
fun MyPlaceItem(
    client: AppStatusHolder,
    context: Context,
    path: String,
    body: JSONObject? = null,
    callback: TraceId,
    traceId: TraceId
): PostRequest = PostRequest(client, context, path, body, callback, traceId, if (body == null) 8 else 0)

/** POST to [path] without a body of its own (an empty JSON object is sent). */
fun PurchaseSource(
    client: AppStatusHolder,
    context: Context,
    path: String,
    callback: TraceId,
    traceId: TraceId
): PostRequest = PostRequest(client, context, path, null, callback, traceId, 8)
