/*
 * A fragment request whose success value is turned into one PaymentInfo, which then either opens
 * the payment page or goes straight into the handler's result path. kind decides how the value is
 * read: for 0 it is a string wrapped together with the method's data and trace id, and for any
 * other kind it must already be a PaymentInfo.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.loading.ParcelableFragmentRequest;
import app.ticket2.PaymentInfo;
import app.ticket2.PaymentMethodData;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;
import no.calvadex.mobile.activity.fragment.PaymentInputIntents;

/**
 * The request PaymentResultHandler.processReturnPackage starts for a chosen method of payment
 * (missing from the tree; written from that caller). kind 0: an external method's locally stored
 * configuration (payment2.ReadPaymentConfig) is the token of the new reference; kind 1: the
 * backend's payment action (payment2.PaymentActionResponse) names the payment page, which is
 * opened (PaymentInputActivity, request 4005; it hands the PaymentInfo back as "returnPackage"). A
 * method without a page goes on at once. Either way the handler's 4005 branch registers the
 * reference (payment2.ReceivePaymentReference). Errors use request code 4004 with the method's data,
 * so the error dialog's retry runs processReturnPackage again and a cancel re-enables the choices.
 */
public final class Ticket extends ParcelableFragmentRequest {
    public final int kind;
    public final PaymentMethodData data;
    public final PaymentResultHandler handler;

    public Ticket(Context context, PaymentMethodData data, String loadingText, PaymentResultHandler handler, FragmentSnackbarProvider fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, int kind) {
        // The method data goes to the base as the data its error path carries, and it is also kept
        // in this.data to build the PaymentInfo of kind 0.
        super(context, fragment, dialogController, offlineSnackbarController, 4004, data, loadingText, null, 128);
        this.kind = kind;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentInfo info;
        if (this.kind == 0) {
            // The result string fills the fourth constructor argument, the flag is false, and the
            // trace id is copied from the method data, so the page intent below carries the
            // method's trace.
            info = new PaymentInfo(this.data, null, null, (String) result, false, null, this.data.traceId);
        } else {
            // A result of any other type throws ClassCastException here.
            info = (PaymentInfo) result;
        }
        Fragment fragment = this.handler.fragment;
        // A fragment detached since the request began has no context; the result is then dropped,
        // with no activity started and no handler call.
        if (fragment.getContext() == null) {
            return;
        }
        String url = info.urlPaymentSite;
        if (url != null) {
            Intent intent = PaymentInputIntents.createPaymentInputIntent(fragment.getContext(), info.traceId, url, true, info);
            // Started from the handler's fragment, so the page's answer returns to that fragment's
            // onActivityResult under 4005.
            fragment.startActivityForResult(intent, 4005);
        } else {
            // Without a page URL the handler gets the same request code, RESULT_OK and extra the
            // page would return, so both paths end in one branch.
            this.handler.handleActivityResult(4005, Activity.RESULT_OK, new Intent().putExtra("returnPackage", info));
        }
    }
}
