/*
 * Drives adding or replacing a payment method for the host fragment. processReturnPackage locks
 * orientation, marks a request as running, and starts a config read for external methods or a
 * payment action for others. Activity results for request codes 3 and 4005 then register the
 * returned payment reference. Outcomes reach the fragment as request 4073: RESULT_CANCELED from a
 * cancelled activity, or RESULT_OK with reference and info from sendSaveResult. Each of these also
 * restores sensor orientation and clears awaitingResult, which is kept across recreation under
 * "ip".
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import analytics.AnalyticsLogger;
import app.util.AppGlobals;
import app.upgrade.AppStatusHolder;
import helpers.DateTimeFormatUtils;
import app.ticket2.PaymentInfo;
import app.ticket2.PaymentMethodData;
import app.ticket2.ReplacementPaymentRef;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;
import no.calvadex.mobile.activity.fragment.PaymentFormMode;
import no.calvadex.mobile.activity.fragment.PickNewPaymentFragment;
import no.calvadex.mobile.activity.fragment.RegistrationCallback;
import no.calvadex.mobile.restful.TraceId;
import payment.PaymentMethod;
import payment2.PaymentActionResponse;
import payment2.ReadPaymentConfig;
import payment2.ReceivePaymentReference;
import app.cards.StringFormatter;
import text.LocaleStrings;

public final class PaymentResultHandler extends FragmentController {
    /**
     * Log tag for the activity-result debug line.
     */
    public static final String TAG = PaymentResultHandler.class.getName();

    public final AppStatusHolder dataStoreManager;
    /**
     * The same object as the base fragment, held with its snackbar-provider type for the request
     * callbacks.
     */
    public final FragmentSnackbarProvider fragment4;
    public final OfflineSnackbarController presenter;
    public final ErrorDialogController resultCallback;
    
    /**
     * True from processReturnPackage until a result is delivered to the fragment.
     */
    public boolean awaitingResult;

    public PaymentResultHandler(AppStatusHolder dataStoreManager, FragmentSnackbarProvider fragment, ErrorDialogController resultCallback, OfflineSnackbarController presenter) {
        super((Fragment) fragment);
        this.dataStoreManager = dataStoreManager;
        this.fragment4 = fragment;
        this.resultCallback = resultCallback;
        this.presenter = presenter;
    }

    @Override
    public final void handleCreate(Bundle savedInstanceState) {
        // A missing bundle or key reads as false.
        this.awaitingResult = savedInstanceState != null && savedInstanceState.getBoolean("ip");
    }

    @Override
    public final void handleSaveState(Bundle outState) {
        // outState is used without a null check.
        outState.putBoolean("ip", this.awaitingResult);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AppGlobals.LOGGER.debug(TAG, StringFormatter.format("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode), true);
        // Codes 3 and 4005 skip this block and share the registration path below; 4004 is handled
        // here; any other code returns with no effect.
        if (requestCode != 3) {
            if (requestCode == 4004) {
                // An OK result with no extra or no "returnPackage" returns without changing state.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        PaymentMethodData paymentMethodData = (PaymentMethodData) data.getParcelableExtra("returnPackage");
                        if (paymentMethodData != null) {
                            // The returned method starts a new request, which locks orientation
                            // again.
                            processReturnPackage(paymentMethodData);
                            return;
                        }
                    }
                    return;
                }
                // Cancel path: the fragment receives 4073 with RESULT_CANCELED, and the orientation
                // lock set in processReturnPackage is undone.
                this.awaitingResult = false;
                Intent intent = new Intent();
                Fragment fragment = this.fragment;
                fragment.onActivityResult(4073, Activity.RESULT_CANCELED, intent);
                fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return;
            }
            if (requestCode != 4005) {
                return;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            PaymentInfo paymentInfo;
            Context context;
            // An OK result without a PaymentInfo or a context does nothing, and awaitingResult
            // stays as it was.
            if (data != null && (paymentInfo = (PaymentInfo) data.getParcelableExtra("returnPackage")) != null && (context = this.fragment.getContext()) != null) {
                // Marked processed before the registration request starts.
                paymentInfo.processed = true;
                String string = context.getString(R.string.saving_spinner_item, paymentInfo.paymentData.method.getName());
                // The callback gets this handler, the snackbar provider and both controllers, so
                // it can report the outcome.
                RegistrationCallback callback = new RegistrationCallback(context, paymentInfo, string, this, this.fragment4, this.resultCallback, this.presenter);
                AppStatusHolder store = this.dataStoreManager;
                TraceId traceId = paymentInfo.traceId;
                // Runs ReceivePaymentReference through runRequest with the same store and trace
                // ID.
                DateTimeFormatUtils.runRequest(store, traceId, callback, new ReceivePaymentReference(store, paymentInfo, traceId, null));
            }
        } else {
            // A non-OK result for 3 or 4005 ends the flow the same way a cancelled 4004 does.
            this.awaitingResult = false;
            Intent intent2 = new Intent();
            Fragment fragment2 = this.fragment;
            fragment2.onActivityResult(4073, Activity.RESULT_CANCELED, intent2);
            fragment2.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Static, so the handler is passed in explicitly; with no context nothing is sent, and
     * awaitingResult stays true.
     */
    public static final void sendSaveResult(PaymentResultHandler handler, TraceId traceId, ReplacementPaymentRef paymentReference, PaymentInfo paymentInfo) {
        PickNewPaymentFragment pickNewPaymentFragment;
        Fragment fragment = handler.fragment;
        Context context = fragment.getContext();
        if (context != null) {
            if (fragment instanceof PickNewPaymentFragment) {
                pickNewPaymentFragment = (PickNewPaymentFragment) fragment;
            } else {
                pickNewPaymentFragment = null;
            }
            // Analytics are logged only when the fragment is a PickNewPaymentFragment in
            // SAVE_AGREEMENT mode; any other fragment gives a null mode and skips it.
            if ((pickNewPaymentFragment != null ? pickNewPaymentFragment.getMode() : null) == PaymentFormMode.SAVE_AGREEMENT) {
                Map linkedHashMap = new LinkedHashMap();
                String name = paymentReference.paymentMethod.getName();
                Locale locale = Locale.ENGLISH;
                // The method name goes through LocaleStrings.lowercase with Locale.ENGLISH as the
                // locale.
                linkedHashMap.put("name", LocaleStrings.lowercase(locale, "ENGLISH", name, locale, "toLowerCase(...)"));
                AnalyticsLogger.logEvent(context, traceId, "save_new_method_of_payment", linkedHashMap);
            }
            handler.awaitingResult = false;
            // Reference and info travel under the keys of EXTRA_REFERENCE and EXTRA_INFO.
            fragment.onActivityResult(4073, Activity.RESULT_OK, new Intent().putExtra(ReplacementPaymentRef.EXTRA_REFERENCE.getKey(), paymentReference).putExtra(PaymentInfo.EXTRA_INFO.getKey(), paymentInfo));
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public final void processReturnPackage(PaymentMethodData data) {
        Fragment fragment = this.fragment;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Orientation is locked while the request runs and set back to sensor when a result is
        // delivered.
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        this.awaitingResult = true;
        PaymentMethod method = data.method;
        String string = context.getString(R.string.dialog_loading_spinner_item, method.getName());
        // External methods use Ticket mode 0 with ReadPaymentConfig; others use mode 1 with
        // PaymentActionResponse.
        if (method.isExternal()) {
            Ticket ticket = new Ticket(context, data, string, this, this.fragment4, this.resultCallback, this.presenter, 0);
            AppStatusHolder dataStoreManager = this.dataStoreManager;
            TraceId traceId = data.traceId;
            if (method.isExternal()) {
                DateTimeFormatUtils.runRequest(dataStoreManager, traceId, ticket, new ReadPaymentConfig(data, null));
            } else {
                throw new IllegalStateException();
            }
        } else {
            Ticket ticket2 = new Ticket(context, data, string, this, this.fragment4, this.resultCallback, this.presenter, 1);
            AppStatusHolder dataStoreManager2 = this.dataStoreManager;
            TraceId traceId2 = data.traceId;
            // Both branches run through runRequest with the data's own trace ID.
            DateTimeFormatUtils.runRequest(dataStoreManager2, traceId2, ticket2, new PaymentActionResponse(dataStoreManager2, data, traceId2, null));
        }
    }

    /** Whether a payment request is running (the new-payment screen shows its spinner instead of the list). */
    public final boolean isAwaitingResult() {
        // Reflects awaitingResult, including a value restored after recreation.
        return this.awaitingResult;
    }

    /** The replacement of a saved card (the settings' menu): the new method's data goes the way a chosen method goes. */
    public final void requestReplace(PaymentMethodData data) {
        // No check on data.method here, unlike selectPaymentMethod.
        processReturnPackage(data);
    }

    /** The method picked after signing in (FragmentResultHandler type 10); nothing is started without one. */
    public final void selectPaymentMethod(PaymentMethodData data) {
        // A null method returns without locking orientation or setting awaitingResult.
        if (data.method != null) {
            processReturnPackage(data);
        }
    }
}
