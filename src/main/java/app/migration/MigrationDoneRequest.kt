package app.migration

import android.content.Context
import app.parcel2.BackupDevice as AppInstance
import app.remote.PostRequest as ReconstructRequest
import app.remote.PutRequest as RenameRequest
import app.upgrade.AppStatusHolder as RestClient
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import ticket.TraceIdFactory

/**
 * MigrationDoneCallback's request kinds 1, 2 and 3 (MigrationDoneScreen.kt, R8-merged with the
 * listed "migration done" Compose content), moved here verbatim under the name their callers use:
 * kind 1 renames a saved payment reference (PUT v2/paymentReference/{id} {customName}, the
 * settings' saved cards), kind 2 asks which of the listed backups can be restored (POST v2/reconstruct/check, the restore
 * list), kind 3 restores one backup (POST v2/reconstruct, the restore worker). The answer comes
 * back as a topic message; this only sends the request.
 */
class MigrationDoneScreen(
    val target: Any?,
    val context: Context,
    val extra: Any?,
    val subject: Any?,
    val kind: Int
) : (TraceId, TraceId) -> Unit {

    override fun invoke(spanId: TraceId, traceId: TraceId) = sendRequest(spanId, traceId)

    fun sendRequest(spanId: TraceId, traceId: TraceId) {
        val path = extra
        val payload = subject
        val client = target
        when (kind) {
            1 -> {
                val body = JSONObject()
                // The cast throws ClassCastException if a kind 1 callback was built with a
                // non-string payload.
                body.put("customName", payload as String)
                TraceIdFactory.dispatch(
                    RenameRequest(client as RestClient, context, path as String, body, spanId, traceId, 64)
                )
            }
            2 -> {
                val body = JSONObject()
                val instances = JSONArray()
                // An empty list still sends a body with an empty "instances" array.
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
}
