/*
 * Launches a coroutine through launchWithStore that builds a GET of the server's status with the
 * context it supplies. It parses the answer with CardPanelAction into a PlaceSearchParams and sets
 * the server time on it; the result reaches callback through launchWithStore.
 */
package time

import app.cards.CardPanelAction
import app.loading.BackupInfo
import app.remote.GetRequest
import app.ticket2.PlaceSearchParams
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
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
                (CardPanelAction(3, context).invoke(body) as PlaceSearchParams).also {
                    // serverTime is read straight from the raw body's top level; optLong gives 0
                    // when it is missing, and nothing is set when place is null.
                    it.place?.serverTime = JSONObject(body as String).optLong("serverTime")
                }
            }
        })
    }
}
