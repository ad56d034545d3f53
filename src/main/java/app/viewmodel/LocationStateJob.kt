package app.viewmodel

import androidx.lifecycle.x0_2
import app.login.ZeroConstants
import app.transit.StopRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.calvadex.mobile.viewmodel.LocationViewModel

suspend fun LocationViewModel.LocationStateJob(request: StopRequest): x0_2<Any> =
    suspendCoroutine { continuation ->
        val stateCallback = x0_2<Any>()
        ZeroConstants.requestStops(
            request = request,
            dataStoreManager = dataStoreManager,
            traceId = traceId,
            callback = LocationStateCallback(this, stateCallback, networkState, 0)
        )
        // Resumes at once with the empty holder; the stop result arrives later through the
        // callback with mode 0.
        continuation.resume(stateCallback)
    }
