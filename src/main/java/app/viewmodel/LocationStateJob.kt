/*
 * Starts a stop request through ZeroConstants.requestStops with a mode-0 LocationStateCallback,
 * then resumes as soon as that call returns. It yields the LiveData handed to the callback, so
 * callers observe the result rather than await it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.ZeroConstants
import app.transit.StopRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.calvadex.mobile.viewmodel.LocationViewModel

suspend fun LocationViewModel.LocationStateJob(request: StopRequest): MutableLiveData<Any> =
    suspendCoroutine { continuation ->
        val stateCallback = MutableLiveData<Any>()
        ZeroConstants.requestStops(
            request,
            dataStoreManager,
            traceId,
            LocationStateCallback(this, stateCallback, context, 0)
        )
        continuation.resume(stateCallback)
    }
