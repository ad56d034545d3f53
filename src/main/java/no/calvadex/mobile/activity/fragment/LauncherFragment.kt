/*
 * Runs the app's startup checks and then hands off to the next screen. When the activity was
 * opened from the launcher on top of an existing task and the database instance already exists, it
 * just finishes; otherwise it checks the backup restore, and then either invalidates the database
 * or moves on to migrated tickets, backend migration and ticket checks. Each async step gets this
 * fragment and a trace id inside a callback object, and onActivityResult picks the flow back up by
 * request code. startActivity is overridden so that every launched screen replaces the task.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import action.Action2
import app.cache.UpdateMode
import compose.OpenTicketCallback
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.FragmentCallback
import app.model.status.TicketValidity as CountGroup
import coroutine.launchWithStore
import database.SapiDatabase
import app.dialog.IndeterminateProgressDialog
import app.ticket2.FeatureFlags.DIALOG_REQUEST_DEFAULT as FeatureFlags
import common.isFragmentReady
import loader.TicketQueryLoader
import app.login.ActionLogTag
import app.login.SyncLogTag
import app.launch.NavigationCallback
import app.payment2.FavoriteActions
import app.ticket.query.PurchaseQuery
import app.ticket.query.TicketQuery
import app.model.TicketWrapper as Ticket
import app.service.Logger2
import ticket.TraceIdFactory.newTraceId
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId

class LauncherFragment : FragmentControllerBase(R.layout.launcher_fragment) {

  /**
   * Public so that the migration callbacks can share it; errors shown here with request code 3030
   * end in onActivityResult, which finishes the activity.
   */
  lateinit var dialogController: ErrorDialogController
  private lateinit var offlineSnackbarController: OfflineSnackbarController

  override fun onCreate(savedInstanceState: Bundle?) {
    dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
    offlineSnackbarController = addController(OfflineSnackbarController(this))
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // For example, if the launcher icon is tapped while the app's task already exists, the
    // activity is not the task root and carries MAIN/LAUNCHER, so with a live AppDatabase it
    // finishes instead of rerunning the startup checks.
    if (isTaskResuming && AppDatabase.INSTANCE != null) {
      activity?.finish()
    } else {
      verifyDatabase()
    }
  }

  private fun verifyDatabase() {
    // If the fragment is detached, the method returns without starting any check, and nothing else
    // continues the flow.
    val context = context ?: return
    val traceId = newTraceId()
    val callback = object : FragmentCallback<Boolean>(context, this) {
      override fun onSuccess(value: Boolean) {
        val backupRestoredOk = value
        // True means the restore succeeded and startup continues; false means the local tickets
        // are dropped and the phone identifier is rewritten.
        if (backupRestoredOk) {
          continueToNextActivity(traceId)
        } else {
          deleteTicketsAndRewritePhoneIdentifier(traceId)
        }
      }

      // A failed check goes to the launcher's own handling: a migration failure to the
      // upgrade-failed dialog.
      override fun onError(e: AppException) =
        no.calvadex.mobile.activity.fragment.FragmentCallback(context, this@LauncherFragment, traceId).onError(e)
    }
    // Gets both the result callback above and a LauncherTaskCallback built on this fragment.
    SyncLogTag.restoreBackupIfNeeded(dataStoreManager, traceId, callback, LauncherTaskCallback(this))
  }

  private val isTaskResuming: Boolean
    get() {
      val activity = activity ?: return false
      // All four conditions must hold, and the action must match ACTION_MAIN exactly, with case
      // counting. A null activity counts as not resuming.
      return (!activity.isTaskRoot
          && activity.intent.hasCategory(Intent.CATEGORY_LAUNCHER)
          && activity.intent.action != null && activity.intent?.action.equals(
        Intent.ACTION_MAIN,
        ignoreCase = false
      ))
    }

  private fun isSapiApp(context: Context): Boolean {
    // Has a side effect: a false stored flag runs SapiDatabase.check before returning false, while
    // a true flag returns right away without the check.
    if (!dataStoreManager.appStatusHolder.readIsSapiApp()) {
      SapiDatabase.check(context)
      return false
    }
    return true
  }

  fun displayUpgradeFailedDialog() {
    val context = context ?: return
    // Request code 3030 leads to the onActivityResult branch that logs and finishes the activity.
    dialogController.showError(MessageException("DB_UPGRADE_ERROR", context, traceId = newTraceId()), 3030)
  }

  fun displayUpgradeSpinnerDialog() {
    if (!isFragmentReady()) {
      return
    }
    val dialog = IndeterminateProgressDialog.findSpinnerDialog(parentFragmentManager)
    // Reuses any spinner that is already showing, so calling this again does not stack a second
    // dialog.
    if (dialog == null) {
      val message = getString(R.string.dialog_upgradingDatabase_progressspinner_text, getString(R.string.app_name))
      val spinnerDialog = IndeterminateProgressDialog.createSpinnerDialog(message)
      // No branch in onActivityResult handles request code 3412, so its results fall through to
      // super.
      spinnerDialog.showWithTarget(this, 3412)
    }
  }

  fun dismissSpinnerDialog() {
    if (!isFragmentReady()) {
      return
    }
    val dialog = IndeterminateProgressDialog.findSpinnerDialog(parentFragmentManager)
    // Does nothing when no spinner is found.
    dialog?.dismiss()
  }

  internal fun deleteTicketsAndRewritePhoneIdentifier(traceId: TraceId) {
    Logger2.info(
      "LauncherFragment",
      "Deleting tickets and rewriting phone identifier",
      traceId = traceId
    )
    context?.run {
      // Inside run, this is the Context, so NavigationCallback receives both the context and the
      // fragment.
      SyncLogTag.invalidateDatabase(dataStoreManager, traceId, NavigationCallback(this, this@LauncherFragment))
    }
  }

  fun continueToNextActivity(traceId: TraceId) {
    val bundle = activity?.intent?.extras
    // A string ticketId extra selects OpenTicketCallback with that id. Missing extras or a missing
    // key select LauncherTicketCheck. Both paths handle migrated tickets first.
    when (val ticketId = bundle?.getString("ticketId")) {
      null -> {
        checkForMigratedTickets(traceId, LauncherTicketCheck(this, traceId))
      }

      else -> {
        checkForMigratedTickets(
          traceId,
          OpenTicketCallback(this, traceId, ticketId)
        )
      }
    }
  }

  /**
   * Determines if we have any tickets to migrate, and if any are present the migration is performed,
   * otherwise the callback is executed immediately.
   *
   * @param traceId TraceId
   * @param callback Method to perform when there are no tickets to migrate
   */
  fun checkForMigratedTickets(traceId: TraceId, callback: Action2) {
    val context = context ?: return
    val appStatusHolder = dataStoreManager.appStatusHolder
    val tickets = appStatusHolder.readMigratedTickets()
    // With an empty list the callback runs at once on the calling thread. With tickets present,
    // the coroutine runs the migration instead and the callback given here is never invoked.
    if (tickets.isNotEmpty()) { // Migrate if we have migrated tickets
      val progressText = context.getString(R.string.getting_migrated_tickets)
      launchWithStore(
        dataStoreManager, traceId,
        PasswordChangeCallback(
          context, this, traceId, dialogController,
          offlineSnackbarController,
          progressText, FeatureFlags
        ),
        LauncherMigrateTicketsCoroutine(this, traceId, tickets)
      )
    } else { // No migrated tickets, continue to next activity
      callback.invoke()
    }
  }

  fun checkForValidTickets(traceId: TraceId) {
    val context = context ?: return
    // The query is built from the two validity groups BEFORE_VALID and VALID.
    val purchaseQuery =
      PurchaseQuery.excludedStops(CountGroup.BEFORE_VALID, CountGroup.VALID).tickets()
    FavoriteActions.fetchTickets(
      purchaseQuery,
      UpdateMode.ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE,
      dataStoreManager,
      traceId,
      object : FragmentCallback<List<Ticket>>(context, this) {
        override fun onSuccess(value: List<Ticket>) {
          // No tickets leads to the purchase screen with the transition animation turned off.
          // Otherwise the no-valid-tickets screen opens with code 3059, and its result reruns this
          // check.
          if (value.isEmpty()) {
            navigateTo(null, ActivityId.RUTER_PURCHASE_TICKETS)
            activity?.overridePendingTransition(0, 0)
          } else {
            startActivityForResult(
              newLauncherNoTicketsValidIntent(),
              3059
            )
          }
        }
      }
    )
  }

  internal fun migrateBackendIfNeeded() {
    val context = context ?: return
    val traceId = newTraceId()
    val appStatusStore = dataStoreManager.appStatusHolder
    // Order matters: a pending backend migration wins, and isSapiApp, with its SapiDatabase.check
    // side effect, is only evaluated when no migration is pending.
    when {
      appStatusStore.readSapiMigrationNeeded() -> {
        ActionLogTag.migrateBackend(dataStoreManager, traceId, LauncherContinuationCallback(
          context, this, traceId, dialogController,
          offlineSnackbarController
        ))
      }
      isSapiApp(context) -> {
        ActionLogTag.completeMigration(dataStoreManager, traceId, LauncherContinuationCallback(
          context, this, traceId, dialogController,
          offlineSnackbarController, context.getString(R.string.completing_migration),
          FeatureFlags
        ))
      }
      else -> {
        continueToNextActivity(traceId)
      }
    }
  }

  fun viewTicketFromNotification(traceId: TraceId, ticketId: String) {
    val context = context ?: return
    // A default TicketQuery is used; the ticket to show is chosen later by TicketCardCallback from
    // ticketId.
    val purchaseQuery = TicketQuery()
    TicketQueryLoader.load(
      purchaseQuery,
      UpdateMode.ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE,
      dataStoreManager,
      traceId,
      TicketCardCallback(context, this, ticketId)
    )
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Codes 2029 and 3075 share one handling path: RESULT_OK continues to the backend migration
      // step, and any other result logs and finishes the activity.
      2029, 3075 -> {
        if (resultCode == Activity.RESULT_OK) {
          migrateBackendIfNeeded()
        } else {
          Logger2.log(
            "LauncherFragment",
            "Restarter appen REQUEST_MIGRATE_BACKEND / RD_MIGRATE_BACKEND $requestCode $resultCode",
            true
          )
          activity?.finish()
        }
      }

      // 2030 continues to the migration step whatever the result code is.
      2030 -> migrateBackendIfNeeded()

      3030 -> {
        // Skipped when the fragment is detached, so a late result cannot finish the activity.
        if (isAdded) {
          Logger2.log(
            "LauncherFragment",
            "Restarter appen RD_DB_EXCEPTION_FINISH_ON_CLOSE $requestCode $resultCode",
            true
          )
          val activity = activity
          activity?.finish()
        }
      }

      // Each return from the no-valid-tickets screen reruns the check with a fresh trace id.
      3059 -> checkForValidTickets(newTraceId())
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun startActivity(intent: Intent) {
    // When the fragment is not added, the intent is silently dropped.
    if (isAdded) {
      // CLEAR_TASK with NEW_TASK makes the started activity the only one in its task, so the user
      // cannot go back to the launcher.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
      super.startActivity(intent)
      activity?.overridePendingTransition(0, 0)
    }
  }

  companion object {
    const val TAG = "LauncherFragment"
  }
}
