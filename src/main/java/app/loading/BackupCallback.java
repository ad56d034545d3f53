/*
 * Adds only a public constructor to ParcelableFragmentRequest, so callers that expect this type
 * can be given a fragment request. Subclasses still supply the outcome methods.
 */
package app.loading;

import android.content.Context;
import android.os.Parcelable;

import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import app.ticket2.FeatureFlags;

/**
 * A screen's request as a view model's callback adapter takes it (app.viewmodel.ViewModelCallback
 * kinds 0 and 2 forward to it): progress dialog, error dialog and offline snackbar of
 * {@link ParcelableFragmentRequest}.
 */
public abstract class BackupCallback extends ParcelableFragmentRequest {

    public BackupCallback(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
            OfflineSnackbarController offlineSnackbarController, int messageRes, Parcelable parcelable,
            String loadingText, FeatureFlags throwToFrontAtClose, int defaultsMask) {
        // Every argument goes to the parent unchanged and in the same order; none is read or
        // checked here.
        super(context, fragment, dialogController, offlineSnackbarController, messageRes, parcelable, loadingText,
            throwToFrontAtClose, defaultsMask);
    }
}
