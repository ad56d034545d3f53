package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.liveData
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.loading.BackupInfo
import app.login.ApiHolder
import app.remote.GetRequest
import app.remote.ResponseParser
import app.result.DataResult
import app.result.ExceptionResult
import app.result.LoadState
import app.result.ResultHolder
import app.result.ServerErrorResult
import app.transit.StopRequest
import app.transit.ZoneRequest
import coroutine.suspendBody
import dao.TablePagingSource
import extensions.runCoroutine
import instance.BiometricUtils
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.viewmodel.LocationViewModel
import ticket.TraceIdFactory

/*
 * The location picker's lookups in the class form PickLocationFragment observes them with
 * (observeScoped(scope, request LiveData, job)): each request gives a LiveData of load states
 * (START unless auto-detecting, then RESULT with the LiveData of paged rows, or an error state).
 * The extension forms (LocationStateJob.kt/LocationStateSyncJob.kt over
 * ZeroConstants.requestStops/saveZone + LocationStateCallback, StopRequestContinuation,
 * SaveZoneCoroutine) are another version of this path; the backend's stop list (v2/stops) or
 * zone list (v2/zones) is refreshed through the cache first, then the rows come from the app
 * database through TablePagingSource.
 */

/** Stop lookups: suspend (StopRequest) -> state LiveData. */
class LocationStateJob(private val viewModel: LocationViewModel) : suspend (StopRequest) -> LiveData<ResultHolder> {
    override suspend fun invoke(request: StopRequest): LiveData<ResultHolder> {
        val query = request.stopDbQuery
        // A stop row joins its zone (INNER JOIN zones), so the owner's zones are loaded first.
        return lookup(viewModel, request.autoDetecting, CacheKey(StopUpdateType.ZONES, UpdateMode.NORMAL_UPDATED, query.ownerId),
            CacheKey(StopUpdateType.STOP, UpdateMode.NORMAL_UPDATED, query.ownerId), filter = request.filterLocationRequest?.let { f -> { context ->
                // FILTER_VALID: only the destinations the server gives for the trip's start stop are kept
                val params = arrayListOf(Pair("stopId", f.locationId)).apply { query.transportSubModes.forEach { add(Pair("transportSubmode", it)) } }
                query.stopIds = fetchIds(viewModel, context, "stop/${query.ownerId}/validDestinations", params, ResponseParser.STOP_LIST_PARSER)
            } }) {
            TablePagingSource(query.toQuery(), BiometricUtils.getDatabase(), arrayOf("stops", "zones", "closest_stops"), 0)
        }
    }
}

/** Zone lookups: suspend (ZoneRequest) -> state LiveData. */
class LocationStateSyncJob(private val viewModel: LocationViewModel) : suspend (ZoneRequest) -> LiveData<ResultHolder> {
    override suspend fun invoke(request: ZoneRequest): LiveData<ResultHolder> {
        val query = request.zoneDbQuery
        return lookup(viewModel, request.autoDetecting, CacheKey(StopUpdateType.ZONES, UpdateMode.NORMAL_UPDATED, query.ownerId),
            filter = request.filterLocationRequest?.let { f -> { context ->
                // FILTER_ADJACENT: only the zones next to the trip's start zone are kept
                query.zoneIds = fetchIds(viewModel, context, "zone/${query.ownerId}/adjacent", arrayListOf(Pair("zoneId", f.locationId)), ResponseParser.ZONE_LIST_PARSER)
            } }) {
            TablePagingSource(query.toQuery(), BiometricUtils.getDatabase(), arrayOf("zones"), 1)
        }
    }
}

private fun lookup(
    viewModel: LocationViewModel,
    autoDetecting: Boolean,
    vararg keys: CacheKey,
    filter: ((Context) -> Unit)? = null,
    source: () -> TablePagingSource
): LiveData<ResultHolder> {
    val state = MutableLiveData<ResultHolder>()
    runCoroutine(viewModel.dataStoreManager, viewModel.traceId, LocationStateListener(viewModel.context, state, autoDetecting), suspendBody { context: Context ->
        for (key in keys) ApiHolder.apiClient.loadCached(viewModel.dataStoreManager, context, viewModel.traceId, key)
        filter?.invoke(context)
        Pager(PagingConfig(PAGE_SIZE), null, source).liveData
    })
    return state
}

private const val PAGE_SIZE = 50

/** The ids a filter route answers (StopRequestContinuation/SaveZoneCoroutine's GET). */
@Suppress("UNCHECKED_CAST")
private fun fetchIds(viewModel: LocationViewModel, context: Context, path: String, params: ArrayList<Pair<String, String>>, parser: ResponseParser): List<String> =
    TraceIdFactory.execute(GetRequest(viewModel.dataStoreManager, context, path, params, null, null, null, 112), parser) as? List<String>
        ?: throw IllegalStateException("Content not parsed")

/** Posts the lookup's outcome as load states (LocationStateCallback's cases). */
private class LocationStateListener(context: Context, private val state: MutableLiveData<ResultHolder>, private val autoDetecting: Boolean) :
    BackupInfo(context) {
    override fun onStart() {
        // An auto-detected request refreshes the list quietly.
        if (!autoDetecting) state.value = ResultHolder(LoadState.START)
    }

    override fun onSuccess(data: Any?) {
        state.postValue(ResultHolder(LoadState.RESULT, DataResult(data)))
    }

    override fun onError(e: AppException) {
        state.postValue(ResultHolder(LoadState.EXCEPTION, ExceptionResult(e)))
    }

    override fun onServerError(e: ServerException) {
        state.postValue(ResultHolder(LoadState.SYSTEM_EXCEPTION, ServerErrorResult(e)))
    }

    override fun onNetworkUnavailable() {
        state.postValue(ResultHolder(LoadState.NETWORK_UNAVAILABLE))
    }
}
