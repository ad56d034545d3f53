package store

import android.content.Context
import app.cache.CacheKey
import app.login.ApiHolder
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/** The cached profile lists (v2/profiles) the purchase loaders read. */
object ProfileStore {
    /** The cache entry [key] names (a JourneyCache for StopUpdateType.PROFILES), fetched as its update mode allows. */
    @JvmStatic
    fun load(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, key: CacheKey): Any =
        ApiHolder.apiClient.loadCached(dataStoreManager, context, traceId, key)
}
