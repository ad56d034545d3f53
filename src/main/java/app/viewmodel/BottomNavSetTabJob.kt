package app.viewmodel

import app.home.ui.HomeTab
import app.util.AppGlobals.LOGGER
import no.calvadex.mobile.viewmodel.BottomNavTabViewModel

/** Stores the new tab, then makes it the current one and keeps the previous one.  */
suspend fun BottomNavTabViewModel.BottomNavSetTabJob(newTab: HomeTab) {
    // Persist the tab
    try {
        // On a failed write the tab state is left unchanged, so the UI never shows a tab that was
        // not persisted.
        savedState.writeLastSelectedTab(newTab.name)
    } catch (e: Exception) {
        LOGGER.logError("BottomNavTabViewModel", "setTab feilet", e)
        return
    }

    // Update the tab UI state
    try {
        // Saved before assignment so previousTab holds the tab being left.
        previousTab = _tabState.value
        _tabState.value = newTab
    } catch (e: Exception) {
        LOGGER.logError("BottomNavTabViewModel", "setTab feilet", e)
    }
}
