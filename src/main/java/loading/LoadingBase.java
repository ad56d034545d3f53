/*
 * Turns the request's start and finish notifications into overridable hooks: onRequestStarted and
 * onRequestFinished are final and call onStart and onFinish, whose default bodies run the
 * ParcelableFragmentRequest versions. A subclass that overrides a hook must call super to keep the
 * inherited start or finish behaviour.
 */
package loading;

import android.content.Context;
import android.os.Parcelable;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import app.ticket2.FeatureFlags;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

/**
 * A fragment request (progress dialog, error dialogs, offline snackbar) whose subclasses hook the
 * start and end of loading as onStart/onFinish.
 */
public abstract class LoadingBase extends ParcelableFragmentRequest {

    public LoadingBase(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
                       OfflineSnackbarController offlineSnackbarController, int messageRes, Parcelable parcelable,
                       String loadingText, FeatureFlags throwToFrontAtClose, int defaultsMask) {
        super(context, fragment, dialogController, offlineSnackbarController, messageRes, parcelable, loadingText,
                throwToFrontAtClose, defaultsMask);
    }

    @Override
    public final void onRequestStarted() {
        onStart();
    }

    @Override
    public final void onRequestFinished() {
        onFinish();
    }

    /** Loading begins: the progress dialog is shown. */
    public void onStart() {
        // super reaches ParcelableFragmentRequest's method directly, not this class's final
        // override, so it never loops back into onStart.
        super.onRequestStarted();
    }

    /** Loading ended: the progress dialog is hidden. */
    public void onFinish() {
        super.onRequestFinished();
    }
}
