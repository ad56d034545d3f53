/*
 * Abstract pass-through to BackupCallback: it declares nothing but a constructor, so progress,
 * error and offline handling all come from the parent, and subclasses supply the outcome methods.
 */
package loading;

import android.content.Context;
import android.os.Parcelable;

import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.BackupCallback;

import app.ticket2.FeatureFlags;

/**
 * The request base of the screens' R8-merged callbacks (FragmentCallback2, ConfirmPurchaseCallback2
 * and the classes moved out of them): (context, fragment, dialogController,
 * offlineSnackbarController, messageRes, parcelable, loadingText, flags, defaultsMask), the
 * arguments and mask bits of {@link app.loading.ParcelableFragmentRequest}.
 */
public abstract class FragmentRequest extends BackupCallback {

    public FragmentRequest(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
            OfflineSnackbarController offlineSnackbarController, int messageRes, Parcelable parcelable,
            String loadingText, FeatureFlags throwToFrontAtClose, int defaultsMask) {
        // Forwards every argument in declared order; messageRes and defaultsMask are both ints, so
        // a swapped pair would compile yet select the wrong message and defaults.
        super(context, fragment, dialogController, offlineSnackbarController, messageRes, parcelable, loadingText,
            throwToFrontAtClose, defaultsMask);
    }
}
