package app.upgrade

import async.FlowTerminals
import flows.CatchingFlow
import mapping.MappedFlow
import recovery.ErrorRecovery

class ClearCacheJob(private val repository: AppStatusStore) {

    /**
     * Returns the first value of the mapped preferences data.
     *
     * @return Any? - The first mapped value.
     */
    suspend fun run(): Any? {
        // The repository itself is the mapping function, with id 4, so this yields the current
        // user message or null. Read errors go through ErrorRecovery before mapping.
        return FlowTerminals.first(MappedFlow(CatchingFlow(repository.preferencesStore2.data(), ErrorRecovery(3, null)), repository, 4))
    }
}
