/*
 * Shows errors and the offline state inside an error container in the fragment's layout, and
 * repeats a request that failed offline. onError picks the container's action button from the
 * exception: upgrade, date settings, retry or none. onResult records a PendingRetry and shows the
 * offline group; onNetworkAvailable replays it once. A network receiver is created in
 * handleCreate, registered on resume and unregistered on pause. A new error or action clears the
 * pending retry, so only the latest offline request can be replayed.
 */
package app.fragment.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import databinding.ErrorViewBinding;
import app.upgrade.AppStatusHolder;
import dialog.ErrorMessage;
import app.fragment.controller.ComponentLayout;
import errorview.OkButtonAction;
import network.NetworkLogger;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;
import util.Utils;

// ErrorDialogPresenter — manages error dialogs with optional retry functionality
public final class ErrorDialogPresenter extends FragmentController implements DialogCallback {
    /**
     * Request recorded by onResult for replay; onAction, onError and onNetworkAvailable set it
     * back to null.
     */
    public PendingRetry pendingRetry;
    /**
     * ID looked up in the fragment's view to find the error container.
     */
    public final int containerId;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    /**
     * Created in handleCreate; handleResume and handlePause read it without a null check, so
     * handleCreate must run first.
     */
    public MiviDorBinding networkCallbackReceiver;
    /**
     * Cache for getErrorView; it may hold a view that is detached.
     */
    public ComponentLayout containerView;
    /** What runs when the device is online again (the sheet sets its reload); null: the pending retry. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> networkReceiver;

    public ErrorDialogPresenter(Fragment fragment, AppStatusHolder dataStore, TraceId traceId, int containerId) {
        super(fragment);
        this.containerId = containerId;
        this.dataStore = dataStore;
        this.traceId = traceId;
    }

    @Override
    public final void onResult(int requestCode, Bundle arguments) {
        // Clears what the container showed before so offline state replaces it.
        ComponentLayout parent = getErrorView();
        if (parent != null) {
            parent.reset();
        }
        // The retry is recorded even when no container is found, so the request can still be
        // replayed.
        this.pendingRetry = new PendingRetry(this, requestCode, arguments);
        ComponentLayout parent2 = getErrorView();
        if (parent2 != null) {
            // Action 2 falls to NavigationClickListener's default branch, so the button opens
            // network settings; the request itself is repeated by onNetworkAvailable.
            NavigationClickListener listener = new NavigationClickListener(this, 2);
            parent2.reset();
            ErrorViewBinding viewBinding = parent2.binding;
            ((Group) viewBinding.offlineGroup).setVisibility(View.VISIBLE);
            ((Button) viewBinding.retryButton).setOnClickListener(listener);
        }
    }

    @Override
    public final void onAction(int actionId) {
        // A shown message replaces offline state, so any pending retry is dropped.
        this.pendingRetry = null;
        ComponentLayout parent = getErrorView();
        if (parent != null) {
            parent.reset();
            // actionId goes to setText(int), so it must be a string resource ID.
            ErrorViewBinding viewBinding = parent.binding;
            ((Group) viewBinding.messageGroup).setVisibility(View.VISIBLE);
            ((TextView) viewBinding.messageText).setText(actionId);
        }
    }

    @Override
    public final void onDismiss() {
        ComponentLayout parent = getErrorView();
        if (parent != null) {
            parent.reset();
        }
    }

    @Override
    public final void handlePause() {
        // With no context, the receiver stays as it is.
        Context context = this.fragment.getContext();
        if (context != null) {
            NetworkLogger receiver = this.networkCallbackReceiver;
            receiver.unregister(context);
        }
    }

    @Override
    public final void handleResume() {
        // Registration pairs with the unregister in handlePause.
        Context context = this.fragment.getContext();
        if (context != null) {
            NetworkLogger receiver = this.networkCallbackReceiver;
            receiver.register(context);
        }
    }

    @Override
    public final void handleCreate(Bundle savedInstanceState) {
        this.networkCallbackReceiver = new MiviDorBinding(this, 2);
    }

    /**
     * The container view is cached after a successful lookup while it stays attached. Before the
     * fragment has a view, null is returned and is not cached.
     */
    public final ComponentLayout getErrorView() {
        ComponentLayout view;
        ComponentLayout containerView = this.containerView;
        // A cached view that is no longer attached is looked up again, for example after the
        // fragment's view is recreated.
        if (containerView == null || !containerView.isAttachedToWindow()) {
            View view2 = this.fragment.getView();
            if (view2 != null) {
                view = (ComponentLayout) view2.findViewById(this.containerId);
            } else {
                view = null;
            }
            this.containerView = view;
            containerView = view;
        }
        return containerView;
    }

