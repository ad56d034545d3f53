package app.fragment.controller;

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
import app.dispatch.ActionHandler;
import app.payment2.TicketService;
import app.service.Logger2;
import app.ticket2.FadeAnimator;
import app.transit.DataRegistry;
import app.util.AppGlobals;
import base.QueryText;
import collections.CollectionUtils;
import db.QueryLiveData;
import db.SqlQuery;
import exec.BackgroundExecutor;
import live.MappingObserver;
import mapping.Mapper;
import phone.PhoneNumber;
import query.SqlQueries;
import request.PhoneVerificationRestoreType;
import request.RestoreRequest;
import request.RestoreType;
import store.WorkSpecQuery;
import store.WorkSpecStore;
import text.StringBuilders;
import ticket.TraceIdFactory;
import work.OneTimeWorkBuilder;
import work.WorkBuilder;
import work.WorkConstraints;
import work.WorkData;
import work.WorkTask;
import workruntime.WorkScheduler;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.ObserverAdapter;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.service.ticket.RestoreWorker;

/**
 * Runs a RestoreWorker job and watches its state through the view lifecycle, with progress dialogs
 * shown on the parent fragment manager.
 */
public final class RestoreController extends FragmentController {
    public final ErrorDialogController errorController;
    public final OfflineSnackbarController restoreState;
    public final FadeAnimator snackbar;
    public final BaseScreenFragment screenFragment;

