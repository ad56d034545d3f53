/*
 * Starts a ticket restore from a backed-up device, from a phone number with a verification code,
 * or from a RestoreRequest returned under request 4054, and follows it to the end. The device and
 * phone paths first show a transfer progress dialog. observeRestoreWork then turns the request
 * intent into a RestoreWorker job that needs a network connection, and observes its work info on
 * the fragment's view lifecycle through RestoreMessageHandler. The request bundle itself is pushed
 * to DataRegistry, and the job receives only its id under "d" and the trace id under "t".
 * handleDestroy removes the observers, and error dialogs go through the shared
 * ErrorDialogController.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import analytics.AnalyticsLogger;
import app.cart.BundleWithId;
import app.cart.IdentifiedItem;
import app.cart.ItemRegistry;
import app.cards.StringFormatter;
import app.dialog.IndeterminateProgressDialog;
import app.dialog.ProgressBarDialog;
import app.payment2.TicketService;
import app.service.Logger2;
import app.ticket2.FadeAnimator;
import app.transit.DataRegistry;
import app.util.AppGlobals;
import collections.CollectionUtils;
import app.phone.PhoneNumber;
import app.parcel2.BackupDevice;
import request.BackupRestoreType;
import request.PhoneVerificationRestoreType;
import request.RestoreRequest;
import request.RestoreType;
import ticket.TraceIdFactory;
import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import workruntime.WorkScheduler;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.ObserverAdapter;
import no.calvadex.mobile.activity.fragment.UnobserveReason;
import controllers.RestoreEvent;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.service.ticket.RestoreWorker;

public final class RestoreController extends FragmentController {
    public final ErrorDialogController errorController;
    public final OfflineSnackbarController restoreState;
    public final FadeAnimator snackbar;
    public final BaseScreenFragment screenFragment;

    /**
     * The fragment has to be a BaseScreenFragment, because observation is tied to its view
     * lifecycle owner.
     */
    public RestoreController(BaseScreenFragment fragment, ErrorDialogController errorController, OfflineSnackbarController restoreState, FadeAnimator fragmentSnackbar) {
        super(fragment);
        this.screenFragment = fragment;
        this.errorController = errorController;
        this.restoreState = restoreState;
        this.snackbar = fragmentSnackbar;
    }

    /** The screen the restore's messages are shown on (RestoreMessageHandler's name for it). */
    public final BaseScreenFragment getHostFragment() {
        return screenFragment;
    }

    public final FragmentManager findFragmentManager() {
        return getParentManager();
    }

    public final void dismissProgress() {
        dismissDialogs();
    }

    /**
     * Starts the activity through the fragment, without a result.
     */
    public final void startIntent(Intent intent) {
        launchActivity(intent);
    }

    /**
     * Only logs the event with its trace id; the context is not used.
     */
    public final void trackEvent(Context context, RestoreEvent event, TraceId traceId) {
        Logger2.info("RestoreController", "Restore event " + event, null, traceId, 20);
    }

    /**
     * Builds a new handler around the shared ErrorDialogController on each call; no state is kept
     * between calls.
     */
    public final RestoreErrorHandler getErrorHandler() {
        return new RestoreErrorHandler(errorController);
    }

    public final RestoreNetworkDialogs getDialogFactory() {
        return new RestoreNetworkDialogs(errorController);
    }

    /**
     * Same as getDialogFactory, so each call also builds a fresh instance.
     */
    public final RestoreNetworkDialogs getDialogQueue() {
        return getDialogFactory();
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.debug("RestoreController", StringFormatter.concat("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode), true);
        // 4054 with RESULT_OK expects a RestoreRequest parcel under "returnPackage"; without
        // one, only a warning is logged.
        if (requestCode == 4054 && resultCode == Activity.RESULT_OK) {
            Context context = this.fragment.getContext();
            // Without a context, the returned request is dropped silently.
            if (context == null) return;
            RestoreRequest request = null;
            if (data != null) {
                request = data.getParcelableExtra("returnPackage");
            }
            if (request != null) {
                observeRestoreWork(context, AnalyticsLogger.createRestoreIntent(context, request));
            } else {
                Logger2.warn("RestoreController", "Cannot restore. RestoreRequest not found.");
            }
        }
    }

    @Override
    public final void handleDestroy() {
        Context context = this.fragment.getContext();
        if (context != null) {
            // Skipped when the fragment no longer has a context, which leaves any observers in
            // place.
            stopObserving(context, UnobserveReason.ON_DESTROY_CALLED, TraceIdFactory.create());
        }
    }

    /**
     * Dismisses both kinds of progress dialog, whichever is showing; dismissAllowingStateLoss lets
     * this run even after the fragment's state was saved.
     */
    public final void dismissDialogs() {
        int progressRequestCode = ProgressBarDialog.DEFAULT_REQUEST_CODE;
        FragmentManager manager = getParentManager();
        Fragment found;
        if (manager != null) {
            // The bar dialog is looked up with its class name as tag; a missing manager counts as
            // no dialog.
            found = manager.findFragmentByTag(ProgressBarDialog.class.getName());
        } else {
            found = null;
        }
        DialogFragment progressDialog = (ProgressBarDialog) found;
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        int indeterminateRequestCode = IndeterminateProgressDialog.DEFAULT_REQUEST_CODE;
        DialogFragment indeterminateDialog = TicketService.findIndeterminateProgressDialog(getParentManager());
        if (indeterminateDialog != null) {
            indeterminateDialog.dismissAllowingStateLoss();
        }
    }

    public final void showTransferDialog(String sourceName) {
        // Clears any earlier progress dialog first, so only the new spinner remains.
        dismissDialogs();
        int indeterminateRequestCode = IndeterminateProgressDialog.DEFAULT_REQUEST_CODE;
        String message = this.fragment.getString(R.string.dialog_transferring_from_spinner, sourceName);
        IndeterminateProgressDialog indeterminateProgressDialog = TicketService.createIndeterminateProgressDialog(message);
        indeterminateProgressDialog.showWithTarget(this.fragment, 3407);
    }

    /**
     * Restores the tickets of a backed-up installation of this app (a row of the restore list):
     * its app id and the backend's hash of it identify it.
     */
    public final void restoreCloudDevice(BackupDevice device) {
        // Does nothing without a context, before any dialog is shown.
        Context ctx = this.fragment.getContext();
        if (ctx == null) {
            return;
        }
        showTransferDialog(device.name);
        RestoreRequest request = new RestoreRequest(TraceIdFactory.create(), new BackupRestoreType(device));
        observeRestoreWork(ctx, AnalyticsLogger.createRestoreIntent(ctx, request));
    }

    public final void restoreFromCode(PhoneNumber phoneNumber, String verificationCode) {
        Context ctx = this.fragment.getContext();
        if (ctx == null) {
            return;
        }
        // The dialog names the formatted phone number as the transfer source.
        showTransferDialog(phoneNumber.format(2));
        Logger2 typeInfo = RestoreType.TYPE_INFO;
        PhoneVerificationRestoreType restoreType = new PhoneVerificationRestoreType(phoneNumber, verificationCode);
        RestoreRequest request = new RestoreRequest(TraceIdFactory.create(), restoreType);
        Intent intent = AnalyticsLogger.createRestoreIntent(ctx, request);
        observeRestoreWork(ctx, intent);
    }

    public final void observeRestoreWork(Context ctx, Intent intent) {
        // The trace id comes from the "t" extra, or is newly made when that extra is absent, so
        // the logs and the job's input share one id.
        String traceIdStr = intent.getStringExtra("t");
        TraceId traceId;
        if (traceIdStr != null) {
            traceId = new TraceId(traceIdStr);
        } else {
            traceId = TraceIdFactory.create();
        }
        HashMap dataInputs = new HashMap<>();
        dataInputs.put("t", traceId.value);
        Bundle extras = intent.getExtras();
        Bundle bundle;
        if (extras != null) {
            // The restore payload is the bundle under "d"; when it is missing, the error is logged
            // and no job is scheduled.
            bundle = extras.getBundle("d");
        } else {
            bundle = null;
        }
        if (bundle == null) {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.error("RestoreController", "Received null bundle in intent " + intent, null, traceId, 20);
            return;
        }
        IdentifiedItem bundleWithId = new BundleWithId(bundle);
        LinkedHashMap items = ItemRegistry.ITEMS;
        // The bundle is kept in the in-process registry, and the job's Data carries only the id
        // string that identifies it there.
        DataRegistry.push(bundleWithId);
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.info("RestoreController", "Created and pushed " + bundle.getClass().getSimpleName() + " BundleWithId " + bundleWithId.getId(), null, traceId, 20);
        dataInputs.put("d", bundleWithId.getId().toString());
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(RestoreWorker.class);
        Data workData = new Data.Builder().putAll(dataInputs).build();
        requestBuilder.setInputData(workData);
        Set contentUris = CollectionUtils.toSet(new LinkedHashSet<>());
        // The job runs only while a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest workRequest = requestBuilder.build();
        // This id identifies the job whose work info is observed below.
        UUID workId = workRequest.getId();
        Logger2.info("RestoreController", "Observing RestoreWorker results for worker " + workId, null, traceId, 20);
        WorkScheduler scheduler = WorkScheduler.getInstance(ctx);
        List ids = Collections.singletonList(workId.toString());
        LiveData results = scheduler.getWorkInfoByIdLiveData(workId);
        // getViewLifecycleOwner throws when the fragment has no view, so this has to run while the
        // view exists; observation ends when the view is destroyed.
        LifecycleOwner viewLifecycleOwner = screenFragment.getViewLifecycleOwner();
        RestoreMessageHandler handler = new RestoreMessageHandler(this);
        // Observation is registered before the request is enqueued.
        results.observe(viewLifecycleOwner, new ObserverAdapter(8, handler));
        WorkScheduler.getInstance(this.fragment.getActivity()).enqueue(workRequest);
    }

    public final void stopObserving(Context ctx, UnobserveReason reason, TraceId traceId) {
        Fragment view = screenFragment;
        // Skipped without a view, because getViewLifecycleOwner would throw; observers bound to
        // the view lifecycle are also removed when that lifecycle is destroyed.
        if (view.getView() != null) {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.info("RestoreController", "Unobserving RestoreWorker results for RestoreMessage because " + reason, null, traceId, 20);
            WorkScheduler.getInstance(ctx).getInfosByTag(RestoreWorker.class.getName()).removeObservers(view.getViewLifecycleOwner());
        }
    }
}
