/*
 * Wraps another callback for a purchases query. On success it stores the received live data in the
 * view model and records the query as the last one, then passes the data on. Errors whose cause is
 * a missing network go to the network-missing path, and all other errors and server errors are
 * forwarded.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.NetworkUnavailableException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.viewmodel.PurchasesViewModel;

import app.loading.BackupInfo;
import app.loading.LocalRequest;
import app.ticket.query.PurchaseQuery;

public final class PurchasesCallback extends BackupInfo {
    public final PurchasesViewModel viewModel;
    public final PurchaseQuery helper;
    public final BackupInfo callback;

    public PurchasesCallback(PurchasesViewModel viewModel, PurchaseQuery helper, LocalRequest callback, Context context) {
        super(context);
        this.viewModel = viewModel;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        // The data must be LiveData, or the cast throws before anything is stored.
        this.viewModel.setPurchasesLiveData((LiveData)data);
        // The query is recorded only on success, so a failed query never replaces the last one
        // that worked.
        this.viewModel.setLastQuery(this.helper);
        this.callback.onSuccess(data);
    }

    @Override
    public final void onError(AppException exception) {
        // Only the direct cause is checked; a network failure nested deeper in the chain is
        // forwarded as an ordinary error.
        if(exception.getCause() instanceof NetworkUnavailableException) {
            this.onNetworkMissing();
        } else {
            this.callback.onError(exception);
        }

    }

    @Override
    public final void onServerError(ServerException exception) {
        this.callback.onServerError(exception);
    }

    @Override
    public final void onNetworkMissing() {
        this.callback.onNetworkMissing();
    }
}
