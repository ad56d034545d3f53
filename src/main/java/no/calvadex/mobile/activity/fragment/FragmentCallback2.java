/*
 * Connects five screens to one fragment request class, picking the screen by constructor: kind 0
 * pickup code entry, 1 invalid purchases list, 2 purchases list, 3 location picker, 4 payment
 * agreement handler. Each constructor passes its own fixed arguments to the base request and
 * stores the screen as target. onSuccess, onError and onServerError switch on kind to update that
 * screen, and kinds 1 and 2 share observePurchases, which subscribes the fragment to the returned
 * LiveData. Kinds without their own branch fall back to the base class handling.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.LocationFragment;
import app.fragment.controller.OfflineSnackbarController;
import app.dispatch.ActionHandler;
import loading.FragmentRequest;
import app.ticket2.FeatureFlags;
import app.ticket2.LoadResult;
import app.ticket2.LocationErrorType;
import app.ticket2.ReplacementPaymentRef;
import app.notifications.PaymentAgreementFragmentHandler;
import app.pickup.PickupCode;
import app.transit.CachedSelection;
import lifecycle.FragmentChecks;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCallback2 extends FragmentRequest {
    /**
     * Fixed per constructor and read by every override; the target is cast to the type that
     * matches it.
     */
    public final int kind;
    /**
     * For kinds 3 and 4 this differs from the fragment given to the base class.
     */
    public final Object target;

    public FragmentCallback2(Context context, EnterPickupCodeFragment enterPickupCodeFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, FeatureFlags featureFlags) {
        super(context, enterPickupCodeFragment, errorDialogController, offlineSnackbarController, 0, null, null, featureFlags, 112);
        this.kind = 0;
        this.target = enterPickupCodeFragment;
    }

    public FragmentCallback2(Context context, ListInvalidPurchasesFragment listInvalidPurchasesFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, listInvalidPurchasesFragment, errorDialogController, offlineSnackbarController, 0, null, null, null, 240);
        this.kind = 1;
        this.target = listInvalidPurchasesFragment;
    }

    public FragmentCallback2(Context context, ListPurchasesFragment listPurchasesFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, listPurchasesFragment, errorDialogController, offlineSnackbarController, 4103, null, null, null, 224);
        this.kind = 2;
        this.target = listPurchasesFragment;
    }

    public FragmentCallback2(Context context, Bundle bundle, LocationFragment locationFragment, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, String str) {
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, 4045, bundle, str, null, 128);
        this.kind = 3;
        this.target = locationFragment;
        // Fails with a null pointer error when str is null, after it has already been passed to
        // the base constructor.
        Intrinsics.checkNotNull(str);
    }

    public FragmentCallback2(Context context, ReplacementPaymentRef replacementPaymentRef, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, 3001, replacementPaymentRef, null, null, 192);
        this.kind = 4;
        this.target = paymentAgreementFragmentHandler;
    }

    @Override
    public final void onError(AppException e) {
        switch (this.kind) {
        // A server error is first offered to the fragment; the base error handling runs only when
        // the error is not a server error or the fragment does not handle its message code.
        case 0:
            if (!(e instanceof ServerException) || !((EnterPickupCodeFragment) this.target)
                    .handleGetPickupCodeDetailsResponseCode(((ServerException) e).getMessageCode())) {
                super.onError(e);
            }
            return;
        case 1: {
            // Reading the dialog controller before the fragment has set it throws the
            // uninitialized property error instead of showing anything.
            ErrorDialogController dialogController = ((ListInvalidPurchasesFragment) this.target).dialogController;
            if (dialogController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogController");
                throw null;
            }
            // Same call and arguments as the purchases list branch below.
            ErrorDialogController.showErrorWithDefaults(dialogController, e, 3030, null, 12);
            return;
        }
        case 2: {
            ErrorDialogController dialogController = ((ListPurchasesFragment) this.target).dialogController;
            if (dialogController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogController");
                throw null;
            }
            ErrorDialogController.showErrorWithDefaults(dialogController, e, 3030, null, 12);
            return;
        }
        case 3: {
            LocationFragment locationFragment = (LocationFragment) this.target;
            // Wraps the exception as an EXCEPTION load result with a dialog built from this
            // request's context, and lets the location fragment show it.
            LoadResult result = new LoadResult(LocationErrorType.EXCEPTION, e, e.createErrorDialog(this.context));
            String tag = LocationFragment.TAG;
            locationFragment.showError(result);
            return;
        }
        // Kind 4 keeps the base class error handling.
        default:
            super.onError(e);
            return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.kind) {
        case 0:
            // Kind 0 does not read the pickup code value; success only triggers the ticket
            // download and display.
            Intrinsics.checkNotNullParameter((PickupCode) data, "data");
            ((EnterPickupCodeFragment) this.target).downloadAndShowTicket();
            return;
        case 1:
            // Kinds 1 and 2 receive LiveData of purchases and subscribe to it rather than using a
            // value directly.
            observePurchases((LiveData) data);
            return;
        case 2:
            observePurchases((LiveData) data);
            return;
        case 3: {
            CachedSelection selection = (CachedSelection) data;
            LocationFragment locationFragment = (LocationFragment) this.target;
            // Selection is stored before it is returned so the fragment can read it there.
            locationFragment.savedLocation = selection;
            locationFragment.returnResult();
            return;
        }
        default: {
            Intrinsics.checkNotNullParameter((Unit) data, "data");
            PaymentAgreementFragmentHandler handler = (PaymentAgreementFragmentHandler) this.target;
            String tag = PaymentAgreementFragmentHandler.TAG;
            // Kind 4 yields Unit; success only refreshes the payment agreement handler.
            handler.refresh();
            return;
        }
        }
    }

    /**
     * Only kind 3 adds behaviour: the base handling runs first, then the location fragment shows
     * the same kind of error result as in onError.
     */
    @Override
    public final void onServerError(ServerException e) {
        switch (this.kind) {
        case 3: {
            super.onServerError(e);
            LocationFragment locationFragment = (LocationFragment) this.target;
            LoadResult result = new LoadResult(LocationErrorType.EXCEPTION, e, e.createErrorDialog(this.context));
            String tag = LocationFragment.TAG;
            locationFragment.showError(result);
            return;
        }
        default:
            super.onServerError(e);
            return;
        }
    }

    /**
     * Observers are bound to the fragment's view lifecycle owner, so they stop when the view is
     * destroyed.
     */
    public final void observePurchases(LiveData data) {
        switch (this.kind) {
        case 1: {
            Intrinsics.checkNotNullParameter(data, "data");
            Fragment fragment = (ListInvalidPurchasesFragment) this.target;
            // Kind 1 reads the view lifecycle owner directly, so this call needs the fragment's
            // view to exist.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            ActionHandler handler = new ActionHandler(fragment, 16);
            data.observe(viewLifecycleOwner, new ActionObserver(0, handler));
            return;
        }
        default: {
            Intrinsics.checkNotNullParameter(data, "data");
            Fragment fragment = (ListPurchasesFragment) this.target;
            // Kind 2 subscribes only while the fragment's view is available; otherwise the data is
            // not observed at all.
            if (FragmentChecks.isViewAvailable(fragment)) {
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                ActionHandler handler = new ActionHandler(fragment, 17);
                data.observe(viewLifecycleOwner, new ActionObserver(1, handler));
            }
            return;
        }
        }
    }
}
