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
