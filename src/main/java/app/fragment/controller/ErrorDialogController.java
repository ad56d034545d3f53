/*
 * Turns AppExceptions into dialogs or toasts on a fragment and acts on the results those dialogs
 * send back. showError picks a dialog from the exception's message code: WRONG_CLIENT_TIME gets a
 * settings dialog, UNAUTHORIZED and INSTANCE_BLOCKED get a close-only dialog,
 * VERSION_NOT_SUPPORTED gets an error report plus the upgrade dialog, and anything else gets a
 * retry or close dialog. Each dialog is shown with the fragment as target and a request code, and
 * handleActivityResult later switches on that code. A boolean "throwToFront" in a dialog's return
 * package tells the result handler whether to bring MainActivity to the front.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.cards.StringFormatter;
import app.dialog.BaseDialog;
import app.dialog.ClosingDialog;
import app.dialog.DialogText;
import app.dialog.MessageDialog;
import app.payment2.TicketService;
import app.remote.ToolbarHelper;
import app.service.Logger2;
import app.specs.BaseSpecConstants;
import app.ticket2.FeatureFlags;
import app.ticket2.TextAndMessage;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;
import common.Utils;
import instance.BackupSupport;
import common.InfoPageUiKt;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.MainActivity;
import no.calvadex.mobile.activity.fragment.NewPasswordFragmentCompanion;
import no.calvadex.mobile.activity.fragment.NewPasswordMode;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

public final class ErrorDialogController extends FragmentController {
    public static final String TAG = ErrorDialogController.class.getName();
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;

    public ErrorDialogController(Fragment fragment, AppStatusHolder dataStoreManager, TraceId traceId) {
        super(fragment);
        this.dataStoreManager = dataStoreManager;
        this.traceId = traceId;
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.debug(TAG, StringFormatter.concat("Got request code ", requestCode, ". Result code: ", resultCode), true);
        Fragment fragment = this.fragment;
        BaseBundle extras;
        // 3024 is the request code the upgrade dialog is shown with; a returnPackage asking for
        // throwToFront reopens MainActivity first, then a positive result starts the upgrade.
        if (requestCode == 3024) {
            FragmentActivity activity;
            // A missing intent, a missing returnPackage or an absent key all count as throwToFront
            // false.
            if (data != null && (extras = data.getBundleExtra("returnPackage")) != null && extras.getBoolean("throwToFront", false)) {
                activity = fragment.getActivity();
                launchActivity(ToolbarHelper.createIntent(activity, MainActivity.class, null));
            }
            // This does not depend on throwToFront: a positive answer starts the upgrade even when
            // MainActivity was not relaunched.
            if (resultCode == Activity.RESULT_OK) {
                activity = fragment.getActivity();
                Utils.startUpgrade(activity);
            }
        } else if (requestCode == 3021) {
            // 3021 comes from the UNAUTHORIZED/INSTANCE_BLOCKED dialog; its result code is ignored
            // and only the relaunch flag matters.
            if (data != null && (extras = data.getBundleExtra("returnPackage")) != null && extras.getBoolean("throwToFront", false)) {
                FragmentActivity activity = fragment.getActivity();
                launchActivity(ToolbarHelper.createIntent(activity, MainActivity.class, null));
            }
        } else if (requestCode == 3027) {
            // 3027 comes from showPasswordBlockedDialog; only the positive button opens the
            // new-password screen in reset mode, and that screen's own result returns under 2008.
            if (resultCode == Activity.RESULT_OK) {
                FragmentActivity activity = fragment.getActivity();
                NewPasswordMode mode = NewPasswordMode.RESET_PASSWORD;
                launchActivityForResult(NewPasswordFragmentCompanion.createIntent(activity, mode), 2008);
            }
        } else if (requestCode == 3060) {
            // 3060 is the request code that showError substitutes for a zero resultCode, so
            // closing such a dialog finishes the host activity whichever button was used.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Applies defaults from a bitmask: bit 2 forces resultCode to 0, bit 4 swaps in
     * FeatureFlags.unsupportedVersion, and the return bundle is always null. Example: mask 6 with
     * resultCode 42 calls showError(exception, 0, unsupportedVersion, null), which for an
     * exception without a special code shows a close dialog under 3060.
     */
    public static void showErrorWithDefaults(ErrorDialogController controller, AppException exception, int resultCode, FeatureFlags throwToFrontAtClose, int mask) {
        controller.showError(exception, (mask & 2) != 0 ? 0 : resultCode, (mask & 4) != 0 ? FeatureFlags.unsupportedVersion : throwToFrontAtClose, null);
    }
    /** showError with the default flags and no return bundle (Kotlin callers' defaults, as in showErrorWithDefaults). */
    public final void showError(AppException exception, int resultCode) {
        showError(exception, resultCode, FeatureFlags.unsupportedVersion, null);
    }

    public final void showError(AppException exception, int resultCode, FeatureFlags throwToFrontAtClose, Parcelable returnBundle) {
        MessageCodeException codeException;
        int unset;
        DialogText dialogText;
        boolean throwToFront;
        Fragment fragment = this.fragment;
        // Errors raised while the fragment is not ready, or while it has no context, are dropped
        // without any dialog or log.
        if (!InfoPageUiKt.isFragmentReady(fragment))
            return;

        Context context = fragment.getContext();
        if (context == null) return;

        // Built once and reused as the text for every branch except the upgrade dialog, which
        // builds its own.
        DialogText errorDialog = exception.createErrorDialog(context);
        // Only a MessageException carries a code; every other exception skips the switch and goes
        // to the generic dialogs.
        if (exception instanceof MessageException) {
            codeException = (MessageException) exception;
        } else {
            codeException = null;
        }
        String code;
        if (codeException != null) {
            code = codeException.getCode();
        } else {
            code = null;
        }
        if (code != null) {
            switch (code) {
                case "WRONG_CLIENT_TIME":
                    throwToFront = throwToFrontAtClose.isEnabled("WRONG_CLIENT_TIME");
                    unset = ClosingDialog.UNSET;
                    // Shown only when no closing dialog is already in the parent manager, so
                    // repeated clock errors don't stack dialogs; the method returns either way.
                    if (TicketService.findClosingDialog(getParentManager()) == null) {
                        Bundle returnPackage = new Bundle();
                        returnPackage.putBoolean("throwToFront", throwToFront);
                        // Keeps the error's title and message but replaces the buttons with View
                        // settings and Close.
                        DialogText settingsErrorDialog = new DialogText(errorDialog.title, errorDialog.message, fragment.getString(R.string.view_settings), fragment.getString(R.string.close));
                        ClosingDialog newDialog = new ClosingDialog();
                        newDialog.setArguments(MessageDialog.createArguments(settingsErrorDialog));
                        newDialog.setReturnPackage(returnPackage);
                        newDialog.showWithTarget(fragment, 3011);
                    }
                    return;
                case "UNAUTHORIZED":
                case "INSTANCE_BLOCKED":
                    // Both codes read the same INSTANCE_BLOCKED flag, and the return package's
                    // throwToFront is read back under request 3021.
                    throwToFront = throwToFrontAtClose.isEnabled("INSTANCE_BLOCKED");
                    Context nullableContext = fragment.getContext();
                    if (nullableContext != null) {
                        DialogText textWithNeutral = new DialogText(errorDialog, nullableContext.getString(R.string.close), null);
                        BaseDialog instance = TicketService.createLinkMessageDialog(textWithNeutral);
                        Bundle returnPackage = new Bundle();
                        returnPackage.putBoolean("throwToFront", throwToFront);
                        instance.setReturnPackage(returnPackage);
                        instance.showWithTarget(fragment, 3021);
                    }
                    return;
                case "VERSION_NOT_SUPPORTED":
                    // The error is reported through ReportErrorCoroutine before the upgrade dialog
                    // is requested.
                    Utils.runSuspend(new ReportErrorCoroutine(this, context, exception, null));
                    showUpgradeDialog(exception.createErrorDialog(context), throwToFrontAtClose.isEnabled("VERSION_NOT_SUPPORTED"));
                    return;
            }
        }
        // For exceptions without a special code, non-retryable ones, and any call with resultCode
        // 0, get a dialog with only a Close button.
        if (!exception.isRetryable() || resultCode == 0) {
            dialogText = DialogText.withPositiveButton(errorDialog, fragment.getString(R.string.close));
            if (resultCode == 0) {
                // Zero becomes 3060 so that closing the dialog finishes the activity in
                // handleActivityResult. Example: a non-retryable error with resultCode 5 keeps 5,
                // and the activity stays open.
                resultCode = 3060;
            }
            BaseDialog instance2 = TicketService.createLinkMessageDialog(dialogText);
            instance2.setReturnPackage(returnBundle);
            instance2.showWithTarget(fragment, resultCode);
        } else {
            // Retryable errors with a non-zero resultCode keep the exception's own buttons, and
            // the answer returns under the caller's resultCode for the caller to act on.
            unset = MessageDialog.UNSET;
            BaseDialog instance3 = TicketService.createMessageDialog(errorDialog);
            instance3.setReturnPackage(returnBundle);
            instance3.showWithTarget(fragment, resultCode);
        }
    }

    /**
     * Offers Retry and Close, and the answer comes back to the fragment under request code 3075.
     */
    public final void showOfflineDialog() {
        int unset = MessageDialog.UNSET;
        Fragment fragment = this.fragment;
        DialogText dialogText = new DialogText(
                fragment.getString(R.string.dialog_offline_title),
                fragment.getString(R.string.dialog_offline_body),
                fragment.getString(R.string.dialog_retry_okBtn),
                fragment.getString(R.string.close)
        );
        BaseDialog dialog = TicketService.createMessageDialog(dialogText);
        dialog.showWithTarget(fragment, 3075);
    }

    /**
     * Skipped when any message dialog is already in the parent manager, not only an earlier
     * upgrade dialog; throwToFront travels in the return package and is read back under 3024.
     */
    public final void showUpgradeDialog(TextAndMessage message, boolean throwToFront) {
        int unset;
        Fragment fragment = this.fragment;
        Context context = fragment.getContext();
        if (context == null) return;

        unset = MessageDialog.UNSET;
        if (TicketService.findMessageDialog(getParentManager()) == null) {
            Bundle returnPackage = new Bundle();
            returnPackage.putBoolean("throwToFront", throwToFront);
            DialogText dialogText = new DialogText(
                    message.getTitle(),
                    message.getMessage(),
                    fragment.getString(R.string.upgrade_positive),
                    fragment.getString(R.string.not_now)
            );
            BaseDialog instance = TicketService.createMessageDialog(dialogText);
            instance.setReturnPackage(returnPackage);
            instance.showWithTarget(fragment, 3024);
        }
    }

    /**
     * Shows only the message of the exception's dialog text as a short toast, with no buttons and
     * no result; without a context nothing happens.
     */
    public final void showToast(AppException exception) {
        Context context = fragment.getContext();
        if (context == null) return;

        Toast.makeText(context, exception.createErrorDialog(context).message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Title and message each fall back to string resources on their own when their preference is
     * missing, so a stored title can pair with the default message. Create password leads to the
     * reset flow through request 3027.
     */
    public final void showPasswordBlockedDialog() {
        Fragment fragment = this.fragment;
        Context context = fragment.getContext();
        if (context == null) return;

        int unset = MessageDialog.UNSET;
        BackupSupport prefs = BaseSpecConstants.baseSpec;
        String title = prefs.getPreferences(context).getString("passwordPref.blockedTitle", null);
        if (title == null) {
            title = context.getString(R.string.password_blocked_title);
        }
        String message = prefs.getPreferences(context).getString("passwordPref.blockedMessage", null);
        if (message == null) {
            message = context.getString(R.string.password_blocked_message);
        }
        DialogText dialogText = new DialogText(
                title,
                message,
                fragment.getString(R.string.create_password),
                fragment.getString(R.string.close)
        );

        BaseDialog instance = TicketService.createMessageDialog(dialogText);
        instance.showWithTarget(fragment, 3027);
    }
}
