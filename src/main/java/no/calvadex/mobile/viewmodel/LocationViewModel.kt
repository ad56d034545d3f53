package no.calvadex.mobile.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import locations.Request
import app.transit.ZoneRequest
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Model for location requests. Keeps the latest stop and zone requests and publishes
 * them to the views through LiveData.
 */
class LocationViewModel(val context: Context, val dataStoreManager: AppStatusHolder) : ViewModel() {

    var zones: List<Any>? = null
    var zoneRequests: List<Any>? = null
    var lastZoneRequest: ZoneRequest? = null
    var lastRequest: Request? = null
    val job = Job()
    /**
     * Tied to job so that onCleared cancels all work launched in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val zoneLiveData: MutableLiveData<ZoneRequest> = MutableLiveData()
    val requestLiveData: MutableLiveData<Request> = MutableLiveData()
    val traceId: TraceId = TraceIdFactory.newTraceId()

    override fun onCleared() {
        job.cancel()
    }

    /**
     * Publishes a new location request, unless it repeats the previous lookup
     */
    fun setRequest(request: Request, forceRefresh: Boolean) {
        if (!forceRefresh) {
            if (this.lastRequest != null) {
                // With no previous stop query to compare against, the new request is dropped
                // unless forceRefresh is true.
                val previousLookupResult = this.lastRequest?.stopDbQuery ?: return
                if (previousLookupResult == request.stopDbQuery) {
                    return // Duplicate search, avoiding continuing
                }
            }
        }

        // Unique search trigger location lookup

        this.lastRequest = request
        // postValue allows calls from any thread; rapid calls may merge so observers see only the
        // latest request.
        requestLiveData.postValue(request)
    }

    /**
     * Publishes a new zone request, unless it repeats the previous lookup
     */
    fun setZoneRequest(zoneRequest: ZoneRequest, forceRefresh: Boolean) {
        if (!forceRefresh) {
            if (this.lastZoneRequest != null) {
                // Same rule as setRequest: a previous request whose query is null blocks later
                // ones unless forced.
                val previousLookupResult = this.lastZoneRequest?.zoneDbQuery ?: return
                if (previousLookupResult == zoneRequest.zoneDbQuery) {
                    return // Duplicate search would interrupt
                }
            }
        }

        // Unique search trigger location lookup

        this.lastZoneRequest = zoneRequest
        // Direct assignment, so this must be called on the main thread, and observers see every
        // value.
        zoneLiveData.value = zoneRequest
    }
}
