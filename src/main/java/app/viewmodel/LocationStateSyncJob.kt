/*
 * Saves a zone through ZeroConstants.saveZone with a mode-1 LocationStateCallback, then resumes as
 * soon as that call returns. It yields the LiveData handed to the callback, so callers observe the
 * outcome rather than await it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.login.ZeroConstants
import app.transit.ZoneRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import no.calvadex.mobile.viewmodel.LocationViewModel

suspend fun LocationViewModel.LocationStateSyncJob(request: ZoneRequest): MutableLiveData<Any> =
    suspendCoroutine { continuation ->
        val stateCallback = MutableLiveData<Any>()
        ZeroConstants.saveZone(
            request,
            dataStoreManager,
            traceId,
            LocationStateCallback(this, stateCallback, context, 1)
        )
        continuation.resume(stateCallback)
    }
