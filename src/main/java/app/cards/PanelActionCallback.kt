/*
 * Handles a tap on one of the statistics consent card's two actions. Both modes store the
 * do-not-show flag, clear the controller's current view, rebuild the cards and post a list update.
 * Mode 0 also opens the statistics settings screen.
 */
package app.cards

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import common.putBooleanPref
import app.runnables.DispatchRunnable as PurchasePanel
import app.upgrade.AppStatusHolder
import instance.PreferencesHolder
import no.calvadex.mobile.activity.StatisticsSettingsActivity
import no.calvadex.mobile.view.module.CardNotificationPanel

internal class PanelActionCallback(
    private val context: Context,
    private val host: PurchaseCardController,
    private val dataStoreManager: AppStatusHolder,
    private val recyclerView: RecyclerView,
    private val withStatistics: Boolean,
    private val mode: Int,
) : (CardNotificationPanel) -> Unit {

    override fun invoke(param: CardNotificationPanel) {
        when (mode) {
            0 -> {
                // The flag is written before refresh so that refresh's consentNeeded check reads
                // true here, evaluates to false and moves on to the next case.
                PreferencesHolder.getPreferences(context).putBooleanPref("Statistics.DoNotShowCardAgain", true)
                // With currentView cleared, refresh sees no previous view and skips its own
                // type-change post, so the post below sends the update instead.
                host.currentView = null
                host.refresh(dataStoreManager, recyclerView, withStatistics)
                recyclerView.post(PurchasePanel(27, host, recyclerView))
                // Only mode 0 opens settings, and the list update has already been queued before
                // the activity starts.
                context.startActivity(Intent(context, StatisticsSettingsActivity::class.java))
            }
            else -> {
                PreferencesHolder.getPreferences(context).putBooleanPref("Statistics.DoNotShowCardAgain", true)
                host.currentView = null
                host.refresh(dataStoreManager, recyclerView, withStatistics)
                recyclerView.post(PurchasePanel(27, host, recyclerView))
            }
        }
    }
}
