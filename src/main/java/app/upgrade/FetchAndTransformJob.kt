package app.upgrade

import async.FlowTerminals
import flows.CatchingFlow
import functions.Callback
import mapping.MappedFlow
import recovery.ErrorRecovery

class FetchAndTransformJob (private val store: PreferenceStoreBase, private val transform: Callback) {

    /**
     * Returns the first value of the preferences data mapped with [transform].
     *
     * @return Any? - The first mapped value.
     */
    suspend fun run(): Any? {
        // Completes after the first emitted snapshot, so only the current value is read, not later
        // changes.
        return FlowTerminals.first(MappedFlow(CatchingFlow(store.preferencesStore.data(), ErrorRecovery(4, null)), transform, 5))
    }
}
