/*
 * Adds no behaviour to RequestResultHandler: the constructor only forwards the screen, dialog
 * controller, snackbar controller, message, parcelable, loading text, flags and mask.
 */
package loading;

import android.content.Context;
import android.os.Parcelable;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.FeatureFlags;
import handler.RequestResultHandler;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

/** A screen's remote request with progress, error dialogs and the offline snackbar (handler.RequestResultHandler). */
public abstract class FragmentRemoteRequest extends RequestResultHandler {
    public FragmentRemoteRequest(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
            OfflineSnackbarController snackbarController, int messageRes, Parcelable parcelable, String loadingText,
            FeatureFlags throwToFrontAtClose, int defaultsMask) {
        // Argument order must match the parent constructor exactly; messageRes and defaultsMask
        // are both ints, so a swap compiles silently.
        super(context, fragment, dialogController, snackbarController, messageRes, parcelable, loadingText, throwToFrontAtClose, defaultsMask);
    }
}
