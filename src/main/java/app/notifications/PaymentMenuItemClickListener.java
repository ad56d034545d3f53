/*
 * Handles a choice from the popup menu of one saved payment reference, and carries the ref, the
 * clicked row button and the handler the row belongs to. Delete shows a confirmation dialog whose
 * result returns to the handler with request code 3001, with the ref attached as return package.
 * Rename opens a text input dialog prefilled with the ref's display name and wired to the
 * handler's shared input listener. Replace applies to direct payment methods only: it marks the
 * row in progress, asks the payment controller to replace the method and logs an analytics event.
 */
package app.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import text.LocaleStrings;
import app.cards.StringFormatter;
import dialog.ConfirmDialog;
import app.dialog.DialogText;
import app.dialog.MessageDialog;
import app.dialog.TextInputDialogFragment;
import actions.DialogFactory;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.MultiActionListener;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

import agreement.PaymentRef;
import agreement.ReplacePaymentRequest;

import payment.DirectPaymentMethod;
import payment.PaymentMethod;

import analytics.AnalyticsLogger;

import util.Checks;

public final class PaymentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PaymentRef paymentRef;
    public final ElementButton button;
    public final PaymentAgreementFragmentHandler handler;
    /**
     * Supplies the context and the controller used for the dialogs.
     * PaymentReferenceMenuClickListener builds this object with its own controller, so that
     * controller is the same handler that is also passed in separately.
     */
    public final PaymentReferenceMenuClickListener menuListener;

    public PaymentMenuItemClickListener(PaymentRef paymentRef, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, PaymentReferenceMenuClickListener paymentReferenceMenuClickListener, ElementButton elementButton) {
        this.paymentRef = paymentRef;
        this.handler = paymentAgreementFragmentHandler;
        this.menuListener = paymentReferenceMenuClickListener;
        this.button = elementButton;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PaymentRef paymentRef = this.paymentRef;
        Checks.checkNotNullParameter(paymentRef, "$ref");
        PaymentAgreementFragmentHandler paymentAgreementFragmentHandler = this.handler;
        Checks.checkNotNullParameter(paymentAgreementFragmentHandler, "this$0");
        PaymentReferenceMenuClickListener paymentReferenceMenuClickListener = this.menuListener;
        Checks.checkNotNullParameter(paymentReferenceMenuClickListener, "this$1");
        ElementButton elementButton = this.button;
        Checks.checkNotNullParameter(elementButton, "$clickedElementButton");
        int itemId = item.getItemId();
        // Stays true for the three known items, so the menu treats them as consumed; any other id
        // returns false.
        boolean handled = true;
        PaymentMethod paymentMethod = paymentRef.method;
        Context context = paymentReferenceMenuClickListener.context;
        PaymentAgreementFragmentHandler controller = paymentReferenceMenuClickListener.controller;
        switch (itemId) {
            case R.id.menu_delete:
                {
                    int confirmDialogValue = ConfirmDialog.value;
                    Object dialogTextCompanion = DialogText.Companion;
                    String title = controller.fragment.getString(R.string.confirm_delete_agreement_title);
                    Checks.checkNotNullExpressionValue(title, "getString(...)");
                    // The message format gets one argument, the ref's display name for the
                    // listener's context.
                    Object[] formatArgs = {paymentRef.getDisplayName(context)};
                    Fragment fragment = controller.fragment;
                    String message = fragment.getString(R.string.confirm_delete_agreement, formatArgs);
                    Checks.checkNotNullExpressionValue(message, "getString(...)");
                    String positive = fragment.getString(R.string.remove);
                    Checks.checkNotNullExpressionValue(positive, "getString(...)");
                    String negative = fragment.getString(R.string.cancel);
                    MessageDialog dialog = DialogFactory.createConfirmDialog(new DialogText(title, message, positive, negative));
                    // The ref is attached so the dialog's result can identify which agreement to
                    // delete; the handler's 3001 branch reads a PaymentRef from that result.
                    dialog.setReturnPackage(paymentRef);
                    String tag = PaymentAgreementFragmentHandler.logTag;
                    dialog.showForResult(fragment, 3001);
                    break;
                }
            case R.id.menu_rename:
                {
                    int inputDialogValue = TextInputDialogFragment.value;
                    Object dialogTextCompanion = DialogText.Companion;
                    Object[] formatArgs = new Object[1];
                    String title = controller.fragment.getString(R.string.rename_payment_ref);
                    // The message argument is the method name, a space and the ref label.
                    formatArgs[0] = StringFormatter.asBuilder(title, "getString(...)").append(paymentMethod.getName()).append(' ').append(paymentRef.label).toString();
                    Fragment fragment = controller.fragment;
                    String message = fragment.getString(R.string.payment_in_reference_to, formatArgs);
                    Checks.checkNotNullExpressionValue(message, "getString(...)");
                    String positive = fragment.getString(R.string.confirm);
                    Checks.checkNotNullExpressionValue(positive, "getString(...)");
                    String negative = fragment.getString(R.string.cancel);
                    DialogText dialogText = new DialogText(title, message, positive, negative);
                    String prefilledText = paymentRef.getDisplayName(context);
                    String notes = fragment.getString(R.string.rename_payment_ref_notes);
                    Checks.checkNotNullExpressionValue(notes, "getString(...)");
                    // The arguments bundle holds the dialog texts, the prefilled name and the
                    // notes; the ref itself goes in as the return package.
                    Checks.checkNotNullParameter(prefilledText, "prefilledText");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(DialogText.Companion.argumentKey(), dialogText);
                    bundle.putCharSequence("prefilledText", prefilledText);
                    bundle.putCharSequence("notes", notes);
                    TextInputDialogFragment inputDialog = new TextInputDialogFragment();
                    inputDialog.setArguments(bundle);
                    inputDialog.setReturnPackage(paymentRef);
                    MultiActionListener multiActionListener = controller.inputTextListener;
                    Checks.checkNotNullParameter(multiActionListener, "onInputTextListener");
                    // Setting the listener on the new dialog sends the entered name to the
                    // handler; handleResume sets it again on a dialog it finds later.
                    inputDialog.inputTextListener = multiActionListener;
                    inputDialog.showIn(controller.screenFragment);
                    break;
                }
            case R.id.menu_replace:
                // Replace does nothing for methods that are not a DirectPaymentMethod, yet the
                // item is still reported as handled.
                if (paymentMethod instanceof DirectPaymentMethod) {
                    Context hostContext = paymentAgreementFragmentHandler.fragment.getContext();
                    if (hostContext != null) {
                        PaymentMethod refMethod = paymentRef.method;
                        TraceId traceId = paymentAgreementFragmentHandler.traceId;
                        ReplacePaymentRequest request = new ReplacePaymentRequest(refMethod, null, paymentRef, traceId, 2);
                        // The clicked row shows progress before the request starts, so the user
                        // sees that the replace is under way.
                        elementButton.setInProgress(true);
                        paymentAgreementFragmentHandler.paymentController.requestReplace(request);
                        TraceId eventTraceId = paymentAgreementFragmentHandler.traceId;
                        Checks.checkNotNullParameter(eventTraceId, "traceId");
                        Checks.checkNotNullParameter(paymentMethod, "method");
                        Map map = new LinkedHashMap<>();
                        String name = paymentMethod.getName();
                        Locale locale = Locale.ENGLISH;
                        // The method name is lower-cased with the English locale, so the logged
                        // name does not change with the device language, as it could under Turkish
                        // dotted and dotless i rules.
                        map.put("name", LocaleStrings.lowercase(locale, "ENGLISH", name, locale, "toLowerCase(...)"));
                        // Logged only when a host context exists, after the replace request has
                        // been sent.
                        AnalyticsLogger.logEvent(hostContext, eventTraceId, "replace_method_of_payment", map);
                    }
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
