/*
 * Android service that runs one ticket operation at a time, chosen by a command name in the start
 * intent. onCreate wraps a TicketHandler in a Messenger, and onBind gives clients that Messenger's
 * binder. onStartCommand parses the command and declines to start while pendingTask reports
 * active. Otherwise it unpacks the nested request bundle from the intent's "d" extra and launches
 * the matching task through TaskLauncher, with a reply callback over the same ServerMessenger. It
 * then hands the launched task and a localized title to a ForegroundTaskRunner.
 */
package no.calvadex.mobile.service.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

import request.TicketRequest;

import config.Timeout;

import app.upgrade.AppStatusHolder;

import debuglog.DebugLog;

import kotlin.NotImplementedError;

import jobs.PendingTask;
import jobs.RunningTask;

import logging.Logging;

import messaging.ServerMessenger;

import no.fylkestrafikk.tromsbillett.R;

import operations.BaseTicketService;
import operations.CancelTask;
import operations.ChangeStartDateTask;
import operations.DailyUpdateTask;
import operations.ReplyCallback;
import operations.RequestReplyCallback;
import operations.RestoreTask;
import app.widget.TicketCommand;
import operations.TicketHandler;

import progress.ForegroundTaskRunner;

import purchase.PurchaseRequest;
import orders.PurchaseOrder;

import request.ChangeTicketStartRequest;
import request.UpdateTicketRequest;
import request.RestoreType;
import request.RestoreRequest;
import no.calvadex.mobile.restful.TraceId;

import tasks.TaskLauncher;

public final class TicketService extends BaseTicketService {

	public static final String LOG_TAG = TicketService.class.getName();
	public static final Timeout DEFAULT_TIMEOUT = new Timeout(10, 0);

	/**
	 * Shared status store passed both to TaskLauncher and to every task built in onStartCommand.
	 */
	public AppStatusHolder appStatusDataStore;

	public TicketHandler handler;
	public ServerMessenger serverMessenger;
	/**
	 * Checked before each launch; a null value counts as no task running.
	 */
	public PendingTask pendingTask;

	@Override
	public final IBinder onBind(Intent intent) {
		// serverMessenger is set in onCreate, which Android runs before any bind, so clients reach
		// the TicketHandler created there.
		return serverMessenger.messenger.getBinder();
	}

