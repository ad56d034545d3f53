/*
 * Reacts to updates of a background restore job. Each job info carries under "r" the UUID of a
 * message stored in a registry; the handler fetches that message, checks it is addressed to
 * RestoreController and routes it by its what code. Code 0 creates or updates a progress dialog,
 * and 1 opens the summary activity with the result bundle. Code 2 shows a retry dialog built from
 * the lost request, and 3 shows the exception or passes two server error codes back to the host
 * fragment as activity results. The types below read the message bundle and build those dialogs.
 */
package app.fragment.controller

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo as JobInfo
import app.dialog.ProgressBarDialog as ProgressDialogFragment
import androidx.fragment.app.FragmentManager
import app.payment2.TicketService
import app.service.ServiceMessage as TargetedMessage
import app.ticket2.TextAndMessage as ProgressDialogData
import app.transit.DataRegistry as MessageRegistry
import controllers.RestoreEvent
import logging.AppLog
import no.calvadex.mobile.restful.TraceId
import request.RestoreRequest as NetworkLossDetails
import java.io.IOException
import no.calvadex.mobile.activity.RestoreSummaryActivity
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.fylkestrafikk.tromsbillett.R
import restore.RestoreMessageType
import java.io.Serializable
import java.util.UUID
import ui.isFragmentReady as isFragmentActive

/**
 * ActionHandler's kind 24 (the restore screen's observer of its RestoreWorker job), moved here
 * verbatim from the R8-merged hub app/dispatch/ActionHandler.kt: a job's progress or output names
 * under "r" the restore message the worker registered; what 0 updates the progress dialog, 1 opens
 * the summary, 2 offers a retry after a lost network, 3 shows the error.
 */
