/*
 * Holds a request that failed while offline: the code and arguments ErrorDialogPresenter.onResult
 * received, later replayed by onNetworkAvailable.
 */
package app.fragment.controller;

import android.os.Bundle;

public final class PendingRetry {
    public final int requestCode;
    public final Bundle arguments;
    public final ErrorDialogPresenter presenter;

    public PendingRetry(ErrorDialogPresenter presenter, int requestCode, Bundle arguments) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.arguments = arguments;
    }
}