	@Override
	public final void onCreate() {
		boolean logEnabled = DebugLog.enabled;
		Logging.logDebug(LOG_TAG, "Creating new TicketService");
		Context applicationContext = getApplicationContext();
		Logging.initialize(applicationContext);
		super.onCreate();
		// The same Messenger backs both onBind and every task's reply callback, so incoming
		// requests and replies share one ServerMessenger.
		handler = new TicketHandler(this);
		Messenger messenger = new Messenger(handler);
		serverMessenger = new ServerMessenger(messenger);
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		boolean logEnabled = DebugLog.enabled;
		Logging.logDebug(LOG_TAG, "Starting service");

		// Android can deliver a null intent when it restarts a service; that case is only logged
		// and handed to the base implementation, with nothing launched.
		if (intent == null) {
			Logging.logWarning(LOG_TAG, "Missing intent to start service");
			return super.onStartCommand(intent, flags, startId);
		} else {
			TicketCommand command;

			try {
				// The command travels as the enum constant's name. The extra "CANCEL" maps to
				// TicketCommand.CANCEL, while a missing extra or an unknown or differently cased
				// name such as "cancel" ends in the catch below.
				String commandName = intent.getStringExtra(TicketCommand.KEY);
				if (commandName == null) {
					throw new IllegalArgumentException();
				}

				command = TicketCommand.valueOf(commandName);
			} catch (Exception e) {
				logEnabled = DebugLog.enabled;
				Logging.logWarning(LOG_TAG, "Missing command to start service");
				// Missing and unparseable commands get the same message and return without running
				// a task.
				return super.onStartCommand(intent, flags, startId);
			}

			// Only one task may run at a time
			PendingTask currentTask = pendingTask;
			boolean taskActive;
			if (currentTask != null) {
				taskActive = currentTask.isActive();
			} else {
				taskActive = false;
			}

			// A start that arrives while the previous task is active is dropped, not queued; it is
			// only logged.
			if (taskActive) {
				Logging.logWarning(LOG_TAG, "Cannot run, last task not completed!");
				return super.onStartCommand(intent, flags, startId);
			} else {
				// Commands that carry input read it from this bundle, each under its own nested
				// key. A missing outer or inner bundle throws out of this method instead of
				// returning.
				Bundle data = intent.getBundleExtra("d");
				AppStatusHolder dataStore = appStatusDataStore;
				Context context = getApplicationContext();
				ServerMessenger messenger = serverMessenger;
				ForegroundTaskRunner taskRunner = new ForegroundTaskRunner(this, 11);
				switch (command) {
					case RESTORE:
						if (data == null) {
							throw new IllegalStateException();
						} else {
							Bundle restoreBundle = data.getBundle(RestoreRequest.KEY);
							if (restoreBundle != null) {
								// Restore needs both the nested bundle and a RestoreType
								// parcelable inside it; the trace id comes from the "t" string in
								// that same nested bundle.
								RestoreType restoreData = (RestoreType) restoreBundle.getParcelable(RestoreType.KEY);
								if (restoreData == null) {
									throw new IllegalStateException();
								} else {
									RestoreRequest restoreRequest = new RestoreRequest(new TraceId(restoreBundle.getString("t")), restoreData);
									// RESTORE, CHANGE_START and UPDATE_TICKET use
									// RequestReplyCallback, which also receives the parsed
									// request. PURCHASE and CANCEL use ReplyCallback with only a
									// context, messenger and number.
									RunningTask restoreTask = TaskLauncher.launch(dataStore,
											new RequestReplyCallback(context, messenger, restoreRequest, 2),
											new RestoreTask(restoreRequest, dataStore, context, messenger, null));
									String restoreTitle = context.getString(R.string.fservice_restore_title);
									taskRunner.start(restoreTitle, restoreTask);
									return super.onStartCommand(intent, flags, startId);
								}
							} else {
								throw new IllegalStateException();
							}
						}
					case PURCHASE:
						if (data == null) {
							throw new IllegalStateException();
						} else {
							Bundle purchaseBundle = data.getBundle(PurchaseRequest.class.getName());
							if (purchaseBundle != null) {
								// The purchase bundle is keyed by PurchaseRequest's class name
								// rather than a KEY constant, and PurchaseOrder.fromBundle
								// rebuilds the request from it.
								PurchaseRequest purchaseRequest = PurchaseOrder.fromBundle(purchaseBundle);
								RunningTask purchaseTask = TaskLauncher.launch(dataStore,
										new ReplyCallback(context, messenger, 1),
										new PurchaseTask(dataStore, context, purchaseRequest, null, LOG_TAG));
								String purchaseTitle = context.getString(R.string.fservice_purchase_title);
								taskRunner.start(purchaseTitle, purchaseTask);
								return super.onStartCommand(intent, flags, startId);
							} else {
								throw new IllegalStateException();
							}
						}
					case SET_EXPIRATION_DATE:
						throw new NotImplementedError();
					case CHANGE_ZONES:
						throw new NotImplementedError();
					case CHANGE_START:
						if (data == null) {
							throw new IllegalArgumentException();
						} else {
							// This command reads its nested bundle under a literal key, as CANCEL does ("CTR"); the
							// others read it from their request class.
							Bundle changeDateBundle = data.getBundle("CTSD");
							if (changeDateBundle != null) {
								ChangeTicketStartRequest changeDateRequest = new ChangeTicketStartRequest(changeDateBundle);
								RunningTask changeDateTask = TaskLauncher.launch(dataStore,
										new RequestReplyCallback(context, messenger, changeDateRequest, 0),
										new ChangeStartDateTask(dataStore, context, changeDateRequest, null));
								String changeDateTitle = context.getString(R.string.fservice_change_date_title);
								taskRunner.start(changeDateTitle, changeDateTask);
								return super.onStartCommand(intent, flags, startId);
							} else {
								throw new IllegalArgumentException();
							}
						}
					case UPDATE_TICKET:
						if (data == null) {
							throw new IllegalStateException();
						} else {
							Bundle dailyUpdateBundle = data.getBundle(UpdateTicketRequest.KEY);
							if (dailyUpdateBundle != null) {
								UpdateTicketRequest dailyUpdateRequest = new UpdateTicketRequest(dailyUpdateBundle);
								RunningTask dailyUpdateTask = TaskLauncher.launch(dataStore,
										new RequestReplyCallback(context, messenger, dailyUpdateRequest, 1),
										new DailyUpdateTask(dataStore, context, dailyUpdateRequest, null));
								String dailyUpdateTitle = context.getString(R.string.fservice_daily_update);
								taskRunner.start(dailyUpdateTitle, dailyUpdateTask);
								return super.onStartCommand(intent, flags, startId);
							} else {
								throw new IllegalStateException();
							}
						}
					case CANCEL:
						if (data == null) {
							throw new IllegalArgumentException();
						} else {
							Bundle cancelBundle = data.getBundle("CTR");
							if (cancelBundle != null) {
								// CANCEL builds a plain TicketRequest from the "CTR" bundle and
								// takes its title from the cancel dialog's spinner text.
								TicketRequest cancelRequest = new TicketRequest(cancelBundle);
								RunningTask cancelTask = TaskLauncher.launch(dataStore,
										new ReplyCallback(context, messenger, 0),
										new CancelTask(dataStore, context, cancelRequest, null));
								String cancelTitle = context.getString(R.string.dialog_cancelTicket_spinner);
								taskRunner.start(cancelTitle, cancelTask);
								return super.onStartCommand(intent, flags, startId);
							} else {
								throw new IllegalArgumentException();
							}
						}
					default:
						// Any other command leaves the switch and reaches the base result below
						// without starting a task.
						break;
				}

				return super.onStartCommand(intent, flags, startId);
			}
		}
	}
}
