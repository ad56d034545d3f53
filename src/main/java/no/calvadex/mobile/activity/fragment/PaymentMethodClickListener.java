package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;

import app.fragment.controller.PaymentResultHandler;
import app.payment3.SavedPaymentChoice;
import app.ticket2.PaymentMethodData;
import app.ticket2.TextAndMessage;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;
import payment.PaymentMethod;
import kotlin.jvm.internal.Intrinsics;
import common.InfoPageUiKt;

/**
 * ClickActionListener mode 0 (a payment option row on the new-payment screen), moved out of the
 * hub verbatim; the row's request is FragmentDataCallback2 kind 1, the progress lambda
 * app.ui.actions2.ErrorDialogLambda kind 10 and the picked
 * choice app.payment3.SavedPaymentChoice (the hub's payment.PaymentSelectionResult); PaymentMethod's
 * isInstalled/needsUpgrade are its isAvailable/requiresUpgrade.
 * FragmentDataCallback2 imports it under the hub's name; whoever brings the hub in deletes its
 * case 0 and points FragmentDataCallback2's import at the hub.
 */
public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    public PaymentMethodClickListener(Object target, Object payload, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = false;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object payload = this.payload;
        Object target = this.target;
                FragmentDataCallback2 fragmentDataCallback2 = (FragmentDataCallback2) target;
                PaymentMethod paymentMethod = (PaymentMethod) payload;
                PickNewPaymentFragment pickNewPaymentFragment = (PickNewPaymentFragment) secondary;
                ElementButton elementButton = (ElementButton) tertiary;
                Intrinsics.checkNotNullParameter(fragmentDataCallback2, "this$0");
                Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                Intrinsics.checkNotNullParameter(pickNewPaymentFragment, "this$1");
                Intrinsics.checkNotNullParameter(elementButton, "$this_apply");
                app.ui.actions2.ErrorDialogLambda errorDialogLambda = new app.ui.actions2.ErrorDialogLambda(10, pickNewPaymentFragment, elementButton);
                PickNewPaymentFragment pickNewPaymentFragment2 = (PickNewPaymentFragment) fragmentDataCallback2.getPayload();
                // The click is ignored once the fragment is no longer ready.
                if (InfoPageUiKt.isFragmentReady(pickNewPaymentFragment2)) {
                    Context callbackContext = (Context) fragmentDataCallback2.getTarget();
                    // Install is checked before upgrade, so a missing app always shows the
                    // download dialog rather than the upgrade one.
                    if (!paymentMethod.isAvailable(callbackContext)) {
                        Object padding = TextAndMessage.DEFAULT_PADDING;
                        String string = pickNewPaymentFragment2.getString(R.string.download_required_title, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = pickNewPaymentFragment2.getString(R.string.download_required_message, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new TextAndMessage(string, string2));
                    } else if (paymentMethod.requiresUpgrade(callbackContext)) {
                        Object padding = TextAndMessage.DEFAULT_PADDING;
                        String string3 = pickNewPaymentFragment2.getString(R.string.upgrade_required_title, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        String string4 = pickNewPaymentFragment2.getString(R.string.upgrade_required_message, new Object[]{paymentMethod.getName()});
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        pickNewPaymentFragment2.showDialogWithPlayStoreButton(paymentMethod, new TextAndMessage(string3, string4));
                    } else if (pickNewPaymentFragment2.getMode() == PaymentFormMode.SAVE_AGREEMENT) {
                        // In save-agreement mode, the lambda runs before the payment controller is
                        // called. A missing controller throws rather than doing nothing.
                        errorDialogLambda.invoke();
                        PaymentResultHandler paymentResultHandler = pickNewPaymentFragment2.paymentController;
                        if (paymentResultHandler != null) {
                            TraceId fragmentTraceId = pickNewPaymentFragment2.getFragmentTraceId();
                            paymentResultHandler.processReturnPackage(new PaymentMethodData(paymentMethod, null, null, fragmentTraceId, 6));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("paymentController");
                        throw null;
                    } else {
                        // Consent counts as given when the toggle is hidden (View.GONE is 8) or
                        // checked.
                        if (pickNewPaymentFragment2.getBinding().consentToggle.getVisibility() == 8 || pickNewPaymentFragment2.getBinding().consentToggle.isChecked()) {
                            flag = true;
                        }
                        pickNewPaymentFragment2.setResultAndFinish(new SavedPaymentChoice(paymentMethod, flag, null, null));
                        return;
                    }
                }
                return;
    }
}
