package app.runnables;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.datepicker.DateInput;
import com.google.android.material.datepicker.UtcDates;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import async.FutureStates;
import app.cards.PurchaseCardController;
import checks.Intrinsics;
import components.DeferredSet;
import components.DelegateProvider;
import concurrent.FutureHolder;
import constraints.ConstraintConstants;
import coroutines.CoroutineRunner;
import app.scheduling.SchedulerDispatcher;
import executors.AsyncFuture;
import executors.ThreadConfig;
import fonts.TypefaceCallback;
import futures.Failure;
import futures.SettableFuture;
import handlers.AsyncHandlers;
import inject.Provider;
import inject.ProviderListener;
import invalidation.Observer;
import invalidation.ObserverRegistry;
import invalidation.ObserverWrapper;
import invalidation.TableObserverHost;
import invalidation.TrackerConstants;
import listeners.Listener;
import logging.ViewModelFactories;
import messaging.IntentHandler;
import messaging.TokenProvider;
import app.fragment.controller.OfflinePageController;
import app.payment3.PaymentResult;
import picker.BaseDialogFragment;
import picker.Selection;
import picker.SelectionOwner;
import priority.Priority;
import recycler.LayoutState;
import results.RetryResult;
import runtime.Event;
import runtime.TransportImpl;
import runtime.TransportRuntime;
import sender.TransportSender;
import strictmode.ViolationLogger;
import strictmode.ViolationLoggers;
import tasks.TransportFuture;
import tokens.TokenTracker;
import trackers.EventDispatcher;
import types.Unit;
import work.StartToken;
import work.WorkerWrapper;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment;
import no.calvadex.mobile.activity.fragment.PickZoneOnMapFragment;

