package app.load

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs [block] off the main thread with the app's store and gives its result or error to [callback]. */
fun setLoadExecutor(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
    launchWithStore(dataStoreManager, traceId, callback, block)