class RestoreMessageHandler(@JvmField val target: RestoreController) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        run {
                // The cast is unchecked; a null job info leaves the id null, and then nothing is
                // done.
                val info = p1 as JobInfo?
                val id = info?.progress?.getString("r") ?: info?.outputData?.getString("r")
                // Progress is read first, so a running job's progress message wins; output data is
                // used only when progress has no "r" entry, as after the job ends.
                if (id != null) {
                    // A string that is not a UUID makes fromString throw rather than return null.
                    val uuid: UUID? = UUID.fromString(id)
                    if (uuid != null) {
                        // A UUID the registry does not know, or an entry of another type, is
                        // ignored without a log.
                        val targeted = MessageRegistry.find(uuid) as? TargetedMessage
                        if (targeted != null) {
                            val controller = target as RestoreController
                            // Compared by fully qualified class name, so only an exact name match
                            // is handled as a restore message.
                            val expectedClass = RestoreController::class.java.name
                            val targetClass = targeted.targetClass
                            // This id is passed to every log line, the tracking event and the
                            // network-loss event below.
                            val traceId = targeted.traceId
                            // Messages addressed to another class are logged and dropped so that
                            // other message kinds are not handled as restore messages.
                            if (targetClass != expectedClass) {
                                AppLog.warn(
                                    "RestoreController",
                                    "Expected RestoreMessage, but targetClass is $targetClass",
                                    traceId = traceId
                                )
                            } else {
                                val message = targeted.message
                                // Codes outside 0..3 throw before anything is logged or shown.
                                val type = when (message.what) {
                                    0 -> RestoreMessageType.STATUS_UPDATE
                                    1 -> RestoreMessageType.RESTORE_DONE
                                    2 -> RestoreMessageType.LOST_NETWORK
                                    3 -> RestoreMessageType.EXCEPTION
                                    else -> throw IllegalStateException(
                                        "Mottok ukjent RestoreMessage ordinal: ${message.what}"
                                    )
                                }
                                // Logged for every accepted message, progress updates included,
                                // before the fragment's state is checked.
                                AppLog.info(
                                    "RestoreController",
                                    "Got RestoreMessage of type $type (${message.what})",
                                    traceId = traceId
                                )
                                // This is the controller's own fragment, used for strings, context
                                // and activity; hostFragment below is the one checked for being
                                // active and given activity results.
                                val fragment = controller.fragment
                                // Status updates are not tracked, so the event is recorded only
                                // once per result message instead of once per progress step.
                                if (message.what != 0) {
                                    val context = fragment.context
                                    if (context != null) {
                                        // Only with a context; a detached fragment skips tracking,
                                        // but the message is still processed.
                                        controller.trackEvent(context, RestoreEvent.MESSAGE_RECEIVED, traceId)
                                    }
                                }
                                val hostFragment = controller.hostFragment
                                // Nothing is shown when the host fragment is not active. The
                                // message type has still been logged and tracked by then.
                                if (isFragmentActive(hostFragment)) {
                                    when (message.what) {
                                        0 -> {
                                            if (message.what != 0) {
                                                throw IllegalStateException()
                                            }
                                            // Example: a bundle with position 3 and total 10 gives
                                            // a bar of max 10 at 3 and the text for 3 out of 10;
                                            // missing keys read as 0.
                                            val progress = RestoreProgress(message.data)
                                            // Any blocking dialog is dismissed, allowing state
                                            // loss, so the progress dialog is not stacked under
                                            // it.
                                            findBlockingDialog(controller.findFragmentManager())?.dismissAllowingStateLoss()
                                            // A missing sourceName is formatted into the title as
                                            // null.
                                            val title = fragment.getString(
                                                R.string.dialog_transferring_from_progress,
                                                progress.sourceName
                                            )
                                            // position and total are read once and used for both
                                            // the text and the bar, so the two always agree.
                                            val position = progress.position
                                            val total = progress.total
                                            val text = fragment.getString(
                                                R.string.dialog_transferred_pos_out_of_progress,
                                                position,
                                                total
                                            )
                                            val dialogData = ProgressDialogData(title, text)
                                            // The dialog is looked up by class name, so repeated
                                            // status updates update the one that is showing
                                            // instead of opening new ones.
                                            val existing = controller.findFragmentManager()
                                                ?.findFragmentByTag(ProgressDialogFragment::class.java.name) as ProgressDialogFragment?
                                            if (existing != null) {
                                                // Update the progress dialog that is already showing
                                                existing.dialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let { bar ->
                                                    bar.max = total
                                                    bar.progress = position
                                                }
                                                // The message is set even when no bar view was
                                                // found, and a dialog that is not an AlertDialog
                                                // keeps its old message. The title stays as first
                                                // shown.
                                                val dialogMessage = dialogData.message
                                                (existing.dialog as? AlertDialog)?.setMessage(dialogMessage)
                                            } else {
                                                // Created only when no dialog with the class-name
                                                // tag exists, so this path opens at most one.
                                                val dialog = ProgressDialogFragment()
                                                val arguments = Bundle()
                                                // A new dialog takes its maximum from the "max"
                                                // argument. Later updates set max and progress on
                                                // its bar directly.
                                                arguments.putParcelable(ProgressDialogData.argumentKey(), dialogData)
                                                arguments.putInt("max", total)
                                                dialog.arguments = arguments
                                                dialog.showForResult(fragment, 3601)
                                            }
                                        }

                                        1 -> {
                                            // Every final message closes the progress dialog
                                            // before acting, so it never stays up behind a
                                            // summary, network or error dialog.
                                            controller.dismissProgress()
                                            if (message.what != 1) {
                                                throw IllegalStateException()
                                            }
                                            val progress = RestoreProgress(message.data)
                                            // This throws if the fragment is no longer attached to
                                            // an activity, even though the host fragment was
                                            // checked as active.
                                            val activity = fragment.activity!!
                                            val intent = Intent(activity, RestoreSummaryActivity::class.java)
                                            // The summary receives a copy of the whole bundle
                                            // under RestoreProgress's class name, so all result
                                            // keys reach it, not only the three read here.
                                            intent.putExtra(RestoreProgress.extraKey(), progress.toBundle())
                                            // Started through the controller; the activity fetched
                                            // above is used only to build the intent.
                                            controller.startIntent(intent)
                                        }

                                        2 -> {
                                            controller.dismissProgress()
                                            if (message.what != 2) {
                                                throw IllegalStateException()
                                            }
                                            // A network loss message without details throws
                                            // instead of showing a dialog without its data.
                                            val details = message.data.getParcelable<NetworkLossDetails>(
                                                NetworkLossDetails.dataKey()
                                            ) ?: throw IllegalStateException()
                                            // Pairs the lost request with the message's trace id,
                                            // so the error built for the dialog carries the same
                                            // trace id.
                                            val event = NetworkLostEvent(traceId, details)
                                            val dialogRequest = controller.dialogFactory.create(4054, event)
                                            controller.dialogQueue.show(dialogRequest)
                                        }

                                        3 -> {
                                            controller.dismissProgress()
                                            if (message.what != 3) {
                                                throw IllegalStateException()
                                            }
                                            // A missing key yields null, and the non-null cast
                                            // below then throws as well.
                                            val serializable: Serializable? = message.data.getSerializable("e")
                                            // Key "e" must hold an AppException. Anything else
                                            // fails this cast.
                                            val exception = serializable as AppException
                                            // Errors are shown only while the fragment has an
                                            // activity. Otherwise they are dropped without a
                                            // message.
                                            if (fragment.activity != null) {
                                                val errorHandler = controller.errorHandler
                                                // Codes are matched as exact strings; any other code
                                                // falls through to the server-style display.
                                                if (exception is ServerException) {
                                                    // These error codes are passed to the host fragment
                                                    // as an activity result with the exception attached,
                                                    // and the generic error display is skipped.
                                                    when (exception.errorCode) {
                                                        "INSTANCE_NAME_UNKNOWN", "RECONSTRUCT_IDENTICAL_INSTANCES" -> {
                                                            val intent = Intent()
                                                            // The exception goes in as a Parcelable extra, so
                                                            // this cast throws if the server exception is not
                                                            // one.
                                                            intent.putExtra("returnPackage", exception as Parcelable)
                                                            // Result code 0 is Activity.RESULT_CANCELED, so the
                                                            // host sees a cancelled result that carries the
                                                            // exception.
                                                            hostFragment.onActivityResult(4059, 0, intent)
                                                            return Unit
                                                        }

                                                        "USER_UNAUTHORIZED" -> {
                                                            val intent = Intent()
                                                            intent.putExtra("returnPackage", exception as Parcelable)
                                                            // Same handling as the two codes above, under
                                                            // request code 4102 instead of 4059.
                                                            hostFragment.onActivityResult(4102, 0, intent)
                                                            return Unit
                                                        }
                                                    }
                                                    // Server errors with any other code are shown in the
                                                    // server style. Other exceptions use the default
                                                    // display.
                                                    errorHandler.showError(exception, 0, ErrorStyle.SERVER)
                                                } else {
                                                    errorHandler.showError(exception)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every path that does not act, from a missing id to an inactive host, ends here
                // without effect.
                Unit
        }
    }
}

/** The indeterminate progress dialog on [manager], if one shows (what a progress update replaces). */
private fun findBlockingDialog(manager: FragmentManager?) =
    manager?.let { TicketService.findIndeterminateProgressDialog(it) }

private fun ProgressDialogFragment.showForResult(target: androidx.fragment.app.Fragment, requestCode: Int) =
    showWithTarget(target, requestCode)

/** The server's error code ("USER_UNAUTHORIZED", ...). */
private val ServerException.errorCode: String get() = messageCode.code

/**
 * A restore message's bundle read by name: a what-0 progress {sourceName, position, total} or the
 * what-1 result {sourceName, ticketsRestored, ticketsTotal, ticketsMoved} the summary screen reads.
 */
class RestoreProgress(private val bundle: Bundle) {
    /**
     * Missing keys read as null for the name and 0 for the counts. The result-only keys are not
     * read here and travel only through toBundle.
     */
    val sourceName: String? get() = bundle.getString("sourceName")
    val position: Int get() = bundle.getInt("position")
    val total: Int get() = bundle.getInt("total")

    /**
     * A new Bundle with the same entries, so adding or removing keys in the copy leaves the
     * message's bundle as it was.
     */
    fun toBundle(): Bundle = Bundle(bundle)

    companion object {
        // The class name serves as the intent extra key for the result bundle.
        @JvmStatic
        fun extraKey(): String = RestoreProgress::class.java.name
    }
}

enum class ErrorStyle { DEFAULT, SERVER }

/** The restore's errors on the screen's error dialogs. */
class RestoreErrorHandler(private val controller: ErrorDialogController) {
    fun showError(exception: AppException, resultCode: Int = 0, style: ErrorStyle = ErrorStyle.DEFAULT) =
        controller.showError(exception, resultCode)
}

/** A restore that lost its network: the request to send again. */
class NetworkLostEvent(val traceId: TraceId, val details: NetworkLossDetails)

/**
 * The lost-network dialog: a retry dialog whose answer comes back to the restore screen under
 * [requestCode] with the request as "returnPackage" (RestoreController.handleActivityResult runs it
 * again).
 */
class RestoreNetworkDialogs(private val controller: ErrorDialogController) {
    /**
     * Returns a closure rather than showing at once; the error, wrapping an IOException with the
     * event's trace id, is built only when the closure runs.
     */
    fun create(requestCode: Int, event: NetworkLostEvent): () -> Unit = {
        val error = AppException(IOException("network lost"), false, event.traceId)
        controller.showError(error, requestCode, app.ticket2.FeatureFlags.unsupportedVersion, event.details)
    }

    /**
     * Runs the closure at once; there is no queueing beyond the call itself.
     */
    fun show(request: () -> Unit) = request()
}
