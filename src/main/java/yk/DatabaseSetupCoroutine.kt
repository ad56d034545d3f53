/*
 * Coroutine body that first initializes AppDatabase with the context and app status, then runs the
 * given block with that context and returns its result.
 */
package yk

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.db.AppDatabase

class DatabaseSetupCoroutine(
    val context: Context,
    val appStatus: AppStatusHolder,
    val block: suspend (Context) -> Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        AppDatabase.initialize(context, appStatus, null)
        return block(context)
    }
}
