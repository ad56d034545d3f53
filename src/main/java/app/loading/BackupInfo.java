/*
 * A subclass must implement onSuccess and onServerError. The other hooks form forwarding chains:
 * onStart calls onRequestStarted, onStop calls onRequestFinished, onNetworkUnavailable calls
 * onNetworkMissing and then onUnavailable, and onError calls onFailure. Overriding a method higher
 * in a chain cuts off the ones below it, which lets each subclass handle the outcome under the
 * name it prefers.
 */
package app.loading;

import android.content.Context;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

/**
 * Receives the outcome of a request run by coroutine.launchWithStore: started and finished around
 * the work, then exactly one of success, error, missing network or server error.
 */
public abstract class BackupInfo {
    /**
     * Final and public, so subclasses can read it directly as well as through getContext, and it
     * never changes after construction.
     */
    public final Context context;

    public BackupInfo(final Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** Called on the main thread before the work starts. */
    public void onRequestStarted() {
    }

    /** Called on the main thread when the work has ended, before its result is handed over. */
    public void onRequestFinished() {
    }

    /**
     * No default: every callback must decide what to do with a result.
     */
    public abstract void onSuccess(Object data);

    public void onError(AppException e) {
        // If a subclass overrides onError without calling super, its onFailure is no longer
        // reached.
        onFailure(e);
    }

    public void onNetworkMissing() {
        onUnavailable();
    }

    /** The error outcome for callbacks that name it so (app.core.ApiCallback): called by onError. */
    public void onFailure(AppException e) {
    }

    /** The missing-network outcome for callbacks that name it so: called by onNetworkMissing. */
    public void onUnavailable() {
    }

    /**
     * Abstract and outside the onError chain, so server failures never reach onFailure unless a
     * subclass routes them there.
     */
    public abstract void onServerError(ServerException e);

    /**
     * The start, finish and no-network outcomes under the names app.viewmodel.ViewModelCallback
     * overrides; the runner (coroutine.launchWithStore) calls these, and by default they hand on to
     * onRequestStarted, onRequestFinished and onNetworkMissing.
     */
    public void onStart() {
        onRequestStarted();
    }

    public void onStop() {
        onRequestFinished();
    }

    public void onNetworkUnavailable() {
        onNetworkMissing();
    }
}
