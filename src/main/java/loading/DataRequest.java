/*
 * Adds no behaviour: the constructor passes all nine arguments to FragmentRequest unchanged, so
 * the flags, messageRes and defaultsMask mean exactly what they mean there.
 */
package loading;

import android.content.Context;
import android.os.Parcelable;

import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import app.ticket2.FeatureFlags;

/**
 * A screen's data load whose errors show in its dialogs and whose lost network shows the retry
 * snackbar (FragmentRequest), under the name the renew screen's callback extends.
 */
public abstract class DataRequest extends FragmentRequest {

    public DataRequest(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
            OfflineSnackbarController offlineSnackbarController, int messageRes, Parcelable parcelable,
            String loadingText, FeatureFlags throwToFrontAtClose, int defaultsMask) {
        // Order must match FragmentRequest's constructor; messageRes and defaultsMask are both
        // ints, so swapping them would still compile but change which message and defaults apply.
        super(context, fragment, dialogController, offlineSnackbarController, messageRes, parcelable, loadingText,
            throwToFrontAtClose, defaultsMask);
    }
}
