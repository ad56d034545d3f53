/*
 * Sends the consent DELETE inside launchWithStore; the suspend body receives the context the
 * request is built with, and the response body is never read.
 */
package requests

import android.content.Context
import app.loading.BackupInfo
import app.remote.DeleteRequest
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Withdraws one consent (DELETE v2/profile/consent/{id}); [callback] gets Unit when the server
 * has taken it.
 */
fun deleteConsent(consentId: String, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
        TraceIdFactory.execute(DeleteRequest(dataStoreManager, context, "v2/profile/consent/$consentId", null, traceId))
        // The block yields Unit whatever execute returns.
        Unit
    })
}
