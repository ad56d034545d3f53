/*
 * Runs a cache purge inside launchWithStore's coroutine. For each requested type it first drops
 * the in-memory copy through FavoriteActions, then deletes the rows bound to that type's key with
 * the registry's shared prepared statement, in one transaction per type. An empty types array runs
 * no statement and still yields Unit.
 */
package app.payment2

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.cache.StopUpdateType
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId

/**
 * Drops the cached data sets of [types] (the in-memory entries and the cache table's rows of each
 * type, so the next read fetches them again) and hands Unit to [callback].
 */
fun TicketService.Companion.stopUpdates(types: Array<StopUpdateType>, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { _ ->
        val registry = AppDatabase.getInstance().stopsDependencyRegistry()
        val database = registry.database as RoomDatabase
        val deleteByType = registry.deleteByType as SharedSQLiteStatement
        for (type in types) {
            FavoriteActions.evictFromMemory(type)
            // The shared statement is acquired for each type and released in the outer finally, so
            // it goes back to the registry even when the delete or the transaction throws.
            val statement = deleteByType.acquire()
            statement.bindString(1, type.key)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByType.release(statement)
            }
        }
        Unit
    })
}
