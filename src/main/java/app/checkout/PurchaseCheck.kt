package app.checkout

import app.loading.BackupInfo
import app.pickup2.TripStateLoader
import app.pickup2.NewPurchaseRequest
import app.requests.launchRequest
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * Checks a new purchase request: its loader builds the purchase details (NewPurchaseDetails) and
 * [callback] gets them, or the error, on the main thread.
 */
fun NewPurchaseRequest.check(store: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchRequest(store, traceId, callback, TripStateLoader(store, this, traceId, null))
