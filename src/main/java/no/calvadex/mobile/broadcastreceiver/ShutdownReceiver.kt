/*
 * On device shutdown, stores the encoded "true" under "ss" so that BootCompleteReceiver restores
 * favourite actions on the next boot, then cancels the latest ticket sync alarm. If
 * FavoriteActions.check returns true, it returns before doing either.
 */
package no.calvadex.mobile.broadcastreceiver

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.specs.BaseSpecConstants
import app.payment2.FavoriteActions
import no.calvadex.mobile.db.AppDatabase
import preferences.putStringPref

class ShutdownReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SHUTDOWN -> {
                if (FavoriteActions.check(context)) { return }
                BaseSpecConstants.spec.getSharedPreferences(context)
                        .putStringPref("ss",
                                AnalyticsLogger.encode("true"))
                AppDatabase.cancelLatestTicketSynchronizationAlarm(context)
            }
        }
    }
}
