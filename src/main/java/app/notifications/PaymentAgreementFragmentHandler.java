/*
 * Fragment controller for the screen of saved payment agreements: it reloads the list, reacts to
 * the results of dialogs and activities, and starts tasks that remove, rename or add a payment
 * reference. Reloads go through forceUpdate, which is called on resume, after several results and
 * after a successful rename. Results arrive in handleActivityResult keyed by request code, and
 * most of them start a task through DateTimeFormatUtils.startTask or FavoriteActions. Each such
 * task gets a callback object that holds this handler, the screen fragment and the error and
 * offline controllers. The primary button is wired in handleViewCreated, and the rename dialog's
 * listener is reattached on resume.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cards.StringFormatter;
import app.dialog.MessageDialog;
import app.dialog.TextInputDialogFragment;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.FragmentController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.PaymentResultHandler;
import app.payment2.FavoriteActions;
import app.cache.UpdateMode;
import app.service.Logger2;
import app.util.AppGlobals;
import app.ticket2.Authentication;
import agreement.PaymentRef;
import app.upgrade.AppStatusHolder;

import instance.BackupSupport;
import instance.DatabaseVersion;

import payment.PaymentOptions;
import payment2.RemovePaymentMethod;
import payment2.RenamePaymentRef;

import core.ContextLazy;

import common.InfoPageUiKt;

import tasks.DateTimeFormatUtils;

import util.Checks;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.FragmentCallback2;
import no.calvadex.mobile.activity.fragment.FragmentResultHandler;
import no.calvadex.mobile.activity.fragment.MultiActionListener;
import no.calvadex.mobile.activity.fragment.PaymentFormMode;
import no.calvadex.mobile.activity.fragment.PickNewPaymentIntentFactory;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

public final class PaymentAgreementFragmentHandler extends FragmentController {
    /**
     * logTag and TAG hold the same class name; logTag is the tag used when logging activity
     * results.
     */
    public static final String logTag = PaymentAgreementFragmentHandler.class.getName();
    public static final String TAG = logTag;
    public final AppStatusHolder dataStoreManager;
    public final BaseScreenFragment screenFragment;
    public final PaymentResultHandler paymentController;
    public final ErrorDialogController errorDialogController;
    public final OfflineSnackbarController offlineSnackbarController;
    public final TraceId traceId;
    /**
     * primaryButton and secondaryButton are looked up lazily through PaymentRefViewLookup with
     * indexes 0 and 1. The view is found on the first getValue, not at construction, and the
     * result may be null.
     */
    public final ContextLazy primaryButton;
    public final ContextLazy secondaryButton;
    /**
     * Shared listener for text input dialogs. The rename dialog gets it when it is created and
     * again in handleResume, so a dialog still held by the fragment manager on resume reports to
     * this handler.
     */
    public final MultiActionListener inputTextListener;

    /**
     * errorDialogController and offlineSnackbarController are not null-checked, unlike the other
     * arguments, and are passed as given to each callback object.
     */
    public PaymentAgreementFragmentHandler(AppStatusHolder appStatusHolder, BaseScreenFragment baseScreenFragment, PaymentResultHandler paymentResultHandler, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, TraceId traceId) {
        super(baseScreenFragment);
        Checks.checkNotNullParameter(appStatusHolder, "dataStoreManager");
        Checks.checkNotNullParameter(baseScreenFragment, "fragment");
        Checks.checkNotNullParameter(paymentResultHandler, "paymentController");
        Checks.checkNotNullParameter(traceId, "traceId");
        this.dataStoreManager = appStatusHolder;
        this.screenFragment = baseScreenFragment;
        this.paymentController = paymentResultHandler;
        this.errorDialogController = errorDialogController;
        this.offlineSnackbarController = offlineSnackbarController;
        this.traceId = traceId;
        this.primaryButton = new ContextLazy(new PaymentRefViewLookup(this, 0));
        this.secondaryButton = new ContextLazy(new PaymentRefViewLookup(this, 1));
        this.inputTextListener = new MultiActionListener(this, 2);
    }

    @Override
    public final void handleActivityResult(int i, int i2, Intent intent) {
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = logTag;
        String message = StringFormatter.format("Got activityResult requestCode ", i, "/ resultCode: ", i2);
        String stringExtra = null;
        TraceId traceId = this.traceId;
        Logger2.log(tag, message, null, traceId, 20);
        Fragment fragment = this.fragment;
        AppStatusHolder appStatusHolder = this.dataStoreManager;
        // Codes 2008 and 4034 skip this block and fall through to the shared branch at the end;
        // every other code returns inside it.
        if (i != 2008) {
            // 3001 is the code the delete confirmation dialog is shown with. On RESULT_OK, its
            // returned PaymentRef is removed through a RemovePaymentMethod task whose outcome goes
            // to FragmentCallback2.
            if (i == 3001) {
                if (i2 == -1 && intent != null) {
                    PaymentRef returnedRef = (PaymentRef) intent.getParcelableExtra("returnPackage");
                    if (returnedRef != null) {
                        Context context = fragment.getContext();
                        // Without a context no callback can be built, so the removal is skipped.
                        if (context == null) {
                            return;
                        }
                        BaseScreenFragment baseScreenFragment = this.screenFragment;
                        ErrorDialogController errorDialogController = this.errorDialogController;
                        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
                        FragmentCallback2 fragmentCallback2 = new FragmentCallback2(context, returnedRef, this, baseScreenFragment, errorDialogController, offlineSnackbarController);
                        Checks.checkNotNullParameter(appStatusHolder, "dataStoreManager");
                        Checks.checkNotNullParameter(traceId, "traceId");
                        DateTimeFormatUtils.startTask(appStatusHolder, traceId, fragmentCallback2, new RemovePaymentMethod(returnedRef, appStatusHolder, traceId, null));
                        return;
                    }
                }
                return;
            }
            if (i == 4015) {
                forceUpdate();
                return;
            }
            if (i != 4034) {
                if (i != 4073) {
                    // 4085 is the code PaymentRefundObserver is created with. It acts only on
                    // RESULT_OK and needs both the PaymentRef extra and the new name under ncnor;
                    // if either is missing, the result is dropped.
                    if (i != 4085 || i2 != -1) {
                        return;
                    }
                    PaymentRef paymentRef;
                    if (intent != null) {
                        paymentRef = (PaymentRef) intent.getParcelableExtra(PaymentRef.Companion.extraKey());
                    } else {
                        paymentRef = null;
                    }
                    if (intent != null) {
                        stringExtra = intent.getStringExtra("ncnor");
                    }
                    if (paymentRef != null && stringExtra != null) {
                        updatePaymentReference(paymentRef, stringExtra);
                    }
                    return;
                }
                // 4073 reloads the list, calls BackupSupport.refresh when a context exists, and
                // clears the progress indicator on the primary button.
                forceUpdate();
                Context context = fragment.getContext();
                if (context != null) {
                    int version = DatabaseVersion.value;
                    BackupSupport.refresh(context);
                }
                ElementButton elementButton = (ElementButton) this.primaryButton.getValue();
                if (elementButton == null) {
                    return;
                }
                elementButton.setInProgress(false);
                return;
            }
        }
        // Request codes 2008 and 4034 are handled here
        if (i2 == -1) {
            int version = DatabaseVersion.value;
            FragmentActivity activity = fragment.getActivity();
            Checks.checkNotNullExpressionValue(activity, "getActivity(...)");
            // When the user is not logged in and the result carries no Authentication under p, the
            // user is sent to pick a new payment. Otherwise a present p extra starts
            // FavoriteActions.performAction with that Authentication. A logged-in result without p
            // does nothing.
            if (!BackupSupport.isLoggedIn(activity) && (intent == null || !intent.hasExtra("p"))) {
                pickNewPayment();
            } else if (intent != null) {
                Authentication authentication = (Authentication) intent.getParcelableExtra("p");
                if (authentication != null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        UpdateMode updateMode = UpdateMode.NORMAL_UPDATED;
                        PaymentOptions paymentOptions = new PaymentOptions(false, false, false, 15);
                        BaseScreenFragment baseScreenFragment = this.screenFragment;
                        ErrorDialogController errorDialogController = this.errorDialogController;
                        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
                        FavoriteActions.performAction(updateMode, paymentOptions, appStatusHolder, traceId, new FragmentResultHandler(context, this, authentication, baseScreenFragment, errorDialogController, offlineSnackbarController));
                    }
                }
            }
        }
    }

    @Override
    public final void handleResume() {
        forceUpdate();
        int inputDialogValue = TextInputDialogFragment.value;
        // The rename dialog is found in the parent fragment manager, with its class name as the
        // tag. If there is no manager, or the fragment found is of another type, the listener is
        // left untouched.
        FragmentManager parentManager = getParentManager();
        TextInputDialogFragment textInputDialogFragment = null;
        Fragment found;
        if (parentManager != null) {
            String dialogTag = MessageDialog.TAG;
            found = parentManager.findFragmentByTag(TextInputDialogFragment.class.getName());
        } else {
            found = null;
        }
        if (found instanceof TextInputDialogFragment) {
            textInputDialogFragment = (TextInputDialogFragment) found;
        }
        if (textInputDialogFragment != null) {
            MultiActionListener multiActionListener = this.inputTextListener;
            Checks.checkNotNullParameter(multiActionListener, "onInputTextListener");
            textInputDialogFragment.inputTextListener = multiActionListener;
        }
    }

    @Override
    public final void handleViewCreated(View view, Bundle bundle) {
        Checks.checkNotNullParameter(view, "view");
        ElementButton elementButton = (ElementButton) this.primaryButton.getValue();
        if (elementButton != null) {
            elementButton.setOnClickListener(new AddPaymentRefClickListener(this, 18));
        }
    }

    /**
     * Reloads the saved agreements with FORCE_UPDATE and passes the results to a
     * FragmentResultHandler. It returns early while the screen fragment is not ready or has no
     * context, so an early or late call does nothing instead of failing.
     */
    public final void forceUpdate() {
        if (!InfoPageUiKt.isFragmentReady(this.screenFragment)) {
            return;
        }
        Context context = this.fragment.getContext();
        if (context == null) {
            return;
        }
        UpdateMode updateMode = UpdateMode.FORCE_UPDATE;
        BaseScreenFragment baseScreenFragment = this.screenFragment;
        ErrorDialogController errorDialogController = this.errorDialogController;
        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
        FragmentResultHandler fragmentResultHandler = new FragmentResultHandler(context, this, baseScreenFragment, errorDialogController, offlineSnackbarController);
        FavoriteActions.performUpdate(this.dataStoreManager, this.traceId, fragmentResultHandler);
    }

    /**
     * Opens the add-payment form in SAVE_AGREEMENT mode for a result with request code 2013. The
     * fragment's activity goes through a non-null check, so the fragment must be attached.
     */
    public final void pickNewPayment() {
        PaymentOptions paymentOptions = new PaymentOptions(false, true, false, 12);
        PickNewPaymentIntentFactory intentFactory = new PickNewPaymentIntentFactory();
        FragmentActivity activity = this.fragment.getActivity();
        Checks.checkNotNullExpressionValue(activity, "getActivity(...)");
        PaymentFormMode paymentFormMode = PaymentFormMode.SAVE_AGREEMENT;
        intentFactory.getClass();
        launchActivityForResult(PickNewPaymentIntentFactory.createIntent(activity, paymentFormMode, paymentOptions), 2013);
    }

    /** The list's rows give the card as a ReplacementPaymentRef; every card the app builds is a PaymentRef. */
    public final void updatePaymentReference(app.ticket2.ReplacementPaymentRef paymentRef, String str) {
        updatePaymentReference((PaymentRef) paymentRef, str);
    }

    /** Loads the saved-cards section again (after a card was removed). */
    public final void refresh() {
        forceUpdate();
    }

    /**
     * Renames a payment reference to str through a RenamePaymentRef task; PaymentRefundObserver
     * receives the outcome and reloads the list on success.
     */
    public final void updatePaymentReference(PaymentRef paymentRef, String str) {
        Fragment fragment = this.fragment;
        Context context = fragment.getContext();
        // A name equal to the current custom name is no change, so nothing is sent.
        if (context == null || Checks.areEqual(str, paymentRef.customName)) {
            return;
        }
        String str2 = paymentRef.customName;
        String displayName = paymentRef.getDisplayName(context);
        // A ref with no custom name shows its display name, so typing that same name back is also
        // no change. For example, with an empty custom name, display name "Card A" and str "Card
        // A", the method returns here.
        if (str2.length() == 0 && Checks.areEqual(str, displayName)) {
            return;
        }
        // The bundle uses the same keys that the 4085 branch of handleActivityResult reads, and it
        // is given to the observer created with that code.
        Bundle bundle = new Bundle();
        bundle.putParcelable(PaymentRef.Companion.extraKey(), paymentRef);
        bundle.putString("ncnor", str);
        View view = fragment.getView();
        // The row is found by a view tag built as method key, " - ", payment id: key k and id 42
        // give "k - 42". Without a matching row the rename is not started.
        ElementButton elementButton = view != null ? (ElementButton) view.findViewWithTag(paymentRef.method.getKey() + " - " + paymentRef.paymentId) : null;
        if (elementButton == null) {
            return;
        }
        BaseScreenFragment baseScreenFragment = this.screenFragment;
        ErrorDialogController errorDialogController = this.errorDialogController;
        OfflineSnackbarController offlineSnackbarController = this.offlineSnackbarController;
        PaymentRefundObserver paymentRefundObserver = new PaymentRefundObserver(context, elementButton, bundle, this, baseScreenFragment, errorDialogController, offlineSnackbarController);
        Checks.checkNotNullParameter(this.dataStoreManager, "dataStoreManager");
        Checks.checkNotNullParameter(this.traceId, "traceId");
        DateTimeFormatUtils.startTask(this.dataStoreManager, this.traceId, paymentRefundObserver, new RenamePaymentRef(this.dataStoreManager, paymentRef, str, null));
    }
}
