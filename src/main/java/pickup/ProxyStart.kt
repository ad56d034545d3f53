/*
 * Launches a coroutine through launchWithStore whose only work is initialising the app database
 * with the given status holder.
 */
package pickup

import android.content.Context
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId
import coroutine.suspendBody

/**
 * The sticky notification's proxy start: the database is opened off the main thread (the screens it
 * leads to read their tickets from it), then [callback] is told (Unit) and routes on.
 */
fun pickup(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
        AppDatabase.initialize(context, dataStoreManager, null)
        // Returning Unit explicitly makes the body's result Unit, whatever initialize returns;
        // that Unit is what the callback receives.
        Unit
    })
