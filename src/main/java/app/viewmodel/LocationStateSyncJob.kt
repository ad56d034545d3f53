package app.viewmodel

import androidx.lifecycle.x0_2
import app.login.ZeroConstants
import app.transit.ZoneRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.calvadex.mobile.viewmodel.LocationViewModel

suspend fun LocationViewModel.LocationStateSyncJob(request: ZoneRequest): x0_2<Any> =
    suspendCoroutine { continuation ->
        val stateCallback = x0_2<Any>()
        ZeroConstants.saveZone(
            request = request,
            dataStoreManager = dataStoreManager,
            traceId = traceId,
            callback = LocationStateCallback(this, stateCallback, networkState, 1)
        )
        // Resumes at once; the holder is filled later when the zone save completes, via callback
        // mode 1.
        continuation.resume(stateCallback)
    }