    /** Online again: a request that failed while offline is retried. */
    public final void onNetworkAvailable() {
        PendingRetry retry = this.pendingRetry;
        if (retry != null) {
            // Cleared before the replay, so each recorded request runs at most once even if the
            // network returns again.
            this.pendingRetry = null;
            // Replays with the same listener type that a retryable error's button uses, passing a
            // null view since no click happened.
            new ResultForwardingClickListener(this, retry.requestCode, retry.arguments, 2).onClick(null);
        }
    }

    /** An error with no request to repeat. */
    public final void onError(AppException exception) {
        // Request code 0 and null arguments are what a retryable error's button would forward.
        onError(exception, 0, null);
    }

    @Override
    public final void onError(AppException exception, int extra, Bundle dialogBundle) {
        // Any new error drops an offline retry that has not yet run.
        this.pendingRetry = null;
        Context context = this.fragment.getContext();
        if (context != null) {
            // Only a MessageException supplies a code; for other exceptions errorCode is null.
            MessageCodeException msgEx = exception instanceof MessageException ? (MessageException) exception : null;
            String errorCode = msgEx != null ? msgEx.getCode() : null;
            if (Utils.areEqual(errorCode, "VERSION_NOT_SUPPORTED")) {
                // Besides launching BaseTicket, the container shows the error with an upgrade
                // button.
                Utils.launch(new BaseTicket(this, context, exception, null));

                // Update the error dialog message/title via ComponentLayout
                ComponentLayout parent = getErrorView();
                if (parent != null) {
                    ErrorMessage message = exception.getErrorMessage(context);
                    String okButton = this.fragment.getString(R.string.upgrade_positive);
                    // Action 0 opens the store page.
                    NavigationClickListener listener = new NavigationClickListener(this, 0);
                    OkButtonAction okBtn = new OkButtonAction(okButton, listener);
                    parent.showError(message, okBtn);
                }
            } else if (Utils.areEqual(errorCode, "WRONG_CLIENT_TIME")) {
                // Time/date mismatch handling
                ComponentLayout parent2 = getErrorView();
                if (parent2 != null) {
                    ErrorMessage message = exception.getErrorMessage(context);
                    String okButton = this.fragment.getString(R.string.settings);
                    // Action 1 opens the date settings.
                    NavigationClickListener listener = new NavigationClickListener(this, 1);
                    OkButtonAction okBtn = new OkButtonAction(okButton, listener);
                    parent2.showError(message, okBtn);
                }
            } else if (exception.isRetryable()) {
                // Retryable error — retry button shown
                ComponentLayout parent3 = getErrorView();
                if (parent3 != null) {
                    ErrorMessage message = exception.getErrorMessage(context);
                    String okButton = context.getString(R.string.dialog_retry_okBtn);
                    // The button forwards extra and dialogBundle; for example, onError(e, 7, b)
                    // replays request 7 with b.
                    ResultForwardingClickListener listener = new ResultForwardingClickListener(this, extra, dialogBundle, 2);
                    OkButtonAction okBtn = new OkButtonAction(okButton, listener);
                    parent3.showError(message, okBtn);
                }
            } else {
                // Non-retryable error — no action button
                ComponentLayout parent4 = getErrorView();
                if (parent4 != null) {
                    ErrorMessage message = exception.getErrorMessage(context);
                    int style = ComponentLayout.DEFAULT_STYLE;
                    // A null action leaves the error without a button.
                    parent4.showError(message, null);
                }
            }
        }
    }
}
