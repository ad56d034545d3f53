/*
 * Holds a request kind with a client, context, path and payload captured at construction, and when
 * invoked with two TraceId values builds a JSON body and hands a request to
 * TraceIdFactory.dispatch. Kind 1 sends a RenameRequest carrying the payload as a custom name.
 * Kind 2 sends a ReconstructRequest to v2/reconstruct/check listing every AppInstance. Any other
 * kind sends one AppInstance to v2/reconstruct. Path and payload must have the types their kind
 * casts them to, or sendRequest throws.
 */
package app.migration

import android.content.Context
// SET ASIDE #1
import app.parcel2.AppInstance
import kotlin.jvm.internal.Lambda
import app.upgrade.RestClient
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import app.remote.ReconstructRequest
import app.remote.RenameRequest
import ticket.TraceIdFactory

/**
 * Kind 0 renders the migration done content; the other kinds send a request
 * built from the captured values.
 */
class MigrationDoneScreen : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any?
    val context: Context
    val subject: Any?
    val extra: Any?

    // SET ASIDE #2

    fun sendRequest(spanId: TraceId, traceId: TraceId) {
        // For kind 2 and above the path fills the trace position instead of the traceId argument,
        // so those kinds need a TraceId path.
        val path = extra
        val payload = subject
        val client = target
        when (kind) {
            1 -> {
                val body = JSONObject()
                body.put("customName", payload as String)
                TraceIdFactory.dispatch(
                    RenameRequest(client as RestClient, context, path as String, body, spanId, traceId, 64)
                )
            }
            2 -> {
                val body = JSONObject()
                val instances = JSONArray()
                // Each instance becomes one object with its hash and name, so an empty list sends
                // an empty instances array.
                for (instance in payload as List<AppInstance>) {
                    val entry = JSONObject()
                    entry.put("instanceHash", instance.instanceHash)
                    entry.put("instanceName", instance.instanceName)
                    instances.put(entry)
                }
                body.put("instances", instances)
                TraceIdFactory.dispatch(
                    ReconstructRequest(client as RestClient, context, "v2/reconstruct/check", body, spanId, path as TraceId, 64)
                )
            }
            else -> {
                val body = JSONObject()
                val instance = payload as AppInstance
                body.put("instanceName", instance.instanceName)
                body.put("instanceHash", instance.instanceHash)
                TraceIdFactory.dispatch(
                    ReconstructRequest(client as RestClient, context, "v2/reconstruct", body, spanId, path as TraceId, 64)
                )
            }
        }
    }

    /**
     * Every branch takes the same route: both arguments are cast to TraceId, passed as span and
     * trace ids, and Unit is returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (kind) {
            // SET ASIDE #3
            1 -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
            2 -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
            else -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
        }
    }

    /**
     * super(2) gives the arity that matches the two-argument invoke.
     */
    constructor(client: RestClient, context: Context, path: Any?, payload: Any?, kind: Int) : super(2) {
        this.kind = kind
        target = client
        this.context = context
        extra = path
        subject = payload
    }
}
