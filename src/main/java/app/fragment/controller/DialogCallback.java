/*
 * Receiver for dialog outcomes: an action, a dismissal, an error or a result, all but the
 * dismissal keyed by the dialog's request code.
 */
package app.fragment.controller;

import android.os.Bundle;

import no.calvadex.mobile.exception.AppException;

public interface DialogCallback {
    void onAction(int requestCode);

    void onDismiss();

    void onError(AppException exception, int requestCode, Bundle returnPackage);

    void onResult(int requestCode, Bundle returnPackage);
}
