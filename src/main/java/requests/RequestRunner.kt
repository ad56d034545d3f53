/*
 * Lets Java call app.requests.launchRequest as a static method; the returned Job can cancel the
 * request.
 */
package requests

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs a request with the app's store and reports to its callback (app.requests.launchRequest). */
object RequestRunner {
    @JvmStatic
    fun run(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, task: Function2<Any?, Any?, Any?>): Job =
        app.requests.launchRequest(dataStoreManager, traceId, callback, task)
}
