package datetime

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import timeformat.formatClockTime

/** Static helpers reached under this name (others add their members here). */
object DateTimeFormatUtils {

    /** A time as hour and minute in the device's 12/24-hour setting (the stage rows' times); "" for none. */
    @JvmStatic
    fun getMinuteHour(context: android.content.Context, time: java.time.ZonedDateTime?): String =
        if (time == null) "" else context.formatClockTime(time)

    /** Runs a coroutine body (e.g. app.login.LoadBitmapCoroutine) and reports its result to [callback]. */
    @JvmStatic
    fun loadWithCallback(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        launchWithStore(dataStoreManager, traceId, callback, block)
}
