/*
 * One callback type that does three jobs, chosen by kind. Kind 0 keeps the invalid-purchases live
 * data on its view model and wraps a plain list in a MutableLiveData first. Kind 1 hands the
 * result to a Callback action and passes start and stop on to the wrapped callback. Every other
 * kind stores the pickup-code live data on its view model. Each view-model kind then passes the
 * stored live data on. Errors, server errors and network loss are forwarded, and kind 0 also turns
 * errors caused by a missing network into the network-unavailable path.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.NetworkUnavailableException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel;
import no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel;

import callback.Callback;

import app.loading.BackupCallback;
import app.loading.BackupInfo;
import app.loading.LocalRequest;

public final class ViewModelCallback extends BackupInfo {

    /**
     * Each constructor sets kind, and it decides how target is cast in onSuccess.
     */
    public final int kind;

    public final Object target;
    public final BackupInfo callback;

    /**
     * The general constructor takes any kind, so the kind must fit the view model. For example,
     * kind 2 with an InvalidPurchasesViewModel throws ClassCastException in onSuccess.
     */
    public ViewModelCallback(ViewModel viewModel, BackupCallback callback, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.target = viewModel;
        this.callback = callback;
    }

    /** Kind 0: the invalid-purchases list (ListInvalidPurchasesFragment passes its request). */
    public ViewModelCallback(InvalidPurchasesViewModel viewModel, BackupCallback callback, Context context) {
        this(viewModel, callback, context, 0);
    }

    /** Kind 2: the pickup-code screen's live data, kept on its view model and handed to the screen's loader. */
    public ViewModelCallback(ViewPickupCodeViewModel viewModel, BackupInfo callback, Context context) {
        super(context);
        this.kind = 2;
        this.target = viewModel;
        this.callback = callback;
    }

    public ViewModelCallback(LocalRequest callback, Callback action, Context context) {
        super(context);
        this.kind = 1;
        this.callback = callback;
        this.target = action;
    }

    @Override
    public final void onStart() {
        // Only kind 1 passes the start on; other kinds ignore it.
        if(this.kind == 1) {
            callback.onStart();
            return;
        }
    }

    @Override
    public final void onStop() {
        // As with start, only kind 1 passes the stop on.
        if(this.kind == 1) {
            callback.onStop();
            return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        BackupInfo callback;
        switch(this.kind) {
        case 0:
            if(data instanceof LiveData) {
                // The purchases facade (FavoriteActions.loadPurchases) hands over live data already
                // (re-read on table changes): it is stored and passed on as it is.
                ((InvalidPurchasesViewModel)this.target).actionModeLiveData = (LiveData)data;
                this.callback.onSuccess(data);
                break;
            }
            // Data that is not live data must be a List, or the cast throws. It is wrapped so the
            // callback receives live data either way.
            List list = (List)data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
            InvalidPurchasesViewModel invalidPurchases = (InvalidPurchasesViewModel)this.target;
            MutableLiveData actionMode = new MutableLiveData(list);
            invalidPurchases.actionModeLiveData = actionMode;
            callback = this.callback;
            callback.onSuccess(actionMode);
            break;
        case 1:
            ((Callback)this.target).invoke(data);
            break;
        default:
            // This branch runs for kind 2 and for any kind other than 0 and 1, and the data must
            // be LiveData.
            LiveData pickupCode = (LiveData)data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickupCode, "data");
            ViewPickupCodeViewModel viewPickupCode = (ViewPickupCodeViewModel)this.target;
            viewPickupCode.pickupCodeLiveData = pickupCode;
            callback = this.callback;
            callback.onSuccess(pickupCode);
        }

    }

    @Override
    public final void onError(AppException exception) {
        switch(this.kind) {
        case 0:
            // Only kind 0 checks the cause, and the network-unavailable path still ends at the
            // wrapped callback.
            if(exception.getCause() instanceof NetworkUnavailableException) {
                this.onNetworkUnavailable();
            } else {
                this.callback.onError(exception);
            }
            break;
        default:
            this.callback.onError(exception);
        }

    }

    @Override
    public final void onServerError(ServerException exception) {
        // Server errors reach the wrapped callback the same way for every kind.
        switch(this.kind) {
        case 0:
            this.callback.onServerError(exception);
            break;
        default:
            this.callback.onServerError(exception);
        }

    }

    @Override
    public final void onNetworkUnavailable() {
        switch(this.kind) {
        case 0:
            // Every kind forwards network loss straight to the wrapped callback.
            this.callback.onNetworkUnavailable();
            break;
        default:
            this.callback.onNetworkUnavailable();
        }

    }
}
