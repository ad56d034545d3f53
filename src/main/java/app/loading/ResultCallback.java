/*
 * The result from onSuccess goes to the abstract onData. The failure hooks are replaced with log
 * lines tagged by the runtime subclass's simple name, so onFailure and onUnavailable are bypassed.
 */
package app.loading;

import android.content.Context;

import app.service.Logger2;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

/**
 * A request callback with no screen to report to (a service's): the result goes to onData, a
 * failure is only logged.
 */
public abstract class ResultCallback extends BackupInfo {

    public ResultCallback(Context context) {
        super(context);
    }

    /**
     * Gets the result exactly as onSuccess received it, with no cast.
     */
    public abstract void onData(Object data);

    @Override
    public void onSuccess(Object data) {
        onData(data);
    }

    @Override
    public void onError(AppException e) {
        Logger2.error(getClass().getSimpleName(), "Request failed", e, null, null);
    }

    @Override
    public void onNetworkMissing() {
        // Logged as a warning rather than an error, because the request was never made.
        Logger2.warn(getClass().getSimpleName(), "Request not made: no network", null, null, null);
    }

    @Override
    public void onServerError(ServerException e) {
        Logger2.error(getClass().getSimpleName(), "Server error", e, null, null);
    }
}
