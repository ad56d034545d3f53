package util

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Static helpers the screens and view models reach under this name. */
object DateTimeFormatUtils {

    /** Runs a coroutine body (a loader such as app.login.InfoPageLoader) and reports to [callback]. */
    @JvmStatic
    fun runRequest(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        launchWithStore(dataStoreManager, traceId, callback, block)
}
