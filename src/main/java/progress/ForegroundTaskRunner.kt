/*
 * start creates the notification channels and puts the service in the foreground with an
 * indeterminate progress notification. It then records the task on the service and, once the task
 * completes, removes the notification and stops the service.
 */
package progress

import android.app.Service
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import jobs.RunningTask
import no.calvadex.mobile.service.ticket.TicketService
import no.fylkestrafikk.tromsbillett.R
import notifications.NotificationChannels

/**
 * Runs one ticket operation with [service] in the foreground: posts the ongoing notification
 * [notificationId] titled after the operation, keeps the task as the service's pending task, and
 * when the task has ended takes the notification away and stops the service.
 */
class ForegroundTaskRunner(private val service: TicketService, private val notificationId: Int) {

    fun start(title: String, task: RunningTask) {
        // Channels are created first, since on API 26 and later a notification posted to a missing
        // channel is not shown.
        NotificationChannels.create(service)
        // An indeterminate, ongoing, minimum-priority notification that the user cannot swipe away
        // while the task runs.
        val notification = NotificationCompat.Builder(service, NotificationChannels.PROGRESS)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setProgress(0, 0, true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        service.startForeground(notificationId, notification)
        service.pendingTask = task
        task.invokeOnCompletion {
            // Teardown is posted to the main thread, whatever thread runs the completion handler.
            Handler(Looper.getMainLooper()).post {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        }
    }
}
