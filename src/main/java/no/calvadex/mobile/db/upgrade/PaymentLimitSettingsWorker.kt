/*
 * A worker that sends the Int "userLimit" from its input through
 * SettingsService.updatePaymentLimit. It returns success when the call returns. A missing or
 * non-Int value, or any exception from the call, gives failure, never retry.
 */
package no.calvadex.mobile.db.upgrade

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import settings.SettingsService
import app.util.AppGlobals.LOGGER

class PaymentLimitSettingsWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        LOGGER.info(TAG, "Posting PaymentLimit to AppServer", true)
        val input = inputData.keyValueMap
        // A missing key and a non-Int value both give null here, so both reach the failure
        // fallback.
        return (input["userLimit"] as? Int)?.let { userLimit ->
            try {
                SettingsService.updatePaymentLimit(userLimit, applicationContext)
                LOGGER.info(TAG, "Updated paymentLimit", true)
                Result.success()
            } catch (e: Exception) {
                LOGGER.debug(
                    TAG,
                    "Failed to update paymentLimit while migrating"
                )
                LOGGER.logMessage(TAG, e.message ?: "")
                Result.failure()
            }
        } ?: Result.failure()
    }

    companion object {

        val TAG = PaymentLimitSettingsWorker::class.java.name
    }
}
