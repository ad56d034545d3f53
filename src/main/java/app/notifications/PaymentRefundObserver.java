/*
 * Callback for the rename task started by PaymentAgreementFragmentHandler. Its base class gets
 * request code 4085, the code whose activity result renames a ref, together with the bundle
 * holding the ref and the new name. On success it makes the handler reload the list.
 */
package app.notifications;

import android.content.Context;
import android.os.Bundle;

import no.calvadex.mobile.view.module.ElementButton;

import app.loading.BundleFragmentRequest;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

import kotlin.Unit;

import util.Checks;

public final class PaymentRefundObserver extends BundleFragmentRequest {
    public final PaymentAgreementFragmentHandler controller;

    public PaymentRefundObserver(Context context, ElementButton elementButton, Bundle bundle, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, elementButton, 4085, bundle, 128);
        this.controller = paymentAgreementFragmentHandler;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be a Unit; any other type fails the cast.
        Checks.checkNotNullParameter((Unit) obj, "data");
        this.controller.forceUpdate();
    }
}
