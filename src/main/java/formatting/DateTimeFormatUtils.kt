package formatting

import app.core.RescheduleTicketAlarmJob
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs a receiver's work off the main thread and reports its outcome to a callback. */
object DateTimeFormatUtils {
    /** Runs [job] (the sticky notification's update) and gives [callback] its Boolean result. */
    @JvmStatic
    fun runWithDataStore(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, job: RescheduleTicketAlarmJob): Job =
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { _ -> job() })
}
