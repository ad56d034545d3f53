package no.calvadex.mobile.service;

import app.util.AppGlobals;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import compat.ContextCompat;

import runtime.Intrinsics;

import app.service.Logger2;

import work.WorkRequest;
import work.WorkRequestBuilder;
import work.OneTimeWorkRequestBuilder;

import workmanager.WorkManager;

/**
 * Starts the app database migration in the way each Android version allows.
 */
public abstract class AppDatabaseMigrationLauncher {

    public static void startMigration(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        Logger2 logger = AppGlobals.logger;
        int flags = AppDatabaseMigratorForegroundService.DEFAULT_FLAGS;
        Logger2.log(
            "AppDatabaseMigratorForegroundService",
            "migrateDb starting",
            true
        );

        // From API 31, apps are restricted from starting foreground services from the background,
        // so a one-time WorkManager request is used there.
        if (Build.VERSION.SDK_INT >= 31) {
            WorkRequestBuilder builder = new OneTimeWorkRequestBuilder(AppDatabaseMigratorForegroundService.AppDatabaseMigratorWorker.class);
            // The tag lets the queued work be found or cancelled by name.
            builder.tags.add("AppDatabaseMigratorForegroundService");
            WorkRequest request = builder.build();
            WorkManager.getInstance(context).enqueue(request);
        } else {
            Intent intent = new Intent(context, AppDatabaseMigratorForegroundService.class);
            // Below API 31, the migration runs in a foreground service.
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
