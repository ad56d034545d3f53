/*
 * On boot completion, cancels the latest ticket sync alarm and reads and removes the "ss" value
 * stored by ShutdownReceiver. If the decoded value equals "true", it restores favourite actions.
 * Then it starts the database migration. Other actions are ignored.
 */
package no.calvadex.mobile.broadcastreceiver

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.Logger
import app.specs.BaseSpecConstants
import app.payment2.FavoriteActions
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.service.AppDatabaseMigrationLauncher
import preferences.removePreferences

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                Intent.ACTION_BOOT_COMPLETED -> {
                    AppDatabase.cancelLatestTicketSynchronizationAlarm(context)

                    // Restore the state stored by ShutdownReceiver
                    val shutDownState = AnalyticsLogger.decode(BaseSpecConstants.spec.getSharedPreferences(context)
                            .getString("ss", "") ?: "") == "true"
                    // Removed whatever its value, so it affects only the first boot after it was
                    // written.
                    BaseSpecConstants.spec.getSharedPreferences(context)
                            .removePreferences("ss")
                    if (shutDownState) { FavoriteActions.restore(context) }

                    AppDatabaseMigrationLauncher.startMigration(context)
                }
            }
        } catch (e: Exception) {
            // Any exception ends the remaining steps and is only logged; it never leaves the
            // receiver.
            Logger.error(logTag, "Settings alarms and ticket sync failed", e)
        }
    }

    companion object {
        private val logTag = BootCompleteReceiver::class.java.name
    }
}
