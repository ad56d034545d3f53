/*
 * Initializes AppDatabase and loads initial data, either as an intent service or through the
 * nested WorkManager worker. The service shows a foreground notification on Android O and later
 * and initializes the database. It runs InitialDataLoader only while the settings store reports
 * that initial data is not loaded, and it logs any exception. The worker makes the same two calls
 * without a notification, without that check and without catching exceptions. It gets
 * DataStoreManager through its constructor, not through injection.
 */
package no.calvadex.mobile.service

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import common.log
import datastore.DataStoreManager
import datastore.isInitialDataLoaded
import datastore.settingsStore
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import notifications.NotificationChannels
import repository.InitialDataLoader
import services.BaseIntentService
import tracing.newTraceId
import javax.inject.Inject

class AppDatabaseMigratorForegroundService : BaseIntentService() {
    /**
     * Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataStoreManager: DataStoreManager

    fun showForegroundNotification() {
        // Below Android O no notification is built and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are created first because the builder below posts to the "progress" channel
            // id.
            NotificationChannels.create(this)

            val builder = NotificationCompat.Builder(this, "progress")

            // Set Notification Title
            val strTitle = getString(
                R.string.dialog_upgradingDatabase_progressbar_title,
                getString(R.string.app_name)
            )

            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setContentTitle(strTitle)
            builder.setPriority(NotificationCompat.PRIORITY_MIN)

            // Start foreground service.
            startForeground(4, builder.build())
        }
    }


    override fun onHandleIntent(intent: Intent?) {
        val traceId = newTraceId()
        log.info("AppDatabaseMigratorForegroundService", "onHandleIntent starting", null, traceId)
        try {
            // The notification is posted before the database work starts.
            showForegroundNotification()

            AppDatabase.initialize(
                this,
                dataStoreManager,
                null
            )

            // The loader runs only while the flag is unset, so later intents skip a load that has
            // already finished.
            if (!dataStoreManager.settingsStore.isInitialDataLoaded()) {
                InitialDataLoader.load(dataStoreManager, this, traceId)
            }
        } catch (e: Exception) {
            // Failures from either step are only logged, and handling of this intent ends here.
            log.error("AppDatabaseMigratorForegroundService", "Migrating database failed", e)
        }
    }

    /**
     * Its constructor takes a DataStoreManager, which WorkManager's default factory cannot supply,
     * so creating it needs a factory that passes one in.
     */
    class AppDatabaseMigratorWorker (
        context: Context, workerParameters: WorkerParameters, val dataStoreManager: DataStoreManager
    ) :
        Worker(
            context, workerParameters) {
        override fun doWork(): Result {
            val traceId = newTraceId()

            AppDatabase.initialize(
                applicationContext,
                dataStoreManager,
                null
            )

            // Unlike the service, this loads on every run, whatever the settings flag says.
            InitialDataLoader.load(dataStoreManager, applicationContext, traceId)

            log.info(
                tag = "AppDatabaseMigratorForegroundService",
                message = "AppDatabaseMigratorWorker done",
                traceId = traceId
            )

            // Success is reached only when both calls return; any exception they throw is not
            // caught in this method.
            return Result.success()
        }
    }
}
