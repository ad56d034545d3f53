/*
 * Base for requests whose progress and errors go through a DialogCallback, carrying a message
 * resource and an optional bundle for the error and offline results. The constructors all funnel
 * into the eight-argument one. The mask constructor turns bits 0x20, 0x40 and 0x80 into a null
 * bundle, the default spinner text and DIALOG_REQUEST_DEFAULT, and the two short constructors call
 * it with a fixed mask. Start and finish come from ProgressLocalRequest. Errors and a missing
 * network go to the callback with this request's message and bundle.
 */
package app.loading;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

import app.fragment.controller.DialogCallback;
import app.fragment.controller.ErrorDialogController;

import app.ticket2.FeatureFlags;

import kotlin.jvm.internal.Intrinsics;

public abstract class BundleProgressRequest extends ProgressLocalRequest {
    public final ErrorDialogController dialogController;
    public final int messageRes;
    public final Bundle bundle;
    public final FeatureFlags throwToFrontAtClose;

    public BundleProgressRequest(
        final Context context,
        final Fragment fragment,
        final ErrorDialogController dialogController,
        final DialogCallback progressController,
        final int messageRes,
        final Bundle bundle,
        final int loadingTextRes,
        final FeatureFlags throwToFrontAtClose,
        final int defaultsMask
    ) {
        // Bits of defaultsMask replace the matching arguments with their default values.
        this(
            context,
            fragment,
            dialogController,
            progressController,
            messageRes,
            (defaultsMask & 0x20) != 0 ? null : bundle,
            (defaultsMask & 0x40) != 0 ? R.string.dialog_loading_spinner : loadingTextRes,
            (defaultsMask & 0x80) != 0 ? FeatureFlags.DIALOG_REQUEST_DEFAULT : throwToFrontAtClose
        );
    }

    /** With a bundle, the default loading text and flags (FragmentDataCallback's NewRealtimeFavoriteFragment kind). */
    public BundleProgressRequest(
        final Context context,
        final Fragment fragment,
        final ErrorDialogController dialogController,
        final DialogCallback progressController,
        final int messageRes,
        final Bundle bundle
    ) {
        // 0xC0 sets only bits 0x40 and 0x80, so the given bundle is kept while the loading text
        // becomes dialog_loading_spinner and the flags become DIALOG_REQUEST_DEFAULT; the 0 and
        // null passed for those are never read.
        this(context, fragment, dialogController, progressController, messageRes, bundle, 0, null, 0xC0);
    }

    /** No bundle, the default loading text and flags. */
    public BundleProgressRequest(
        final Context context,
        final Fragment fragment,
        final ErrorDialogController dialogController,
        final DialogCallback progressController,
        final int messageRes
    ) {
        // 0xE0 adds bit 0x20 to 0xC0, so the bundle also falls back to null along with the default
        // text and flags.
        this(context, fragment, dialogController, progressController, messageRes, null, 0, null, 0xE0);
    }

    public BundleProgressRequest(
        final Context context,
        final Fragment fragment,
        final ErrorDialogController dialogController,
        final DialogCallback progressController,
        final int messageRes,
        final Bundle bundle,
        final int loadingTextRes,
        final FeatureFlags throwToFrontAtClose
    ) {
        // The parent receives the resolved loadingTextRes and hands it to the callback when the
        // request starts.
        super(context, progressController, loadingTextRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        Intrinsics.checkNotNullParameter(progressController, "progressController");
        // Null flags fail here, so callers must either pass flags or let the mask constructor
        // supply them through bit 0x80.
        Intrinsics.checkNotNullParameter(throwToFrontAtClose, "throwToFrontAtClose");
        this.dialogController = dialogController;
        this.messageRes = messageRes;
        this.bundle = bundle;
        this.throwToFrontAtClose = throwToFrontAtClose;
    }

    @Override
    public void onError(final AppException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The parent's onError passes 0 and null; this one gives the callback the request's
        // message resource and bundle instead.
        progressController.onError(e, messageRes, bundle);
    }

    @Override
    public void onNetworkMissing() {
        // Replaces LocalRequest's default, which would wrap a NetworkUnavailableException in an
        // AppException and call onError, with a direct onResult on the callback.
        progressController.onResult(messageRes, bundle);
    }

    @Override
    public void onServerError(final ServerException e) {
        // Server errors bypass the callback and go to the error dialog, with 0 in place of
        // messageRes and no bundle.
        ErrorDialogController.showErrorWithDefaults(dialogController, e, 0, throwToFrontAtClose, 10);
    }
}
