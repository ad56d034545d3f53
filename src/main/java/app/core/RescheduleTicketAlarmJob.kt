/*
 * Runs when the sticky ticket notification alarm fires, and defers the work while the database
 * migration foreground service is running. In that case it schedules the same alarm again one
 * minute later with the same request code and returns false. Otherwise it shows the ticket
 * notification and then refreshes the widgets, returning true. The migration check asks
 * ActivityManager for the running services.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import app.pickup2.ZeroCodeConstants
import app.notification.TimedCount
import app.service.Logger2
import ticket.LineColorResolver
import no.calvadex.mobile.broadcastreceiver.StickyTicketNotificationAlarmReceiver
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.AppDatabaseMigratorForegroundService

class RescheduleTicketAlarmJob(
    private val context: Context,
    private val traceId: TraceId,
    private val requestCode: Int?,
    private val receiver: StickyTicketNotificationAlarmReceiver
) {

    /**
     * Returns false when deferred and true when shown. For example, a firing at 10:00:00.000 is
     * rescheduled for 10:01:00.000.
     */
    operator fun invoke(): Boolean {
        if (isDatabaseMigrationRunning()) {
            Logger2.log(
                tag = "StickyTicketNotificationAlarmReceiver",
                message = "Database upgrade is running, rescheduling ticket notification alarm",
                tr = null,
                traceId = traceId
            )
            // Try again in one minute
            ZeroCodeConstants.scheduleAlarm(
                context,
                TimedCount(
                    System.currentTimeMillis() + 60_000,
                    requestCode
                ),
                traceId
            )
            // Returning here skips both the notification and the widget refresh for this firing;
            // they run when the rescheduled alarm fires.
            return false
        }

        ZeroCodeConstants.showNotification(receiver.dataStoreManager, context, traceId, requestCode)

        LineColorResolver.updateWidgets(context, traceId)

        return true
    }

    /**
     * Compares the fully qualified class name against every running service. Integer.MAX_VALUE
     * places no practical cap on the list length.
     */
    private fun isDatabaseMigrationRunning(): Boolean {
        val serviceClass = AppDatabaseMigratorForegroundService::class.java
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
