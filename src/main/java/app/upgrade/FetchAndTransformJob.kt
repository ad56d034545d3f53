package app.upgrade

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FetchAndTransformJob (private val store: PreferenceStoreBase, private val transform: (Any?) -> Any?) : suspend (CoroutineScope) -> Any? {

    /** The form Java builds for runBlocking: (store, transform, continuation). */
    constructor(store: PreferenceStoreBase, transform: (Any?) -> Any?, continuation: Continuation<*>?) : this(store, transform)

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    /**
     * Returns the first value of the preferences data mapped with [transform].
     *
     * @return Any? - The first mapped value.
     */
    suspend fun run(): Any? {
        // Completes after the first emitted snapshot, so only the current value is read, not later
        // changes.
        return store.preferencesStore.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.map { transform(it) }.first()
    }
}
