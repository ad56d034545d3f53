/*
 * Logs the start of the app database migration, then launches the migrator by a path chosen by
 * Android version. On API 31 and above it enqueues a one-time WorkManager job for the migrator
 * worker; below that it starts the migrator foreground service.
 */
package no.calvadex.mobile.service;

import app.util.AppGlobals;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.service.Logger2;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public abstract class AppDatabaseMigrationLauncher {

    public static void startMigration(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        Logger2 logger = AppGlobals.logger;
        Logger2.log(
            "AppDatabaseMigratorForegroundService",
            "migrateDb starting",
            true
        );

        // From API 31 (Android 12), apps are restricted from starting foreground services while in
        // the background, so WorkManager is used instead.
        if (Build.VERSION.SDK_INT >= 31) {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AppDatabaseMigratorForegroundService.AppDatabaseMigratorWorker.class);
            // The tag lets this job be queried or cancelled by tag through WorkManager.
            builder.addTag("AppDatabaseMigratorForegroundService");
            WorkRequest request = builder.build();
            WorkManager.getInstance(context).enqueue(request);
        } else {
            Intent intent = new Intent(context, AppDatabaseMigratorForegroundService.class);
            // ContextCompat calls startForegroundService on API 26 and above and startService
            // below. The service must then call startForeground promptly.
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
