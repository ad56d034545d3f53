package app.upgrade

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ClearCacheJob(private val repository: AppStatusStore) {

    /**
     * Returns the first value of the mapped preferences data.
     *
     * @return Any? - The first mapped value.
     */
    suspend fun run(): Any? {
        // The repository itself is the mapping function, with id 4, so this yields the current
        // user message or null. Read errors go through ErrorRecovery before mapping.
        return repository.preferencesStore.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.map { PreferenceFlagReader(repository, 4).invoke(it) }.first()
    }
}
