/*
 * Both calls delegate straight to ApiHolder.apiClient. getFavoriteActions returns the object
 * itself, so Java code can reach it through a static call.
 */
package app.login

import android.content.Context
import app.cache.CacheKey
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/**
 * Brings a cached data set up to date before a screen reads its tables: the key's mode decides
 * whether a stored copy may stand in when the backend cannot be reached (FavoriteActions.loadCached).
 */
object FallbackRefreshCoroutine {
    @JvmStatic
    fun getFavoriteActions(): FallbackRefreshCoroutine = this

    /**
     * The result is typed Any, so the caller must know what shape the given key yields.
     */
    fun refresh(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, key: CacheKey): Any =
        ApiHolder.apiClient.loadCached(dataStoreManager, context, traceId, key)

    /** Drops the in-memory entry of [ref], so the next refresh reads it again. */
    fun clearCache(ref: app.cache.CacheReference) = ApiHolder.apiClient.clearCache(ref)
}
