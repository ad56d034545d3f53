/*
 * When the app itself has been updated, logs the event and starts the database migration through
 * the same launcher the boot receiver uses; other actions are ignored.
 */
package no.calvadex.mobile.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.service.Logger
import no.calvadex.mobile.service.AppDatabaseMigrationLauncher

class PackageReplacedReceiver : BroadcastReceiver() {

    private val tag = PackageReplacedReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Logger.log(tag, "Receiving " + intent.action + ", because app has been updated", true)

                AppDatabaseMigrationLauncher.startMigration(context)
            }
        }
    }
}
