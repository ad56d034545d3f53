/*
 * Assisted factory shared by two ticket workers, chosen by index. Index 0 builds RestoreWorker and
 * any other value builds TicketWorker. Each worker gets WorkManager's context and parameters plus
 * a new AppStatusHolder.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import no.calvadex.mobile.service.ticket.RestoreWorker;
import no.calvadex.mobile.service.ticket.TicketWorker;

import androidx.work.ListenableWorker;

public final class TicketWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {
    public final ActionPanel component;
    public final int index;

    public TicketWorkerFactory(ActionPanel actionPanel, int index) {
        this.index = index;
        this.component = actionPanel;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters workerParameters) {
        int i = this.index;
        ActionPanel actionPanel = this.component;
        switch (i) {
            case 0:
                return new RestoreWorker(context, workerParameters, actionPanel.applicationComponent.createTicketRepository());
            // Every index but 0 lands here, not only 1.
            default:
                return new TicketWorker(context, workerParameters, actionPanel.applicationComponent.createTicketRepository());
        }
    }
}
