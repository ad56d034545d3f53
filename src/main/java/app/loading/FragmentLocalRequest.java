/*
 * Base request that shows no blocking dialog. Instead it asks the offline snackbar controller to
 * show the loading text if the request is still running after one second. The controller's timer
 * field is shared state: each start cancels whatever timer the controller already holds, and
 * finish calls the controller's cancelTimer. Errors go to the error dialog controller with 0 and a
 * null argument. Callers that pass no text get the spinner string resolved through the context.
 */
package app.loading;

import android.content.Context;

import java.util.Timer;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;
import no.calvadex.mobile.activity.fragment.MultiActionListener;
import no.calvadex.mobile.exception.AppException;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.SnackbarTimerTask;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentLocalRequest extends LocalRequest {
    public static final int DEFAULT_FLAGS = 0;
    public final FragmentSnackbarProvider fragment;
    public final ErrorDialogController dialogController;
    public final OfflineSnackbarController offlineSnackbarController;
    public final String loadingText;

    public FragmentLocalRequest(
        final Context context,
        final FragmentSnackbarProvider fragment,
        final ErrorDialogController dialogController,
        final OfflineSnackbarController offlineSnackbarController
    ) {
        // Resolves the default text from the spinner string resource through the given context
        // before delegating, so the text field is never left empty by this path.
        this(
            context,
            fragment,
            dialogController,
            offlineSnackbarController,
            context.getString(R.string.dialog_loading_spinner)
        );
    }

    public FragmentLocalRequest(
        final Context context,
        final FragmentSnackbarProvider fragment,
        final ErrorDialogController dialogController,
        final OfflineSnackbarController offlineSnackbarController,
        final String loadingText
    ) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        Intrinsics.checkNotNullParameter(offlineSnackbarController, "offlineSnackbarController");
        Intrinsics.checkNotNullParameter(loadingText, "loadingText");
        this.fragment = fragment;
        this.dialogController = dialogController;
        this.offlineSnackbarController = offlineSnackbarController;
        this.loadingText = loadingText;
    }

    @Override
    public void onError(final AppException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ErrorDialogController.showErrorWithDefaults(dialogController, e, 0, null, 14);
    }

    @Override
    public void onRequestStarted() {
        final MultiActionListener listener = new MultiActionListener(this, 7);
        final String text = this.loadingText;
        // Restart the controller's one-second timer with the loading text.
        final Timer previous = offlineSnackbarController.timer;
        if (previous != null) {
            // Cancelling a java.util.Timer discards its pending tasks, so an earlier request's
            // loading snackbar cannot appear once a newer request starts.
            previous.cancel();
        }
        final Timer timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread, 1000
        // milliseconds after scheduling.
        timer.schedule(new SnackbarTimerTask(offlineSnackbarController, text, listener), 1000L);
        // Storing the new timer lets the next start, or the controller's cancelTimer, reach it.
        offlineSnackbarController.timer = timer;
    }

    @Override
    public void onRequestFinished() {
        offlineSnackbarController.cancelTimer();
    }
}