    public RestoreController(BaseScreenFragment fragment, ErrorDialogController errorController, OfflineSnackbarController restoreState, FadeAnimator fragmentSnackbar) {
        super(fragment);
        this.screenFragment = fragment;
        this.errorController = errorController;
        this.restoreState = restoreState;
        this.snackbar = fragmentSnackbar;
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.debug("RestoreController", StringFormatter.concat("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode), true);
        // 4054 with RESULT_OK (-1) expects a RestoreRequest parcel under "returnPackage"; without
        // one, only a warning is logged.
        if (requestCode == 4054 && resultCode == -1) {
            Context context = this.fragment.getContext();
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
            // Observers are removed by the view lifecycle owner, so this does nothing once the
            // view is gone.
            stopObserving(context, UnobserveReason.ON_DESTROY_CALLED, TraceIdFactory.create());
        }
    }

    /**
     * Dismisses both kinds of progress dialog with state loss allowed, so it is usable after
     * onSaveInstanceState. With no parent manager, nothing is found.
     */
    public final void dismissDialogs() {
        int progressRequestCode = ProgressBarDialog.DEFAULT_REQUEST_CODE;
        FragmentManager manager = getParentManager();
        Fragment found;
        if (manager != null) {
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
        // Clears earlier progress dialogs first so that only one spinner is ever shown.
        dismissDialogs();
        int indeterminateRequestCode = IndeterminateProgressDialog.DEFAULT_REQUEST_CODE;
        String message = this.fragment.getString(R.string.dialog_transferring_from_spinner, sourceName);
        IndeterminateProgressDialog indeterminateProgressDialog = TicketService.createIndeterminateProgressDialog(message);
        indeterminateProgressDialog.showWithTarget(this.fragment, 3407);
    }

    public final void restoreFromCode(PhoneNumber phoneNumber, String verificationCode) {
        Context ctx = this.fragment.getContext();
        if (ctx == null) {
            return;
        }
        // Format mode 2 sets how the number appears in the spinner text.
        showTransferDialog(phoneNumber.format(2));
        Logger2 typeInfo = RestoreType.TYPE_INFO;
        PhoneVerificationRestoreType restoreType = new PhoneVerificationRestoreType(phoneNumber, verificationCode);
        RestoreRequest request = new RestoreRequest(TraceIdFactory.create(), restoreType);
        Intent intent = AnalyticsLogger.createRestoreIntent(ctx, request);
        observeRestoreWork(ctx, intent);
    }

    /**
     * The worker receives the trace id under "t" and the registry id of the bundle under "d", not
     * the bundle itself. The bundle must be pushed to DataRegistry before the work is enqueued.
     */
    public final void observeRestoreWork(Context ctx, Intent intent) {
        // An intent without a trace id gets a fresh one, so logs still correlate.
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
            bundle = extras.getBundle("d");
        } else {
            bundle = null;
        }
        // Without the "d" bundle no work is scheduled.
        if (bundle == null) {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.error("RestoreController", "Received null bundle in intent " + intent, null, traceId, 20);
            return;
        }
        IdentifiedItem bundleWithId = new BundleWithId(bundle);
        LinkedHashMap items = ItemRegistry.ITEMS;
        DataRegistry.push(bundleWithId);
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.info("RestoreController", "Created and pushed " + bundle.getClass().getSimpleName() + " BundleWithId " + bundleWithId.getId(), null, traceId, 20);
        dataInputs.put("d", bundleWithId.getId().toString());
        WorkBuilder requestBuilder = new OneTimeWorkBuilder(RestoreWorker.class);
        WorkData workData = new WorkData(dataInputs);
        WorkData.validate(workData);
        requestBuilder.spec.input = workData;
        Set contentUris = CollectionUtils.toSet(new LinkedHashSet<>());
        // The first argument 1 is the required network type; there are no other requirements or
        // trigger delays.
        WorkConstraints constraints = new WorkConstraints(1, false, false, false, false, -1L, -1L, contentUris);
        requestBuilder.spec.constraints = constraints;
        WorkTask workRequest = requestBuilder.build();
        UUID workId = workRequest.id;
        Logger2.info("RestoreController", "Observing RestoreWorker results for worker " + workId, null, traceId, 20);
        WorkScheduler scheduler = WorkScheduler.getInstance(ctx);
        WorkSpecStore specStore = scheduler.database.workSpecStore();
        List ids = Collections.singletonList(workId.toString());
        // The live query lists the single new work id as a bind parameter; the tables named in
        // createLiveData make it re-run whenever any of them change.
        StringBuilder builder = StringBuilders.start("SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (");
        int size = ids.size();
        QueryText.appendPlaceholders(size, builder);
        String sql = builder.append(")").toString();
        TreeMap pool = SqlQuery.POOL;
        SqlQuery query = SqlQueries.acquire(size, sql);
        int index = 1;
        for (String id : (List<String>) ids) {
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, id);
            }
            index++;
        }
        // Observation starts before enqueue so that no early state change is missed.
        QueryLiveData source = specStore.db.tracker.createLiveData(new String[]{"WorkTag", "WorkProgress", "workspec"}, true, new WorkSpecQuery(specStore, query, 0));
        Mapper mapper = new Mapper(scheduler, 7);
        BackgroundExecutor executor = scheduler.executor;
        Object lock = new Object();
        MediatorLiveData results = new MediatorLiveData();
        results.addSource(source, new MappingObserver(executor, lock, mapper, results));
        LifecycleOwner viewLifecycleOwner = screenFragment.getViewLifecycleOwner();
        ActionHandler handler = new ActionHandler(this, 24);
        results.observe(viewLifecycleOwner, new ObserverAdapter(8, handler));
        // Enqueued through the activity's context; this assumes the fragment is still attached.
        WorkScheduler.getInstance(this.fragment.getActivity()).enqueue(workRequest);
    }

    public final void stopObserving(Context ctx, UnobserveReason reason, TraceId traceId) {
        Fragment view = screenFragment;
        // getViewLifecycleOwner throws once the view is gone, hence the check.
        if (view.getView() != null) {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.info("RestoreController", "Unobserving RestoreWorker results for RestoreMessage because " + reason, null, traceId, 20);
            WorkScheduler.getInstance(ctx).getInfosByTag(RestoreWorker.class.getName()).removeObservers(view.getViewLifecycleOwner());
        }
    }
}
