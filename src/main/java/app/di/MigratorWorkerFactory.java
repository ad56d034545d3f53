/*
 * Assisted factory that WorkManager uses for the database migrator worker. It passes the context
 * and parameters through unchanged. It adds a newly built AppStatusHolder taken from the
 * application component, reached via the panel.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import no.calvadex.mobile.service.AppDatabaseMigratorForegroundService;

import androidx.work.ListenableWorker;

public final class MigratorWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {
    public final ActionPanel component;

    public MigratorWorkerFactory(ActionPanel actionPanel) {
        this.component = actionPanel;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        return new AppDatabaseMigratorForegroundService.AppDatabaseMigratorWorker(context, workerParameters, component.applicationComponent.createTicketRepository());
    }
}
