package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import no.calvadex.mobile.service.AppDatabaseMigratorForegroundService;

import t5.s_2;

/**
 * Builds the database migrator worker when WorkManager asks for it by class name.
 */
public final class MigratorWorkerFactory implements n4.b_2 {
    public final ActionPanel component;

    public MigratorWorkerFactory(ActionPanel actionPanel) {
        this.component = actionPanel;
    }

    @Override
    public final s_2 a(Context context, WorkerParameters workerParameters) {
        // Each worker gets a new repository object from createTicketRepository, built on the
        // shared stores.
        return new AppDatabaseMigratorForegroundService.AppDatabaseMigratorWorker(context, workerParameters, component.applicationComponent.createTicketRepository());
    }
}
