package jobs

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs a loader coroutine and reports its outcome to [callback] (as app.requests.launchRequest). */
fun runCoroutine(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
    launchWithStore(dataStoreManager, traceId, callback, block)
