/*
 * A static entry point, callable from Java, that hands a request block, its trace id and its
 * result callback to the shared launcher.
 */
package app.request

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** The launcher screen's request runner: [block] runs off the main thread, [callback] gets its answer. */
object DateTimeFormatUtils {
    /**
     * Forwards unchanged to app.requests.launchRequest; the returned Job lets the caller cancel
     * the request.
     */
    @JvmStatic
    fun launch(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        app.requests.launchRequest(dataStoreManager, traceId, callback, block)
}
