package no.calvadex.mobile.activity.fragment

import kotlinx.coroutines.CoroutineScope

class LauncherDataStoreCoroutine(
    private val fragment: LauncherFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Saves an empty list in place of all stored tickets.
        fragment.dataStoreManager.ticketStore.saveTickets(emptyList())
    }
}
