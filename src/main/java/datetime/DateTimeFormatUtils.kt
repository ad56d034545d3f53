package datetime

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Static helpers reached under this name (others add their members here). */
object DateTimeFormatUtils {

    /** Runs a coroutine body (e.g. app.login.LoadBitmapCoroutine) and reports its result to [callback]. */
    @JvmStatic
    fun loadWithCallback(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        launchWithStore(dataStoreManager, traceId, callback, block)
}
