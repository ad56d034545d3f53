/*
 * Base for requests that show progress on an optional list row and report failures through a
 * fragment's error dialog and offline snackbar. The InProgressLocalRequest parent turns the row on
 * and off at start and finish. onError and onServerError also clear the row themselves before the
 * dialog opens. A successful result is passed from onSuccess to bindData. A missing network shows
 * an offline snackbar carrying messageRes and the bundle, instead of LocalRequest's conversion to
 * an AppException.
 */
package app.loading;

import android.content.Context;
import android.os.Bundle;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import app.ticket.ListRow;

import app.ticket2.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

public abstract class BundleFragmentRequest extends InProgressLocalRequest {
    public final BaseScreenFragment fragment;
    public final ErrorDialogController dialogController;
    public final OfflineSnackbarController offlineSnackbarController;
    /**
     * Holds the same row the parent stores as progressView, so both fields point to one view; it
     * may be null.
     */
    public final ListRow progressView2;
    /**
     * String resource given to both the error dialog and the offline snackbar; onServerError
     * passes 0 in its place.
     */
    public final int messageRes;
    public final Bundle bundle;
    public final FeatureFlags throwToFrontAtClose;

    public BundleFragmentRequest(
        final Context context,
        final BaseScreenFragment fragment,
        final ErrorDialogController dialogController,
        final OfflineSnackbarController offlineSnackbarController,
        final ListRow progressView2,
        final int messageRes,
        Bundle bundle,
        final int defaultsMask
    ) {
        super(context, progressView2);
        // Bits of defaultsMask replace the matching arguments with their default values.
        FeatureFlags throwToFrontAtClose = null;
        // Example: a mask of 0xC0 has both 0x40 and 0x80 set, so the bundle is dropped and the
        // flags become FRAGMENT_REQUEST_DEFAULT.
        if ((defaultsMask & 0x40) != 0) {
            bundle = null;
        }
        if ((defaultsMask & 0x80) != 0) {
            throwToFrontAtClose = FeatureFlags.FRAGMENT_REQUEST_DEFAULT;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        Intrinsics.checkNotNullParameter(offlineSnackbarController, "offlineSnackbarController");
        Intrinsics.checkNotNullParameter(throwToFrontAtClose, "throwToFrontAtClose");
        this.fragment = fragment;
        this.dialogController = dialogController;
        this.offlineSnackbarController = offlineSnackbarController;
        this.progressView2 = progressView2;
        this.messageRes = messageRes;
        this.bundle = bundle;
        this.throwToFrontAtClose = throwToFrontAtClose;
    }

    @Override
    public void onError(final AppException appException) {
        // A null row means there is no indicator to clear, so only the dialog is shown.
        if (progressView2 != null) {
            progressView2.setInProgress(false);
        }
        dialogController.showError(appException, messageRes, throwToFrontAtClose, bundle);
    }

    @Override
    public void onNetworkMissing() {
        showOfflineSnackbar();
    }

    /** The offline snackbar of onNetworkMissing (subclasses that show an offline card first override it). */
    public void showOfflineSnackbar() {
        fragment.getFragmentSnackbar().show(offlineSnackbarController.showSnackbar(messageRes, bundle));
    }

    /** A finished request's result goes to bindData (subclasses override one or the other). */
    @Override
    public void onSuccess(Object data) {
        bindData(data);
    }

    /**
     * Empty by default, so a subclass that overrides neither onSuccess nor bindData drops the
     * loaded result.
     */
    public void bindData(Object data) {
    }

    @Override
    public void onServerError(final ServerException e) {
        if (progressView2 != null) {
            progressView2.setInProgress(false);
        }
        // Unlike onError, this passes 0 in place of messageRes and no bundle, so the request's
        // message and bundle do not reach the dialog.
        ErrorDialogController.showErrorWithDefaults(dialogController, e, 0, throwToFrontAtClose, 10);
    }
}
