/*
 * Lets a screen observe the current tab, which is null when there is none, and report tab events
 * back.
 */
package app.viewmodel

import app.home.ui.HomeTab
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen host contract: exposes the current state and receives screen events.
 */
interface PurchaseScreenHost {
    val state: StateFlow<HomeTab?>

    fun handleEvent(tab: HomeTab)
}
