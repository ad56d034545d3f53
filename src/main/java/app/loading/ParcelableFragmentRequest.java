/*
 * Variant of DialogLocalRequest that keeps the parent's progress dialog but reports every failure
 * with a message resource and an optional Parcelable. onError and onServerError both show the
 * error dialog with messageRes, the flags and the parcelable. A missing network shows the offline
 * snackbar with the same message and parcelable, replacing LocalRequest's fallback. The mask
 * constructor resolves defaults first: bit 0x40 picks the spinner text, 0x20 drops the parcelable
 * and 0x80 picks DIALOG_REQUEST_DEFAULT.
 */
package app.loading;

import android.content.Context;
import android.os.Parcelable;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import app.ticket2.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParcelableFragmentRequest extends DialogLocalRequest {
    public final FragmentSnackbarProvider fragment;
    /**
     * The same controller object the parent stores as dialogController.
     */
    public final ErrorDialogController dialogController2;
    public final OfflineSnackbarController offlineSnackbarController;
    public final int messageRes;
    public final Parcelable parcelable;
    public final FeatureFlags throwToFrontAtClose;

    public ParcelableFragmentRequest(
        final Context context,
        final FragmentSnackbarProvider fragment,
        final ErrorDialogController dialogController2,
        final OfflineSnackbarController offlineSnackbarController,
        final int messageRes,
        Parcelable parcelable,
        final String loadingText,
        FeatureFlags throwToFrontAtClose,
        final int defaultsMask
    ) {
        // Bits of defaultsMask replace the matching arguments with their default values.
        super(context, dialogController2,
            (defaultsMask & 0x40) != 0 ? context.getString(R.string.dialog_loading_spinner) : loadingText);
        if ((defaultsMask & 0x20) != 0) {
            parcelable = null;
        }
        if ((defaultsMask & 0x80) != 0) {
            // Example: a mask of 0xE0 gives the spinner text, a null parcelable and these default
            // flags, whatever was passed for them.
            throwToFrontAtClose = FeatureFlags.DIALOG_REQUEST_DEFAULT;
        }
        // When bit 0x40 is set, the super call has already used context to read the spinner
        // string, so a null context fails there before this check.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dialogController2, "dialogController");
        Intrinsics.checkNotNullParameter(offlineSnackbarController, "offlineSnackbarController");
        Intrinsics.checkNotNullParameter(throwToFrontAtClose, "throwToFrontAtClose");
        this.fragment = fragment;
        this.dialogController2 = dialogController2;
        this.offlineSnackbarController = offlineSnackbarController;
        this.messageRes = messageRes;
        this.parcelable = parcelable;
        this.throwToFrontAtClose = throwToFrontAtClose;
    }

    @Override
    public void onError(final AppException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        dialogController2.showError(e, messageRes, throwToFrontAtClose, parcelable);
    }

    @Override
    public void onNetworkMissing() {
        fragment.getFragmentSnackbar().show(offlineSnackbarController.showSnackbar(messageRes, parcelable));
    }

    @Override
    public void onServerError(final ServerException e) {
        // Server errors take the same dialog path as onError rather than LocalRequest's forwarding
        // to onError.
        dialogController2.showError(e, messageRes, throwToFrontAtClose, parcelable);
    }
}
