package no.calvadex.mobile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.upgrade.LastSelectedTabStore
import app.upgrade.PreferenceSelector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import navigation.HomeTab
import app.viewmodel.PurchaseScreenHost
import app.viewmodel.BottomNavSetTabJob

/**
 * Used to keep track of the active Bottom Navigation tab.
 */
class BottomNavTabViewModel(val savedState: LastSelectedTabStore) :
    ViewModel(),
    PurchaseScreenHost {
    val _tabState: MutableStateFlow<HomeTab?>

    /** The tab shown before the active one (BottomNavSetTabJob keeps it). */
    var previousTab: HomeTab? = null
    /**
     * Starts as Tickets and is not updated by handleEvent; the flow holds the active tab.
     */
    var selectedTab = HomeTab.Tickets

    init {
        // The cast throws if the stored value is null or not a String; only an unknown tab name
        // falls back to Tickets.
        val tabName = savedState.get(PreferenceSelector.LAST_SELECTED_TAB) as String
        val restoredTab = try {
            HomeTab.valueOf(tabName)
        } catch (e: IllegalArgumentException) {
            HomeTab.Tickets
        }
        _tabState = MutableStateFlow(restoredTab)
    }

    override val state: StateFlow<HomeTab?>
        get() {
            return _tabState
        }

    /**
     * Methods for changing active
     * Bottom Navigation tab
     */
    override fun handleEvent(tab: HomeTab) {
        // Reselecting the active tab does nothing, so it is neither logged nor re-emitted.
        if (tab == _tabState.value) return
        Logger.log("BottomNavTabViewModel", "Active tab ${_tabState.value} -> $tab", true)

        // Stored and emitted from viewModelScope, so the update is dropped once the view model is
        // cleared.
        viewModelScope.launch {
            BottomNavSetTabJob(tab)
        }
    }
}
