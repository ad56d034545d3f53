package app.requests

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Runs a loader coroutine (such as app.login.LoadProductOwnersCoroutine) and reports to [callback]. */
fun launchRequest(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
    launchWithStore(dataStoreManager, traceId, callback, block)
