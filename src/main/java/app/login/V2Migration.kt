/*
 * Asks the server to migrate this instance to v2 by posting to v2/migrate/<instanceId> under a
 * fresh trace id. It then stores false through V2MigrateWriter in preferencesStore2, and
 * launchV2Migration runs it as a Job.
 */
package app.login

import android.content.Context
import app.loading.BackupInfo
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import app.payment2.FavoriteActions
import app.remote.PostRequest
import app.upgrade.AppStatusHolder
import app.upgrade.V2MigrateWriter
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

suspend fun v2Migration(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId) {
    val instanceId = FavoriteActions.readInstanceId(context, dataStoreManager, traceId)
    TraceIdFactory.execute(PostRequest(dataStoreManager, context, "v2/migrate/${instanceId}", null, TraceIdFactory.newTraceId(), traceId, 8))
    val dataStore = dataStoreManager.appStatus
    // Written only after execute returns; if the request throws, the flag is left as it was.
    dataStore.preferencesStore2.edit(V2MigrateWriter(dataStore, false))
}

/** Runs [v2Migration] for the launcher and reports to [callback]. */
fun launchV2Migration(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context -> v2Migration(context, dataStoreManager, traceId) })
