package app.loading;

import android.content.Context;

import app.service.Logger2;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.NetworkUnavailableException;
import no.calvadex.mobile.exception.ServerException;

import ticket.TraceIdFactory;

/**
 * Turns missing network and server errors into onError calls.
 */
public abstract class LocalRequest extends BackupInfo {
    public static final String TAG = LocalRequest.class.getName();

    public LocalRequest(final Context context) {
        super(context);
    }

    /** The context the request belongs to (a view model's callback takes it as its owner). */
    public final Context getOwner() {
        return context;
    }

    /** Hands an already loaded result to the request, as a finished load would. */
    public final void deliver(final Object data) {
        onSuccess(data);
    }

    @Override
    public void onNetworkMissing() {
        Logger2.debug(TAG, "Got network missing in local request");
        // A missing network is wrapped as an AppException with a fresh trace id so that onError
        // handles it as well.
        onError(new AppException(new NetworkUnavailableException(), false, TraceIdFactory.newTraceId(), 6));
    }

    @Override
    public void onServerError(final ServerException e) {
        Logger2.debug(TAG, "Got system exception in local request");
        onError(e);
    }
}
