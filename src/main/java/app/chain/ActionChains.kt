package app.chain

import app.loading.BackupInfo
import app.requests.launchRequest
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Starts request chains (a loader coroutine whose result goes to a callback). */
object ActionChains {
    /** Runs [block] (a loader such as app.pickup2.LoadZonesContinuation) beside other requests and reports to [callback]. */
    @JvmStatic
    fun initiateParallelActionChain(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        launchRequest(dataStoreManager, traceId, callback, block)
}
