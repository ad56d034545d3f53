package requests

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs a request coroutine with the app's store and reports to [callback] (app.requests.launchRequest). */
fun launchRequest(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
    app.requests.launchRequest(dataStoreManager, traceId, callback, block)
