/*
 * Clears caches for push messages as a job on the data store and reports the result to the
 * callback. It also looks up a stored pickup code by its reference.
 */
package operations

import android.content.Context
import app.cache.StopUpdateType
import app.loading.BackupInfo
import app.payment2.FavoriteActions
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId

/** Data operations a push message asks for (FcmMessageListenerService). */
object DataOperations {

    /**
     * Drops the cached data sets of [types], in memory and in the database's cache table, so their
     * next load asks the server; reports to [callback].
     */
    @JvmStatic
    fun clearCaches(types: Array<StopUpdateType>, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
        launchWithStore(dataStoreManager, traceId, callback, suspendBody { _: Context ->
            val database = AppDatabase.getWritableDatabase()
            // Each type is dropped from memory first and then from the cache table by its key,
            // with the key bound as a query parameter.
            for (type in types) {
                FavoriteActions.invalidate(type)
                database.execSQL("DELETE FROM cache WHERE type_key = ?", arrayOf<Any>(type.key))
            }
            // The job's result is the number of types handled, not the number of rows deleted:
            // three types give 3, and an empty array gives 0.
            types.size
        })

    /**
     * The stored pickup code with reference [ref] (the pickup_codes table through the ticket store),
     * for the screen a PICKUPCODE_SHOW notification opens; null when it is not stored here.
     */
    @JvmStatic
    fun findPickupCode(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, ref: String): app.model.TicketWrapper2? =
        no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel.LoadStoredPickupCode(ref, dataStoreManager, traceId)
            .invoke(context, null).firstOrNull() as app.model.TicketWrapper2?
}
