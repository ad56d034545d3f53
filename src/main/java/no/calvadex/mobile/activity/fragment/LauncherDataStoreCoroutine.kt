package no.calvadex.mobile.activity.fragment

import data.DataStoreKey
import kotlinx.coroutines.CoroutineScope

class LauncherDataStoreCoroutine(
    private val fragment: LauncherFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Saves an empty list in place of the migrated tickets (they are imported by now).
        DataStoreKey.MIGRATED_TICKETS.save(fragment.dataStoreManager, emptyList<String>())
    }
}
