package time

import app.loading.BackupInfo
import app.remote.GetRequest
import app.ticket2.PlaceSearchParams
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import places.Place
import ticket.TraceIdFactory

/**
 * Asks the ticket server for its status (GET status) and hands [callback] (the ticket screen's
 * ViewUpdateCallback kind 1) the answer as a PlaceSearchParams: recommended and required app version,
 * and the first of the answer's messages (its code, such as WRONG_CLIENT_TIME) with the server's time.
 */
object ServerTimeValidator {
    @JvmStatic
    fun validate(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { context ->
            val request = GetRequest(dataStoreManager, context, "status", ArrayList<Any>(), null, traceId, null, 80)
            TraceIdFactory.execute(request) { body ->
                val json = JSONObject(body as String)
                val versions = json.optJSONObject("appVersionInfo")
                val message = json.optJSONArray("messages")?.optJSONObject(0)
                PlaceSearchParams(
                    versions?.optString("recommendedVersion") ?: "", versions?.optString("requiredVersion") ?: "",
                    message?.let { Place(it.optString("code"), null, json.optLong("serverTime")) },
                )
            }
        })
    }
}
