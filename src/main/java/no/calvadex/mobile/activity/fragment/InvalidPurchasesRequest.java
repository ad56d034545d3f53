package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import loading.FragmentRequest;
import no.calvadex.mobile.exception.AppException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the expired tickets and receipts of a {@link ListInvalidPurchasesFragment} (kind 1 of the
 * R8-merged FragmentCallback2, moved here with its constructor and case bodies): the loaded
 * LiveData is observed for the fragment's view lifetime; an error shows the error dialog.
 */
public final class InvalidPurchasesRequest extends FragmentRequest {
    public final Object target;

    public InvalidPurchasesRequest(Context context, ListInvalidPurchasesFragment listInvalidPurchasesFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, listInvalidPurchasesFragment, errorDialogController, offlineSnackbarController, 0, null, null, null, 240);
        this.target = listInvalidPurchasesFragment;
    }

    @Override
    public final void onError(AppException e) {
        ErrorDialogController dialogController = ((ListInvalidPurchasesFragment) this.target).dialogController;
        // A missing dialog controller fails fast by throwing rather than dropping the error.
        if (dialogController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogController");
            throw null;
        }
        // The error dialog is shown directly, skipping base error handling.
        ErrorDialogController.showErrorWithDefaults(dialogController, e, 3030, null, 12);
    }

    @Override
    public final void onSuccess(Object data) {
        // The data is observable: subscribe rather than using a value.
        observePurchases((LiveData) data);
    }

    /**
     * Observers are tied to the view lifecycle so they stop when the view is destroyed.
     */
    public final void observePurchases(LiveData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ListInvalidPurchasesFragment fragment = (ListInvalidPurchasesFragment) this.target;
        LifecycleOwner viewLifecycleOwner = ((Fragment) fragment).getViewLifecycleOwner();
        // What the hub's observer (ActionHandler kind 16) does: hand each list to the fragment.
        data.observe(viewLifecycleOwner, list -> fragment.onListObserverUpdate((List) list));
    }
}
