/*
 * Implements a suspend function type so that a coroutine builder can run it directly. invoke's
 * Boolean result is typed as Any?.
 */
package app.upgrade

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads the updateNeeded flag once from the app status store; a flag never written reads as false.
 * AppStatusStore.isUpdateNeeded runs it with runBlocking.
 */
class AppStatusCheckJob(private val store: AppStatusStore) : suspend (CoroutineScope) -> Any? {

    constructor(store: AppStatusStore, continuation: Continuation<*>?) : this(store)

    /**
     * An IOException while reading becomes empty preferences, which yields false. Any other error
     * is rethrown, and first() stops collecting after the first value.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        store.preferencesStore.data
            .catch { if (it is IOException) emit(emptyPreferences()) else throw it }
            .map { it[store.updateNeededKey] ?: false }
            .first()
}
