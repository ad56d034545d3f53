/*
 * A WorkManager worker that turns its input data into notification options and sends them, with a
 * notification type, through SettingsService.updateNotificationOptions. The "type" key holds an
 * index into NotificationType, and every other key is a numeric option id mapped to its Int value.
 * It reports success once the update returns and failure when there is no type or a key is not a
 * number. Any other exception makes it ask for a retry.
 */
package no.calvadex.mobile.db.upgrade

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import settings.NotificationOption
import settings.NotificationType
import settings.SettingsService
import app.util.AppGlobals.LOGGER

class NotificationSettingsWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            LOGGER.info(TAG, "Posting NotificationOptions to AppServer", true)
            val settings = ArrayList<NotificationOption>()
            val value = inputData.keyValueMap
            var type: NotificationType? = null
            for ((key1, value1) in value) {
                if (key1 == "type") {
                    // For example, 0 selects the first NotificationType constant. A non-Int value
                    // leaves type null, and an index out of range throws, which ends in the retry
                    // branch.
                    type = (value1 as? Int)?.let { NotificationType.values()[it] }
                } else {
                    // Key "12" with value 1 becomes NotificationOption(12, null, 1, null, null). A
                    // non-Int value gives a null value, and a non-numeric key throws
                    // NumberFormatException.
                    settings.add(
                        NotificationOption(
                            key1.toInt(),
                            null,
                            value1 as? Int,
                            null,
                            null
                        )
                    )
                }
            }
            // With no type, nothing is sent and the work fails for good instead of retrying.
            type?.also { SettingsService.updateNotificationOptions(applicationContext, settings, it) }
                ?: return Result.failure()
            LOGGER.info(TAG, "Successfully updated NotificationOptions", true)
            Result.success()
        } catch (e: Exception) {
            // Bad keys would fail the same way on every run, so no retry is asked for.
            if (e is NumberFormatException) {
                LOGGER.info(TAG, "Failed to parse NotificationOptions passed to worker", true)
                LOGGER.error(TAG, e.message, e)
                return Result.failure()
            }
            LOGGER.info(
                TAG,
                "Failed to post NotificationOptions to AppServer - retrying soon...",
                true
            )
            LOGGER.error(TAG, e.message, e)
            // Every other exception hands the work back to WorkManager to run again later.
            Result.retry()
        }
    }

    companion object {

        val TAG = NotificationSettingsWorker::class.java.name
    }
}
