package receipt

import android.content.Context
import app.loading.BackupInfo
import app.model.TicketModel
import app.remote.PostRequest
import app.ticket2.TrimmedText
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import ticket.TraceIdFactory

/**
 * Has the backend e-mail the receipts of [purchases] to [email] (POST v2/receipt with the address
 * and the purchases' codes); [callback] gets Unit once the backend has taken them.
 */
object ReceiptSender {
    @JvmStatic
    fun send(dataStoreManager: AppStatusHolder, traceId: TraceId, email: TrimmedText, purchases: List<TicketModel>, callback: BackupInfo) {
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
            val codes = JSONArray()
            for (purchase in purchases) {
                codes.put(purchase.code)
            }
            val json = JSONObject().put("email", email.text ?: "").put("purchases", codes)
            TraceIdFactory.send(PostRequest(dataStoreManager, context, "v2/receipt", json, TraceIdFactory.create(), traceId, 0))
            Unit
        })
    }
}