/**
 * Runnable that performs one of several small deferred actions, selected by {@link #type},
 * on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {

	public final Object target;
	public final Object argument;
	public final int type;

	public DispatchRunnable(int type, Object target, Object argument) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * This constructor always selects type 8, which runs the runnable and then advances the
	 * SerialExecutor.
	 */
	public DispatchRunnable(SerialExecutor serialExecutor, Runnable runnable) {
		this.type = 8;
		this.argument = runnable;
		this.target = serialExecutor;
	}

	@Override
	public void run() {
		// Each type expects one fixed pair of target and argument classes, and a mismatched pair
		// fails with ClassCastException. Types 3 and 18, and any value not listed (including
		// anything above 28), reach the default branch, which expects a PickZoneOnMapFragment and
		// a CountPair.
		switch (type) {
			case 0: {
				SerialExecutor serialExecutor = (SerialExecutor) this.target;
				Runnable runnable = (Runnable) this.argument;
				serialExecutor.getClass();
				// The finally block advances the executor even when the task throws, so the tasks
				// queued behind it are not stalled. The exception still propagates after
				// scheduleNext returns.
				try {
					runnable.run();
				} finally {
					serialExecutor.scheduleNext();
				}
				return;
			}
			case 1: {
				((TypefaceCallback) this.target).onFontRetrieved((Typeface) this.argument);
				return;
			}
			case 2: {
				DefaultSpecialEffectsController.SpecialEffectsInfo transitionInfo = (DefaultSpecialEffectsController.TransitionInfo) this.target;
				SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.argument;
				Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
				Intrinsics.checkNotNullParameter(operation, "$operation");
				transitionInfo.completeSpecialEffect();
				if (Log.isLoggable("FragmentManager", 2)) {
					operation.toString();
				}
				return;
			}
			case 4: {
				Violation violation = (Violation) this.argument;
				ViolationLogger violationLogger = ViolationLoggers.DEFAULT;
				Intrinsics.checkNotNullParameter(violation, "$violation");
				// Rethrowing makes the violation an uncaught exception on whichever thread runs
				// this runnable.
				throw violation;
			}
			case 5: {
				DispatchQueue dispatchQueue = (DispatchQueue) this.target;
				Runnable runnable2 = (Runnable) this.argument;
				Intrinsics.checkNotNullParameter(dispatchQueue, "this$0");
				Intrinsics.checkNotNullParameter(runnable2, "$runnable");
				// offer returns false when the queue cannot take more. The runnable is then
				// rejected loudly rather than dropped, and draining happens only after a
				// successful enqueue.
				if (!dispatchQueue.queue.offer(runnable2)) {
					throw new IllegalStateException("cannot enqueue any more runnables".toString());
				}
				dispatchQueue.drainQueue();
				return;
			}
			case 6: {
				ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
				Context context = (Context) this.argument;
				profileInstallerInitializer.getClass();
				// From API 28 an asynchronous handler is used, so its messages are not held back
				// by synchronous barriers on the main looper.
				Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
				// Random extra delay on top of the fixed 5 second delay
				int extraDelay = new Random().nextInt(Math.max(1000, 1));
				// nextInt(1000) yields 0 to 999, so the task runs between 5000 and 5999 ms after
				// posting.
				handler.postDelayed(new DelayedTask(1, context), extraDelay + 5000);
				return;
			}
			case 7: {
				TableObserverHost tableObserverHost = (TableObserverHost) this.target;
				String[] strArr = (String[]) this.argument;
				int i = TrackerConstants.VERSION;
				Intrinsics.checkNotNullParameter(tableObserverHost, "this$0");
				Intrinsics.checkNotNullParameter(strArr, "$tables");
				ObserverRegistry observerRegistry = tableObserverHost.registry;
				String[] tables = Arrays.copyOf(strArr, strArr.length);
				observerRegistry.getClass();
				Intrinsics.checkNotNullParameter(tables, "tables");
				// Holding the observers lock keeps the map from changing during iteration. Remote
				// observers are skipped, and every other observer receives its own copy of the
				// table names.
				synchronized (observerRegistry.observers) {
					Iterator<Map.Entry<Observer, ObserverWrapper>> it = observerRegistry.observers.iterator();
					while (it.hasNext()) {
						Map.Entry<Observer, ObserverWrapper> next = it.next();
						Intrinsics.checkNotNullExpressionValue(next, "(observer, wrapper)");
						Observer observer = next.getKey();
						ObserverWrapper wrapper = next.getValue();
						if (!observer.isRemote()) {
							wrapper.notifyTables(tables);
						}
					}
				}
				return;
			}
			case 8: {
				Runnable command = (Runnable) this.argument;
				SerialExecutor serialExecutor2 = (SerialExecutor) this.target;
				Intrinsics.checkNotNullParameter(command, "$command");
				Intrinsics.checkNotNullParameter(serialExecutor2, "this$0");
				// As in type 0, scheduleNext runs whether or not the command throws.
				try {
					command.run();
				} finally {
					serialExecutor2.scheduleNext();
				}
				return;
			}
			case 9: {
				WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
				ListenableFuture resultFuture = (ListenableFuture) this.argument;
				// The result future is cancelled only when the holder's state is a Failure.
				// Otherwise it is left untouched.
				if (workerWrapper.resultHolder.state instanceof Failure) {
					resultFuture.cancel(true);
				}
				return;
			}
			case 10: {
				TokenTracker tokenTracker = (TokenTracker) this.target;
				StartToken token = (StartToken) this.argument;
				Intrinsics.checkNotNullParameter(tokenTracker, "this$0");
				Intrinsics.checkNotNullParameter(token, "$token");
				tokenTracker.dispatcher.dispatch(token, 3);
				return;
			}
			case 11: {
				List list = (List) this.target;
				EventDispatcher eventDispatcher = (EventDispatcher) this.argument;
				Intrinsics.checkNotNullParameter(list, "$listenersList");
				Intrinsics.checkNotNullParameter(eventDispatcher, "this$0");
				Iterator it2 = list.iterator();
				while (it2.hasNext()) {
					((Listener) it2.next()).onEvent(eventDispatcher.payload);
				}
				return;
			}
			case 12: {
				TransportFuture transportFuture = (TransportFuture) this.target;
				SettableFuture completer = (SettableFuture) this.argument;
				// If the source has failed, the completer is cancelled instead of being linked to
				// the input future.
				if (!(transportFuture.source.state instanceof Failure)) {
					completer.setFuture(transportFuture.input.get());
				} else {
					completer.cancel(true);
				}
				return;
			}
			case 13: {
				ConstraintTrackingWorker constraintTrackingWorker3 = (ConstraintTrackingWorker) this.target;
				ListenableFuture innerFuture = (ListenableFuture) this.argument;
				Intrinsics.checkNotNullParameter(constraintTrackingWorker3, "this$0");
				Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
				// The flag check and the completion of the future happen under the same lock. When
				// constraints are unmet, the future gets a RetryResult and innerFuture is never
				// attached.
				synchronized (constraintTrackingWorker3.lock) {
					if (constraintTrackingWorker3.areConstraintsUnmet) {
						SettableFuture settableFuture = constraintTrackingWorker3.future;
						Intrinsics.checkNotNullExpressionValue(settableFuture, "future");
						int code = ConstraintConstants.DEFAULT_CODE;
						settableFuture.set(new RetryResult());
					} else {
						constraintTrackingWorker3.future.setFuture(innerFuture);
					}
				}
				return;
			}
			case 14: {
				JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
				JobParameters jobParameters = (JobParameters) this.argument;
				int i2 = JobInfoSchedulerService.SCHEDULER_FLAGS;
				// Passing false to jobFinished tells JobScheduler that no reschedule is wanted.
				jobInfoSchedulerService.jobFinished(jobParameters, false);
				return;
			}
			case 15: {
				DateInput dateInput = (DateInput) this.target;
				String errorText = (String) this.argument;
				TextInputLayout textInputLayout = dateInput.layout;
				Context context2 = textInputLayout.getContext();
				String string = context2.getString(R.string.mtrl_picker_invalid_format);
				// Spaces become no-break spaces (char 160), so the expected format and the example
				// date are not split across lines in the error text.
				String format = String.format(context2.getString(R.string.mtrl_picker_invalid_format_use), errorText.replace(' ', (char) 160));
				Object[] objArr = new Object[1];
				String exampleFormat = context2.getString(R.string.mtrl_picker_invalid_format_example);
				// The example shows today's UTC date, formatted with the input's own format.
				objArr[0] = dateInput.format.format(new Date(UtcDates.getTodayCalendar().getTimeInMillis())).replace(' ', (char) 160);
				textInputLayout.setError(string + "\n" + format + "\n" + String.format(exampleFormat, objArr));
				dateInput.errorLayout.getError();
				dateInput.callbackHost.getClass();
				dateInput.listener.onInvalid();
				return;
			}
			case 16: {
				DelegateProvider delegateProvider = (DelegateProvider) this.target;
				Provider provider = (Provider) this.argument;
				// A second call throws. The listener is taken and cleared inside the lock, then
				// invoked outside it so its code does not run while the lock is held.
				if (delegateProvider.delegate != DelegateProvider.UNINITIALIZED) {
					throw new IllegalStateException("provide() can be called only once.");
				}
				ProviderListener listener;
				synchronized (delegateProvider) {
					listener = delegateProvider.listener;
					delegateProvider.listener = null;
					delegateProvider.delegate = provider;
				}
				listener.onResolved(provider);
				return;
			}
			case 17: {
				DeferredSet deferredSet = (DeferredSet) this.target;
				Provider provider2 = (Provider) this.argument;
				synchronized (deferredSet) {
					// A null values set means results are not available yet, so the provider is
					// queued in pending. Otherwise it is resolved at once with get() while the
					// lock is held.
					if (deferredSet.values == null) {
						deferredSet.pending.add(provider2);
					} else {
						deferredSet.values.add(provider2.get());
					}
				}
				return;
			}
			case 19: {
				ThreadConfig threadConfig = (ThreadConfig) this.target;
				Runnable runnable4 = (Runnable) this.argument;
				// The thread priority and any StrictMode policy apply to the current thread before
				// the task runs. A null policy leaves the existing policy in place.
				android.os.Process.setThreadPriority(threadConfig.priority);
				StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
				if (threadPolicy != null) {
					StrictMode.setThreadPolicy(threadPolicy);
				}
				runnable4.run();
				return;
			}
			case 20: {
				Callable<Object> callable = (Callable) this.target;
				FutureHolder holder = (FutureHolder) this.argument;
				try {
					Object obj = callable.call();
					AsyncFuture asyncFuture = (AsyncFuture) holder.future;
					int i3 = AsyncFuture.TAG;
					asyncFuture.getClass();
					// A null result is stored as NULL_VALUE because null in the state field means
					// not yet completed. The compareAndSet from null lets only the first
					// completion win.
					Object obj3 = obj == null ? FutureStates.NULL_VALUE : obj;
					if (FutureStates.STATE_UPDATER.compareAndSet(asyncFuture, null, obj3)) {
						FutureStates.complete(asyncFuture);
					}
				} catch (Exception e) {
					// Any exception from call() is delivered through the holder instead of
					// escaping run().
					holder.setException(e);
				}
				return;
			}
			case 21: {
				TransportSender transportSender = (TransportSender) this.target;
				CountDownLatch countDownLatch = (CountDownLatch) this.argument;
				transportSender.getClass();
				try {
					TransportImpl transportImpl = transportSender.transport;
					Priority priority = Priority.HIGHEST;
					if (transportImpl instanceof TransportImpl) {
						Event newEvent = transportImpl.eventFactory.newEvent(priority);
						TransportRuntime.get().scheduler.schedule(newEvent, 1);
					} else if (Log.isLoggable(ViewModelFactories.tag("ForcedSender"), 5)) {
						String.format("Expected instance of `TransportImpl`, got `%s`.", transportImpl);
					}
				} catch (SQLException e2) {
				}
				// The latch is released whether the event was scheduled, skipped, or failed with
				// SQLException, so waiters are not left blocked in those cases.
				countDownLatch.countDown();
				return;
			}
			case 22: {
				IntentHandler intentHandler = (IntentHandler) this.target;
				Intent intent = (Intent) this.argument;
				intentHandler.getClass();
				IntentHandler.handleIntent(intent);
				return;
			}
			case 23: {
				FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
				FutureHolder futureHolder = FirebaseMessaging.store;
				firebaseMessaging.getClass();
				try {
					// Any exception from the token call is passed to the TaskCompletionSource
					// instead of propagating out of run().
					taskCompletionSource.setResult(firebaseMessaging.blockingGetToken());
					return;
				} catch (Exception e3) {
					taskCompletionSource.setException(e3);
					return;
				}
			}
			case 24: {
				TokenProvider tokenProvider = (TokenProvider) this.target;
				TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.argument;
				tokenProvider.getClass();
				try {
					// As above, failures are reported through the TaskCompletionSource.
					taskCompletionSource2.setResult(tokenProvider.fetch());
					return;
				} catch (Exception e4) {
					taskCompletionSource2.setException(e4);
					return;
				}
			}
			case 25: {
				RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
				Boolean[] boolArr = (Boolean[]) this.argument;
				// The time is computed from the touch-down angle, with boolArr[0] as the flag (the
				// array must hold at least one element). It is then rounded to a valid value, the
				// selector is redrawn, and the listener receives the rounded time.
				radialPickerLayout.mDoingMove = true;
				Selection selection = radialPickerLayout.getTimeFromDegrees(radialPickerLayout.mDownDegrees, boolArr[0].booleanValue(), false);
				radialPickerLayout.mCurrentTime = selection;
				radialPickerLayout.mCurrentTime = radialPickerLayout.roundToValidTime(radialPickerLayout.getCurrentItemShowing(), selection);
				radialPickerLayout.reselectSelector(radialPickerLayout.mCurrentTime, true, radialPickerLayout.getCurrentItemShowing());
				SelectionOwner selectionOwner = radialPickerLayout.mListener;
				Selection selection2 = radialPickerLayout.mCurrentTime;
				((BaseDialogFragment) selectionOwner).setSelection(selection2);
				return;
			}
			case 26: {
				CoroutineRunner coroutineRunner = (CoroutineRunner) this.target;
				SchedulerDispatcher schedulerDispatcher = (SchedulerDispatcher) this.argument;
				int i4 = SchedulerDispatcher.DEFAULT_FLAGS;
				coroutineRunner.dispatch(schedulerDispatcher, Unit.INSTANCE);
				return;
			}
			case 27: {
				PurchaseCardController purchaseCardController = (PurchaseCardController) this.target;
				RecyclerView recyclerView = (RecyclerView) this.argument;
				String str = PurchaseCardController.TAG;
				Intrinsics.checkNotNullParameter(purchaseCardController, "this$0");
				Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
				// Without a current view, one item is inserted at position 0. Otherwise item 0 is
				// refreshed. A null adapter makes this a no-op.
				if (purchaseCardController.currentView == null) {
					LayoutState layoutState = (LayoutState) recyclerView.getAdapter();
					if (layoutState != null) {
						layoutState.observable.notifyItemRangeInserted(0, 1);
					}
				} else {
					LayoutState layoutState2 = (LayoutState) recyclerView.getAdapter();
					if (layoutState2 != null) {
						layoutState2.notifyItemChanged(0);
					}
				}
				return;
			}
			case 28: {
				ConfirmPurchaseFragment.onPaymentResult((ConfirmPurchaseFragment) this.target, (PaymentResult) this.argument);
				return;
			}
			default: {
				PickZoneOnMapFragment pickZoneOnMapFragment = (PickZoneOnMapFragment) this.target;
				CountPair countPair = (CountPair) this.argument;
				Intrinsics.checkNotNullParameter(pickZoneOnMapFragment, "this$0");
				Intrinsics.checkNotNullParameter(countPair, "$progress");
				OfflinePageController offlinePageController = pickZoneOnMapFragment.offlinePageController;
				// If offlinePageController was never set, this throws
				// UninitializedPropertyAccessException instead of showing progress.
				if (offlinePageController != null) {
					offlinePageController.showProgress(countPair);
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("offlinePageController");
					throw null;
				}
			}
		}
	}
}
