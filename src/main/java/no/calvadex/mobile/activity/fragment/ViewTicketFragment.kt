/*
 * Shows one ticket and runs the actions a rider can take on it: cancel, start now, change start
 * time or zones, set expiration, consume a carnet trip, daily refresh and receipt sending. The
 * held ticket is read from the host activity's intent and made into a SecureTicket through
 * fetchSecureTicket before each redraw; onPause turns it back into a plain Ticket, so the next
 * resume fetches again. Ticket-changing actions show a spinner, register their request bundle in
 * BundleRegistry and enqueue a TicketWorker; the fragment observes WorkManager results by that
 * worker's tag and handles the reply in handleTicketWorkerMessage, which clears dialogs and
 * redraws. Confirmation and info dialogs report back through onActivityResult by request code,
 * while the picker, registration and zone screens use activity result launchers. A Timer schedules
 * the next redraw at the ticket's earliest future time boundary.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import base.ToolbarActivity
import bottomsheets.ChangeZonesBottomSheet
import bundles.SimpleBundleWithId
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import controllers.DialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import dialogs.BaseDialogFragment
import dialogs.ClockWarningDialog
import dialogs.DialogData
import dialogs.OnEmailEnteredListener
import events.FavoritesSource
import events.InspectionSource
import events.TicketEvent
import extensions.currentTimeStatus
import extensions.isUiReady
import extensions.viewBinding
import fetching.FallbackMode
import formatting.DateFormatter
import helpers.FragmentHelper
import app.payment2.TicketService
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import messages.AfterRefreshAction
import messages.UpdateTicketMessage
import models.ClockProblem
import models.Email
import models.PickDateData
import models.TimeBoundary
import models.TimeConversion
import models.TimeoutPurpose
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.ListInvalidPurchasesActivity
import no.calvadex.mobile.activity.PickDateActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.ViewTicketFragmentBinding
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.TicketWorker
import notifications.SnackbarFactory
import panels.PanelAction
import panels.PanelSize
import phone.PhoneNumberStore
import preferences.RegistrationCardPreferences
import purchase.AdditionalTicketPurchase
import purchase.ChangeZonesPurchase
import purchase.FetchTicketReason
import purchase.PurchaseOrigin
import purchase.ReceiptSender
import purchase.RepeatPurchase
import purchase.SecureTicketFetcher
import app.ticket.query.TicketQuery
import registry.BundleRegistry
import requests.ChangeStartDateRequest
import requests.ChangeZonesRequest
import requests.DailyUpdateRequest
import requests.SetExpirationDateRequest
import service.ServiceHelper
import service.TicketWorkerMessage
import storage.EmailStore
import ticketstatus.TicketDisplayState
import ticketstatus.TicketTimeStatus
import app.model.SecureTicket
import tickets.Ticket
import time.ServerTimeValidator
import toolbar.ToolbarUtils
import tracking.Tracker
import workers.TicketWorkerAction

/**
 * Receives the WorkInfo lists of TicketWorker runs through onChanged; observation starts in
 * onViewCreated and is bound to the view lifecycle.
 */
class ViewTicketFragment : FragmentControllerBase(R.layout.view_ticket_fragment), Observer<List<WorkInfo>> {
    val binding by viewBinding(ViewTicketFragmentBinding::bind)
    /**
     * Assigned in onCreate, so methods that read it, such as fetchSecureTicket and
     * handleTicketWorkerMessage, must not run before onCreate.
     */
    lateinit var dialogController: DialogController
    lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    /**
     * Set when doDailyUpdateIfNecessary starts a refresh and cleared when an update or exception
     * reply arrives; while it is true, further refresh requests are skipped.
     */
    private var isUpdateOngoing = false
    /**
     * The one pending redraw scheduled by setRedrawTimer; it is cancelled when a new one is set
     * and in onPause.
     */
    private var redrawTimer: Timer? = null
    /**
     * True when the ticket was pending or valid at onCreate; forceToNewTicketFragmentIfExpired
     * leaves the screen once this no longer holds.
     */
    private var confirmedOrValidOnLoad = false
    /**
     * Cache for getTicket; null means the next read rebuilds the ticket from the activity intent.
     */
    private var _ticket: Ticket? = null

    /**
     * Result of the email registration screen started by onReceiptClicked. On OK, the returned
     * email is used only once fetchSecureTicket has delivered a secure ticket, so the send waits
     * for that fetch.
     */
    private val emailRegistrationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        with(result) {
            if (resultCode == Activity.RESULT_OK) {
                data?.getBundleExtra(Email.bundleKey())?.let { bundle ->
                    val email = Email(bundle)
                    fetchSecureTicket { doSendReceipt(email, it) }
                }
            }
        }
    }

    /**
     * Result of PickDateActivity started by startActivityChangeStartDate; the chosen start time in
     * ms under "time" becomes a start-date change request for the held ticket.
     */
    private val pickDateResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        with(activityResult) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    // A missing extra yields 0, and 0 is still sent as the start time.
                    val startTime = it.getLongExtra("time", 0)
                    doChangeTicketStartDate(ChangeStartDateRequest(fragmentTraceId, getTicket(), startTime))
                }
            }
        }
    }

    /**
     * Result of the zone change screen; the returned bundle is unpacked field by field into a
     * ChangeZonesRequest and passed to changeZones, which acts only while the ticket is valid.
     */
    @JvmField internal val changeZonesResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        with(activityResult) {
            if (resultCode == Activity.RESULT_OK) {
                // A trace id is required: a bundle without "t" throws, while the other keys fall
                // back to 0, an empty string or false.
                data?.getBundleExtra(ChangeZonesRequest.extraKey())?.let { bundle ->
                    val traceId = bundle.getString("t")
                        ?: throw IllegalStateException("ChangeTicketZonesRequest uten traceId")
                    val orderId = bundle.getLong("oi")
                    val zonesFrom = bundle.getString("zf", "")
                    val productKey = bundle.getInt("pk")
                    val numberOfZones = bundle.getInt("noz")
                    val startTime = bundle.getLong("st")
                    val zonesVia = bundle.getString("zv", "")
                    val zonesTo = bundle.getString("zt", "")
                    val validInAllZones = bundle.getBoolean("vaz", false)
                    changeZones(
                        ChangeZonesRequest(
                            TraceId(traceId), orderId, zonesFrom, productKey, numberOfZones,
                            startTime, zonesVia, zonesTo, validInAllZones
                        )
                    )
                }
            }
        }
    }

    /**
     * Send-receipt listener for the email input dialog. It acts only when the held ticket is
     * already a SecureTicket and otherwise drops the entered email.
     */
    private val onInputEmailDialogListener = OnEmailEnteredListener { enteredEmail ->
        (getTicket() as? SecureTicket)?.let { doSendReceipt(enteredEmail, it) }
    }

    /**
     * Default resume step: fetch the secure ticket, then redraw it. onResume uses it when no time
     * validation is needed.
     */
    internal val setupOnResume: () -> Unit = { fetchSecureTicket { ticket -> redraw(ticket) } }

    /**
     * Handler passed to the ticket card panel on every redraw, for the panel's actions.
     */
    private val onPanelAction = TicketActionHandler(this)

    /**
     * Returns the cached ticket, or builds it from the Ticket bundle in the host activity's intent
     * and caches it. A missing extra throws through the non-null assertion, so the activity must
     * be started with that extra.
     */
    fun getTicket(): Ticket {
        return _ticket ?: Ticket(requireActivity().intent.getBundleExtra(Ticket.bundleKey())!!).also {
            _ticket = it
        }
    }

    fun setTicket(newTicket: Ticket) {
        // Also writes the ticket back into the intent, so a later rebuild from the intent sees the
        // same data.
        _ticket = newTicket
        activity?.intent?.putExtra(Ticket.bundleKey(), newTicket.toBundle())
    }

    /**
     * Dispatches results of dialogs shown with this fragment as target, by request code. Some
     * branches act only on RESULT_OK; the clock warning, blocked-email, time-validation, 4095,
     * 4097 and 4087 branches act whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ServiceHelper.breadcrumb(TAG, "Got activityResult requestCode $requestCode and resultCode: $resultCode", true)
        when (requestCode) {
            // Closing the clock warning dialog ends the screen, going up to a list first when this
            // is the task root.
            DIALOG_REQUEST_DATE_SAFETY_WARNING -> finishActivity()
            DIALOG_REQUEST_START_TICKET_NOW -> if (resultCode == Activity.RESULT_OK) {
                doStartTicketNow()
            }
            DIALOG_REQUEST_CONFIRM_CANCEL -> if (resultCode == Activity.RESULT_OK) {
                doCancelTicket()
            }
            // Closing the blocked-email info dialog reopens the email input, prefilled with the
            // stored email.
            DIALOG_REQUEST_EMAIL_BLOCKED_INCORRECT_EMAIL -> context?.let {
                displayInputEmailDialog(EmailStore.load(it))
            }
            DIALOG_REQUEST_CONFIRM_CARNET_CONSUME -> if (resultCode == Activity.RESULT_OK) {
                doCarnetConsume()
            }
            // The returned email bundle is required; the send happens only when the held ticket is
            // already secure.
            4007 -> if (resultCode == Activity.RESULT_OK && data != null) {
                (getTicket() as? SecureTicket)?.let {
                    doSendReceipt(Email(data.getBundleExtra("returnPackage")!!), it)
                }
            }
            DIALOG_REQUEST_VALIDATE_START_TIME_FOR_CONFIRM_DIALOG -> {
                validateTimeAndTicket { fetchSecureTicket { ticket -> redraw(ticket) } }
            }
            4095 -> startActivityPurchaseAdditionalTicket()
            4097 -> doCancelTicket()
            // This is the same request code as the start-change retry snackbar built in
            // onTicketWorkerMsgLostNetwork, whose bundle nests the request under "CTSD".
            4052 -> if (resultCode == Activity.RESULT_OK && data != null) {
                data.getBundleExtra("returnPackage")?.getBundle("CTSD")?.let {
                    doChangeTicketStartDate(ChangeStartDateRequest(it))
                }
            }
            // This is the same request code as the daily-update retry snackbar; the whole return
            // package is read as a DailyUpdateRequest.
            4053 -> if (resultCode == Activity.RESULT_OK && data != null) {
                data.getBundleExtra("returnPackage")?.let {
                    doDailyUpdate(DailyUpdateRequest(it))
                }
            }
            DIALOG_REQUEST_CHANGE_EXPIRATION_DATE -> if (resultCode == Activity.RESULT_OK) {
                doChangeExpirationDate()
            }
            4087 -> doChangeZones()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles a LOST_NETWORK reply and rejects any message whose what is not 1. The action is read
     * as an index into TicketWorkerAction.entries, so an index out of range throws.
     */
    private fun onTicketWorkerMsgLostNetwork(message: Message) {
        if (message.what != 1) {
            throw IllegalStateException()
        }
        val action = TicketWorkerAction.entries[message.data.getInt(TicketWorkerAction.key())]
        // Offer a retry snackbar for the action that lost the network
        when (action.ordinal) {
            1 -> {
                val bundle = message.data.getBundle(DailyUpdateRequest.key())
                    ?: throw IllegalStateException()
                val request = DailyUpdateRequest(bundle)
                // The retry carries the request rebuilt from its own bundle, with request code
                // 4053, the code whose onActivityResult branch runs doDailyUpdate.
                fragmentSnackbar.show(offlineSnackbarController.retrySnackbar(4053, request.toBundle()))
            }
            2 -> {
                val bundle = message.data.getBundle("CTSD")
                    ?: throw IllegalStateException()
                val traceId = TraceId(
                    bundle.getString("t")
                        ?: throw IllegalStateException("ChangeTicketStartRequest uten traceId")
                )
                val ticketBundle = bundle.getBundle(Ticket.bundleKey())
                    ?: throw IllegalArgumentException()
                val ticket = Ticket(ticketBundle)
                val startDate = bundle.getLong("sd")
                // Copies only the trace id, the ticket and the start date into a fresh bundle, so
                // anything else the worker put in the original is dropped.
                val retryBundle = Bundle()
                retryBundle.putString("t", traceId.value)
                retryBundle.putBundle(Ticket.bundleKey(), ticket.toBundle())
                retryBundle.putLong("sd", startDate)
                fragmentSnackbar.show(
                    offlineSnackbarController.retrySnackbar(4052, Bundle().apply { putBundle("CTSD", retryBundle) })
                )
            }
            3 -> {
                // This retry carries no data; code 4097 leads to doCancelTicket in
                // onActivityResult.
                fragmentSnackbar.show(offlineSnackbarController.retrySnackbar(4097, null))
            }
        }
    }

    /**
     * Called for an UPDATE_TICKET reply, with the action read from the payload's
     * AfterRefreshAction extra.
     */
    private fun onTicketWorkerMsgReloadTicket(reason: AfterRefreshAction) {
        // The work changed the stored ticket: the held one is dropped so that it is loaded anew
        setTicket(Ticket(getTicket().toBundle()))
        // Every AfterRefreshAction, NONE included, ends in the same fetch and redraw.
        when (reason) {
            AfterRefreshAction.NONE -> {
                fetchSecureTicket { ticket -> redraw(ticket) }
            }
            else -> fetchSecureTicket { ticket -> redraw(ticket) }
        }
    }

    /**
     * Central handler for a TicketWorker reply. It checks the target, stops observing, clears the
     * spinner, offline page and snackbars, shows the content, and then branches on the reply kind.
     */
    private fun handleTicketWorkerMessage(message: TicketWorkerMessage) {
        val traceId = message.traceId
        // Replies meant for another screen are logged and ignored.
        if (message.targetClass != ViewTicketFragment::class.java.name) {
            ServiceHelper.warn(
                TAG,
                "Expected UpdateTicketMessage, but targetClass is " +
                    message.targetClass,
                traceId = traceId
            )
            return
        }
        // The payload's what maps 0, 1 and 2 to update, lost network and exception; any other
        // value throws before any UI change.
        val updateTicketMessageType = when (message.payload.what) {
            0 -> UpdateTicketMessage.UPDATE_TICKET
            1 -> UpdateTicketMessage.LOST_NETWORK
            2 -> UpdateTicketMessage.EXCEPTION
            else -> throw IllegalStateException("Mottok ukjent UpdateTicketMessage ordinal: " + message.payload.what)
        }
        ServiceHelper.debug(
            TAG,
            "Got UpdateTicketMessage of type " +
                "$updateTicketMessageType (${message.payload.what})", traceId = traceId
        )
        // Observation is removed for every reply that passes the target check, before the UI
        // check, so this happens even when the view cannot be updated.
        context?.let { unobserveTicketWorker(it, UnobserveReason.MESSAGE_RECEIVED) }
        if (!isUiReady()) return
        // The action's spinner is dismissed while allowing state loss, since a reply can arrive
        // after the fragment's state is saved.
        TicketService.findSpinnerDialog(dialogController.fragmentManager())?.dismissAllowingStateLoss()
        offlinePageController.hide()
        offlineSnackbarController.dismiss()
        val snackbarHost = fragmentSnackbar
        val snackbar = snackbarHost.snackbar
        // The snackbar is dismissed only once; isDismissed records this, so a later reply does not
        // dismiss it again.
        if (snackbar != null && !snackbarHost.isDismissed) {
            snackbar.dismiss()
            snackbarHost.isDismissed = true
        }
        binding.contentContainer.visibility = View.VISIBLE
        when (message.payload.what) {
            0 -> {
                // Clearing the flag lets the next redraw start a new daily update if one is still
                // needed.
                isUpdateOngoing = false
                val reason = message.payload.data.getInt(
                    AfterRefreshAction.extraKey()
                )
                onTicketWorkerMsgReloadTicket(AfterRefreshAction.entries[reason])
            }
            // Shows the error first, then redraws through fetchSecureTicket.
            2 -> {
                isUpdateOngoing = false
                val exception = UpdateTicketMessage.exceptionFrom(message.payload)
                handleTicketWorkerException(exception)
                fetchSecureTicket { ticket -> redraw(ticket) }
            }
            // A lost-network reply leaves isUpdateOngoing unchanged and only offers a retry.
            1 -> onTicketWorkerMsgLostNetwork(message.payload)
        }
    }

    /**
     * Runs on every change of the tagged WorkInfo list. Each entry is checked, so a list with
     * several finished runs may lead to several replies.
     */
    override fun onChanged(value: List<WorkInfo>) {
        for (info in value) {
            val outputData = info.outputData
            when (info.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // A successful run leaves the id of its reply in "r". The reply is looked up
                    // in BundleRegistry and must be a TicketWorkerMessage, otherwise it is
                    // ignored; a value that is not a UUID makes fromString throw.
                    val rawMessageId = outputData.getString("r")
                    if (rawMessageId != null) {
                        val ticketMessage = BundleRegistry.find(UUID.fromString(rawMessageId)) as? TicketWorkerMessage
                        if (ticketMessage != null) handleTicketWorkerMessage(ticketMessage)
                    }
                }
                WorkInfo.State.FAILED -> {
                    // A failed run may leave an error text in "e" and its trace id in "t"; the log
                    // falls back to the fragment's trace id.
                    val workError = outputData.getString("e")
                    if (workError != null) {
                        val traceId = outputData.getString("t")?.let { TraceId(it) }
                            ?: fragmentTraceId
                        ServiceHelper.warn(
                            TAG, "Something went wrong waiting for UpdateTicketMessage, '$workError'",
                            traceId = traceId
                        )
                    }
                    // This screen's own work that failed without a reply ends as an exception reply would
                    if (info.id == startedWorkId) {
                        // Clearing the id first keeps a later list update that still holds the
                        // same failed entry from producing a second reply.
                        startedWorkId = null
                        val failure = Message.obtain().apply { what = UpdateTicketMessage.EXCEPTION.ordinal; obj = IllegalStateException(workError) }
                        handleTicketWorkerMessage(TicketWorkerMessage(ViewTicketFragment::class.java.name, fragmentTraceId, failure, false))
                    }
                }
                else -> {
                    // No-op
                }
            }
        }
    }

    /**
     * Observes with the TicketWorker class name as tag and the view lifecycle owner, so updates
     * stop when the view is destroyed.
     */
    private fun observeTicketWorker(context: Context) {
        ServiceHelper.breadcrumb(TAG, "Observing TicketWorker results for UpdateTicketMessage", true)
        WorkManager.getInstance(context).getWorkInfosByTagLiveData(TicketWorker::class.java.name)
            .observe(viewLifecycleOwner, this)
    }

    /**
     * Detaches this fragment from the tag's LiveData; it is called when a reply arrives and in
     * onDestroy.
     */
    private fun unobserveTicketWorker(context: Context, reason: UnobserveReason) {
        ServiceHelper.breadcrumb(
            TAG,
            "Unobserving TicketWorker results for UpdateTicketMessage because $reason",
            true
        )
        WorkManager.getInstance(context).getWorkInfosByTagLiveData(TicketWorker::class.java.name)
            .removeObserver(this)
    }

    /**
     * Delivers a SecureTicket to onSuccess. When the held ticket already is one, the call is
     * synchronous; otherwise the ticket comes through SecureTicketFetcher with fallback allowed
     * and a SecureTicketCallback that gets the dialog and offline controllers. Without a context,
     * nothing happens and onSuccess is never called.
     */
    fun fetchSecureTicket(onSuccess: (SecureTicket) -> Unit) {
        val context: Context = context ?: return
        val request = TicketQuery()
        // The query asks for the held ticket's id only.
        request.ticketIds = listOf(getTicket().details.id)

        val ticket = getTicket()
        if (ticket is SecureTicket) {
            onSuccess(ticket)
            return
        }
        SecureTicketFetcher.fetch(
            dataStoreManager,
            fragmentTraceId,
            request,
            FallbackMode.WITH_FALLBACK,
            SecureTicketCallback(
                context,
                this,
                onSuccess,
                dialogController,
                offlinePageController,
                TimeoutPurpose.DEFAULT
            )
        )
    }

    /**
     * Consumes a carnet trip through the worker when the ticket allows it. The request travels as
     * a bundle under "CTSD" that holds the trace id and the ticket.
     */
    private fun doCarnetConsume() {
        context?.let { context ->
            if (getTicket().details.canConsumeCarnet()) {
                Tracker.trackTicketAction(context, fragmentTraceId, TicketEvent.CARNET_CONSUME, getTicket())
                // A spinner is added only if none is shown yet, so repeated taps do not stack
                // spinners.
                if (TicketService.findSpinnerDialog(parentFragmentManager) == null) {
                    TicketService.spinnerDialog(
                        getString(R.string.dialog_carnet_consume_spinner)
                    ).show(this, 0)
                }
                val traceId = fragmentTraceId
                val ticket = getTicket()
                val extras = Bundle()
                val request = Bundle()
                request.putString("t", traceId.value)
                request.putBundle(Ticket.bundleKey(), ticket.toBundle())
                extras.putBundle("CTSD", request)
                startTicketViewWorker(
                    ServiceHelper.workerIntent(context, TicketWorkerAction.CARNET_CONSUME, traceId, extras)
                )
            } else {
                // A ticket that cannot consume a carnet trip gets the same info dialog used when a
                // start time can no longer change.
                showChangeStartTimeNotAllowedDialog()
            }
        }
    }

    /**
     * Cancels through the worker when canBeCancelled holds at the current time; the request bundle
     * goes under "CTR" with the trace id and the ticket.
     */
    private fun doCancelTicket() {
        context?.let { context ->
            val now = System.currentTimeMillis()
            if (getTicket().canBeCancelled(now)) {
                Tracker.trackTicketAction(context, fragmentTraceId, TicketEvent.CANCEL, getTicket())
                if (TicketService.findSpinnerDialog(parentFragmentManager) == null) {
                    TicketService.spinnerDialog(
                        getString(R.string.dialog_cancelTicket_spinner)
                    ).show(this, 0)
                }
                val traceId = fragmentTraceId
                val ticket = getTicket()
                val extras = Bundle()
                val request = Bundle()
                request.putString("t", traceId.value)
                request.putBundle(Ticket.bundleKey(), ticket.toBundle())
                extras.putBundle("CTR", request)
                startTicketViewWorker(
                    ServiceHelper.workerIntent(context, TicketWorkerAction.CANCEL, traceId, extras)
                )
            } else {
                showChangeStartTimeNotAllowedDialog()
            }
        }
    }

    /**
     * Changes the start only while the ticket's current status is PENDING. The request comes
     * ready-made from the date picker result or from the 4052 retry branch.
     */
    private fun doChangeTicketStartDate(request: ChangeStartDateRequest) {
        context?.let { context ->
            if (getTicket().currentTimeStatus() == TicketTimeStatus.PENDING) {
                Tracker.trackTicketAction(context, fragmentTraceId, TicketEvent.CHANGE_START, getTicket())
                if (TicketService.findSpinnerDialog(parentFragmentManager) == null) {
                    TicketService.spinnerDialog(
                        getString(R.string.dialog_changeTicketDate_spinner)
                    ).show(this, 0)
                }
                startTicketViewWorker(ServiceHelper.changeStartIntent(context, request))
            } else {
                showChangeStartTimeNotAllowedDialog()
            }
        }
    }

    /**
     * Starts a pending ticket now. The start time comes from the template's start-now time for the
     * ticket's zone ids, converted to epoch ms, and is sent as a start-date change.
     */
    private fun doStartTicketNow() {
        context?.let { context ->
            if (getTicket().currentTimeStatus() == TicketTimeStatus.PENDING) {
                Tracker.trackTicketAction(context, fragmentTraceId, TicketEvent.START_NOW, getTicket())
                if (TicketService.findSpinnerDialog(parentFragmentManager) == null) {
                    TicketService.spinnerDialog(
                        getString(R.string.dialog_changeTicketDate_spinner)
                    ).show(this, 0)
                }
                val zoneIds = getTicket().zones.map { it.zoneId }
                startTicketViewWorker(
                    ServiceHelper.changeStartIntent(
                        context,
                        ChangeStartDateRequest(
                            fragmentTraceId,
                            getTicket(),
                            TimeConversion.toEpochMillis(getTicket().template.startNowTime(zoneIds))
                        )
                    )
                )
            } else {
                showChangeStartTimeNotAllowedDialog()
            }
        }
    }

    /**
     * Sends a zone change to the worker only while the ticket is VALID and a context exists;
     * otherwise the request is dropped without a message. The worker call uses the trace id
     * carried in the request.
     */
    private fun changeZones(request: ChangeZonesRequest) {
        val context = context
        if (context != null && getTicket().currentTimeStatus() == TicketTimeStatus.VALID) {
            if (TicketService.findSpinnerDialog(parentFragmentManager) == null) {
                TicketService.spinnerDialog(
                    getString(R.string.dialog_loading_spinner)
                ).show(this, 0)
            }
            val extras = Bundle()
            extras.putBundle(ChangeZonesRequest.extraKey(), request.toBundle())
            startTicketViewWorker(
                ServiceHelper.workerIntent(context, TicketWorkerAction.CHANGE_ZONES, request.traceId, extras)
            )
        }
    }

    /**
     * Starts the purchase flow for changing zones from the ticket's current zone selection; a
     * ticket without one does nothing.
     */
    private fun doChangeZones() {
        context?.let { context ->
            val traceId = fragmentTraceId
            val zoneSelection = getTicket().zoneSelection ?: return
            val request = ChangeZonesPurchase(zoneSelection, PurchaseOrigin.DETAILS_PAGE)
            FragmentHelper.startPurchaseFlow(
                request,
                dataStoreManager,
                traceId,
                PurchaseFlowCallback(
                    context,
                    this,
                    dialogController,
                    offlineSnackbarController,
                    0
                )
            )
        }
    }

    /**
     * Starts a purchase flow that repeats this ticket, with the same callback type as the zone
     * change but a different last argument.
     */
    fun doRepeatPurchase() {
        context?.let { context ->
            val traceId = fragmentTraceId
            val request = RepeatPurchase(getTicket(), PurchaseOrigin.DETAILS_PAGE)

            FragmentHelper.startPurchaseFlow(
                request,
                dataStoreManager,
                traceId,
                PurchaseFlowCallback(
                    context,
                    this,
                    dialogController,
                    offlineSnackbarController,
                    1
                )
            )
        }
    }

    /**
     * Opens the zone change sheet for a VALID ticket, with this fragment as its target under code
     * 2025. Showing can throw IllegalStateException, for example once state is saved; the
     * exception is then only logged.
     */
    fun doOpenChangeZonesBottomFragment() {
        val ticket = getTicket()
        if (ticket.currentTimeStatus() == TicketTimeStatus.VALID) {
            val arguments = Bundle().apply {
                putBundle(Ticket.bundleKey(), ticket.toBundle())
            }
            val sheetFragment = ChangeZonesBottomSheet().also {
                it.arguments = arguments
                it.setTargetFragment(this, 2025)
            }
            try {
                sheetFragment.show(
                    parentFragmentManager,
                    ChangeZonesBottomSheet::class.java.name
                )
            } catch (exception: IllegalStateException) {
                ServiceHelper.error(ChangeZonesBottomSheet.TAG, "Could not show bottomsheet", exception)
            }
        }
    }

    /**
     * Starts a daily refresh. An indefinite snackbar shows progress, and the inspection button is
     * hidden until the next redraw decides its visibility. The request bundle goes to the worker
     * as VIEW_NEEDS_TICKET_UPDATE.
     */
    private fun doDailyUpdate(request: DailyUpdateRequest) {
        context?.let { context ->
            fragmentSnackbar.show(
                SnackbarFactory.make(
                    getString(R.string.dialog_refreshTicket_spinner),
                    this, Snackbar.LENGTH_INDEFINITE
                )
            )
            getInspectionButton()?.visibility = View.GONE

            ServiceHelper.debug(
                TAG, "Refreshing ticket. Expired refresh ticket: " + Date(getTicket().refreshExpiration()),
                traceId = request.traceId
            )
            val extras = Bundle()
            extras.putBundle(DailyUpdateRequest.key(), request.toBundle())
            startTicketViewWorker(
                ServiceHelper.workerIntent(context, TicketWorkerAction.VIEW_NEEDS_TICKET_UPDATE, request.traceId, extras)
            )
        }
    }

    /**
     * Draws the ticket card, purchase details, inspection button and registration card from one
     * currentTime, so all parts agree on the status. With checkingRedrawTimer false, a needed
     * daily update takes the place of scheduling; otherwise setRedrawTimer arms the next redraw.
     * An open inspection dialog is refreshed while the ticket is inspectable and dismissed once it
     * is not.
     */
    internal fun redraw(ticket: SecureTicket, checkingRedrawTimer: Boolean = false) {
        if (!isUiReady()) return
        val currentTime = System.currentTimeMillis()
        val runStartTimeMs = System.currentTimeMillis()
        binding.ticketCardPanel.redrawWith(ticket, currentTime, onPanelAction)

        binding.purchaseDetailsView.bind(ticket, currentTime)
        setupInspectionFAB(ticket, currentTime)
        setupRegistrationCard()

        val redrawTimeMs = System.currentTimeMillis() - runStartTimeMs
        ServiceHelper.breadcrumb(TAG, "Ticket drawn in $redrawTimeMs ms", true)

        // If needsDailyUpdate is true, doDailyUpdateIfNecessary returns true even when it skips
        // because an update is running, so no timer is set here; the redraw after the reply sets
        // it.
        if (!checkingRedrawTimer &&
            !doDailyUpdateIfNecessary(ticket, fetchTicketReason = FetchTicketReason.UPDATE_TICKET_ON_VIEW_REDRAW)
        )
            setRedrawTimer(currentTime)

        binding.contentContainer.visibility = View.VISIBLE
        val displayInspectionMessageDialog =
            TicketService.findInspectionDialog(
                parentFragmentManager
            )
        if (displayInspectionMessageDialog != null) {
            val context = context
            if (ticket.isInspectable(currentTime) && context != null) {
                displayInspectionMessageDialog.update(ticket, currentTime, context)
            } else displayInspectionMessageDialog.dismiss()
        }
    }

    /**
     * Asks the rider to confirm ending a VALID ticket. The body shows the expiration reference
     * plus one day, so a reference on the 3rd of a month shows the 4th. Confirming leads to
     * doChangeExpirationDate through onActivityResult.
     */
    fun displayConfirmSetExpirationDate() {
        if (getTicket().currentTimeStatus() == TicketTimeStatus.VALID) {
            val currentExpirationDate = TimeConversion.toLocalDateTime(getTicket().expirationReference()).plusDays(1)
            context?.let {
                val dialogData = DialogData(
                    getString(R.string.terminate_ticket_dialog_title),
                    getString(
                        R.string.terminate_ticket_dialog_body,
                        DateFormatter.formatDate(currentExpirationDate, it, false)
                    ),
                    getString(R.string.confirm),
                    getString(R.string.close)
                )

                TicketService.confirmDialog(dialogData).show(this, DIALOG_REQUEST_CHANGE_EXPIRATION_DATE)
            }
        }
    }

    /**
     * Asks the rider to confirm cancelling when canBeCancelled holds now; corporate tickets get
     * their own body text.
     */
    fun displayConfirmCancelDialog() {
        if (getTicket().canBeCancelled(System.currentTimeMillis())) {
            val dialogData = DialogData(
                getString(R.string.dialog_cancelTicket_title),
                if (getTicket().template.isCorporate) getString(R.string.cancel_corporate_ticket_dialog_body)
                else getString(R.string.dialog_cancelTicket_message),
                getString(R.string.confirm),
                getString(R.string.close)
            )
            TicketService.confirmDialog(
                dialogData
            ).show(this, DIALOG_REQUEST_CONFIRM_CANCEL)
        }
    }

    /**
     * Confirmation for a carnet trip, offered only while PENDING and using the start-now texts.
     * Confirming leads to doCarnetConsume, which checks canConsumeCarnet again.
     */
    fun displayConfirmCarnetConsume() {
        if (getTicket().currentTimeStatus() == TicketTimeStatus.PENDING) {
            val dialogData = DialogData(
                getString(R.string.start_ticket_now),
                getString(R.string.dialog_startTicketNow_message),
                getString(R.string.confirm),
                getString(R.string.cancel)
            )

            TicketService.confirmDialog(dialogData).show(this, DIALOG_REQUEST_CONFIRM_CARNET_CONSUME)
        }
    }

    /**
     * Confirmation for starting now, offered only while PENDING. Confirming leads to
     * doStartTicketNow, which checks the status again because time passes while the dialog is
     * open.
     */
    fun displayConfirmStartTicketNow() {
        if (getTicket().currentTimeStatus() == TicketTimeStatus.PENDING) {
            val dialogData = DialogData(
                getString(R.string.start_ticket_now),
                getString(R.string.dialog_startTicketNow_message),
                getString(R.string.confirm),
                getString(R.string.cancel)
            )

            TicketService.confirmDialog(
                dialogData
            ).show(this, DIALOG_REQUEST_START_TICKET_NOW)
        }
    }

    /** ViewUpdateCallback kind 1's call with the server's time (ms): the clock warning. */
    fun displayInaccurateSystemClockDialog(serverTime: Long) = displayInaccurateSystemClockDialog(
        ClockProblem(getString(R.string.clock_warning_title), getString(R.string.clock_warning_message))
    )

    /**
     * Hides the ticket content and shows at most one clock warning dialog. Its request code makes
     * onActivityResult close the screen whatever result the dialog returns.
     */
    internal fun displayInaccurateSystemClockDialog(reason: ClockProblem) {
        if (!isUiReady()) return

        binding.contentContainer.visibility = View.GONE
        if (TicketService.findClockWarningDialog(parentFragmentManager) == null) {
            val dialogData =
                DialogData(
                    reason, getString(R.string.view_settings),
                    getString(R.string.close)
                )
            ClockWarningDialog().also {
                it.arguments = BaseDialogFragment.argumentsOf(dialogData)
            }.show(this, DIALOG_REQUEST_DATE_SAFETY_WARNING)
        }
    }

    /**
     * Opens the inspection dialog only for a ticket that is inspectable now and only if none is
     * open; the inspection is tracked before the dialog is shown.
     */
    internal fun displayInspectionDialog(ticket: SecureTicket) {
        if (!isUiReady()) return
        val now = System.currentTimeMillis()
        if (ticket.isInspectable(now))
            context?.let {
                val fragmentManager = parentFragmentManager
                if (TicketService.findInspectionDialog(fragmentManager) == null) {
                    Tracker.trackInspection(
                        it, fragmentTraceId, InspectionSource.TICKET,
                        ticket
                    )
                    TicketService.inspectionDialog(ticket, now, it).show(this)
                }
            }
    }

    private fun displayConfirmDeleteTicketDialog() {
        val dialogData = DialogData(
            getString(R.string.delete),
            getString(R.string.confirm_delete_ticket_singular),
            getString(R.string.delete),
            getString(R.string.cancel)
        )
        TicketService.confirmDialog(
            dialogData
        ).show(this, DIALOG_REQUEST_CONFIRM_DELETE)
    }

    /**
     * Opens PickDateActivity for a PENDING ticket. The latest allowed start comes from the
     * template's start range, and the too-late message shows the boundary before that latest time.
     * The picker starts at the current start time, and an "ei" note is added only when the ticket
     * has additional tickets.
     */
    fun startActivityChangeStartDate() {
        context?.let { context ->
            if (getTicket().currentTimeStatus() == TicketTimeStatus.PENDING) {
                val maxDate = getTicket().template.startRange(getTicket())

                val timePickerTooLateMessage =
                    getString(
                        R.string.timepicker_too_late, DateFormatter.formatDateTime(
                            maxDate.boundary(TimeBoundary.BEFORE, maxDate.latest), context, true,
                            true, true
                        )
                    )
                val data = PickDateData(
                    getString(R.string.change_start_time),
                    getString(R.string.start_date),
                    getString(R.string.start_time),
                    timePickerTooLateMessage,
                    getString(R.string.confirm),
                    TimeConversion.toLocalDateTime(getTicket().startTime()),
                    maxDate,
                )

                val additionalInfo =
                    if (getTicket().details.additionalTickets.isNotEmpty()) getString(R.string.additional_ticket_change_start_date_info)
                    else null

                val intent =
                    Intent(context, PickDateActivity::class.java).apply {
                        putExtra(
                            PickDateData.bundleKey(), data.toBundle()
                        )
                        if (!TextUtils.isEmpty(additionalInfo)) {
                            putExtra(
                                "ei", additionalInfo
                            )
                        }
                    }

                pickDateResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Starts the purchase flow for an additional ticket tied to the held ticket.
     */
    fun startActivityPurchaseAdditionalTicket() {
        context?.let { context ->
            val ticket = getTicket()
            val traceId = fragmentTraceId
            val request = AdditionalTicketPurchase(ticket)

            FragmentHelper.startPurchaseFlow(
                request,
                dataStoreManager,
                traceId,
                TicketActionCallback(context, this, dialogController, offlineSnackbarController)
            )
        }
    }

    /**
     * Registers the three controllers before the base onCreate runs, then records whether the
     * ticket is PENDING or VALID at this moment, for forceToNewTicketFragmentIfExpired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(DialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val now = System.currentTimeMillis()
        getTicket().timeStatus(now).let { timeStatus ->
            confirmedOrValidOnLoad = timeStatus == TicketTimeStatus.PENDING ||
                timeStatus == TicketTimeStatus.VALID
        }
    }

    /**
     * Removes the WorkManager observer; nothing happens when the fragment has no context.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let { unobserveTicketWorker(it, UnobserveReason.ON_DESTROY_CALLED) }
    }

    /**
     * Sets the toolbar title to the ticket number, on a ToolbarActivity only. The title TextView,
     * found as the toolbar child whose text equals the title, then gets a content description of
     * status text and number, such as "Valid 123", so screen readers announce more than the
     * number.
     */
    private fun updateToolbarTitle() {
        val appCompatActivity = activity ?: return
        val ticketNumber = getTicket().details.ticketNumber
        val ticketType =
            getTicket().statusText(appCompatActivity)
        val message = "$ticketType $ticketNumber"
        if (appCompatActivity is ToolbarActivity) {
            ToolbarUtils.setTitle(
                appCompatActivity, ticketNumber,
                true
            )
        } else {
            return
        }
        val viewLabel = ToolbarUtils.getToolbar(appCompatActivity).title
        val toolbarTitleView = ToolbarUtils.getToolbar(appCompatActivity)
            .children
            .firstOrNull {
                (it as? TextView)?.text == viewLabel
            }
        toolbarTitleView?.contentDescription = message
    }

    /**
     * Drops the cached ticket so that the next getTicket rebuilds it from the activity's intent,
     * then updates the title from the rebuilt ticket.
     */
    fun onNewIntent() {
        _ticket = null
        updateToolbarTitle()
    }

    /**
     * Adds the inspection FAB when u5.i0_2.o0(this) gives a CoordinatorLayout. It then shows any
     * exception passed in the intent extras, wires the purchase details view to the layout and the
     * host, and starts observing worker results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coordinatorLayout = u5.i0_2.o0(this) as? CoordinatorLayout
        if (coordinatorLayout != null) {
            val fabView = layoutInflater.inflate(R.layout.inspection_fab, coordinatorLayout, false)
            val fab = fabView as ExtendedFloatingActionButton
            coordinatorLayout.addView(fab)
            // Tapping fetches the secure ticket first, because the inspection dialog needs a
            // SecureTicket.
            fab.setOnClickListener {
                fetchSecureTicket { ticket -> displayInspectionDialog(ticket) }
            }
        }

        val intentExtras = activity?.intent?.extras
        handleIntentExceptions(intentExtras)
        updateToolbarTitle()

        activity?.let { hostActivity ->
            binding.purchaseDetailsView.also {
                // A change in the purchase details re-evaluates the registration card.
                val onChange = { setupRegistrationCard() }
                val layoutRoot = binding.layoutRoot
                val scrollView = binding.scrollViewExt
                it.layoutRoot = layoutRoot
                it.scrollView = scrollView
                it.hostActivity = hostActivity
                it.onChange = onChange
            }
        }

        // Observation uses the activity as context but the view lifecycle owner, so it is set up
        // again for each new view.
        activity?.let(::observeTicketWorker)
        setupRealtimeFavoritesView()
    }

    /**
     * Each resume hides the content and the inspection button, so only a completed redraw shows
     * them. It returns early when the ticket has stopped being pending or valid since load;
     * otherwise it validates device time first when required, or else fetches and redraws
     * directly.
     */
    override fun onResume() {
        super.onResume()

        if (!isUiReady()) return
        // A dialog restored by the fragment manager lacks the listener set on its old instance, so
        // the listener is set again.
        FragmentHelper.findInputEmailDialog(parentFragmentManager)
            ?.setOnEmailEnteredListener(onInputEmailDialogListener)
        binding.contentContainer.visibility = View.GONE
        getInspectionButton()?.visibility = View.GONE
        if (forceToNewTicketFragmentIfExpired()) return
        TicketService.findClockWarningDialog(
            parentFragmentManager
        )?.dismiss()

        if (context == null) {
            finishActivity()
            return
        } else if (FragmentHelper.needsTimeValidation(requireContext())) {
            validateTimeAndTicket { fetchSecureTicket { ticket -> redraw(ticket) } }
        } else setupOnResume.invoke()
    }

    /**
     * Cancels the pending redraw and the ticket card's clock task, so nothing draws while paused.
     */
    override fun onPause() {
        super.onPause()
        redrawTimer?.cancel()
        binding.ticketCardPanel.clockTimerTask?.cancel()
        // Keep only the plain ticket data while paused
        if (getTicket() is SecureTicket) {
            val ticket = getTicket()
            // A plain Ticket makes the fetch on resume go through SecureTicketFetcher again.
            setTicket(
                Ticket(
                    ticket.toBundle()
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            PENDING_OR_VALID_ON_LOAD,
            confirmedOrValidOnLoad
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows a worker exception. ServerException is checked first and gets the DEFAULT timeout
     * purpose, other AppExceptions go to the dialog controller without one, and anything else only
     * shows a short error toast.
     */
    private fun handleTicketWorkerException(exception: Exception) {
        if (exception is ServerException) {
            ServiceHelper.breadcrumb(
                TAG,
                "Handling app server response code: " + exception.response.code,
                true
            )
            dialogController.showException(exception, timeoutPurpose = TimeoutPurpose.DEFAULT)
        } else if (exception is AppException) {
            dialogController.showException(exception)
        } else {
            Toast.makeText(
                activity,
                R.string.exception_server_error_title,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows an info dialog for a MessageCodeException passed in the intent under
     * "serviceException"; other exception types and empty extras show nothing. Only the
     * EMAIL_BLOCKED code gets a request code, whose result reopens the email input; all other
     * codes use 0.
     */
    private fun handleIntentExceptions(bundle: Bundle?) {
        val context = context ?: return
        bundle?.let { intentExtras ->
            if (intentExtras.containsKey(SERVICE_EXCEPTION)) {
                val exception = intentExtras.getParcelable<AppException>(
                    SERVICE_EXCEPTION
                )
                if (null != exception && exception is MessageCodeException) {
                    val code = if (exception.messageCode == "EMAIL_BLOCKED")
                        DIALOG_REQUEST_EMAIL_BLOCKED_INCORRECT_EMAIL
                    else 0
                    val content = exception.toDialogData(context)
                    TicketService.infoDialog(
                        DialogData.withButton(
                            content, getString(R.string.close)
                        )
                    ).show(this, code)
                }
            }
        }
    }

    /**
     * The toolbar home button goes through doNavigateUp, so a root screen opens a list before
     * finishing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            doNavigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * At task root, it first opens a list: the invalid purchases list when the ticket has a
     * nonzero expiration time that has passed or is invalidated, otherwise the purchases list. An
     * expiration time of 0 never counts as expired. Whenever an activity is attached, it is
     * finished.
     */
    fun doNavigateUp() {
        val activity = activity ?: return

        if (activity.isTaskRoot) {
            val ticket = getTicket()
            val now = System.currentTimeMillis()
            if ((ticket.expirationTime() != 0L && now > ticket.expirationTime()) || getTicket().isInvalidated()) {
                startActivity(Intent(activity, ListInvalidPurchasesActivity::class.java))
            } else
                startActivity(ListPurchasesIntents.create(activity))
        }

        activity.finish()
    }

    /**
     * Consumes back only at task root, where it navigates up; elsewhere it returns false and
     * leaves the key to the caller.
     */
    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && activity?.isTaskRoot == true) {
            doNavigateUp()
            return true
        }
        return false
    }

    /**
     * A ticket VALID at onCreate and expired at this resume makes mustLeave true, opens the
     * purchases list and tells onResume to stop. A ticket already expired at onCreate never forces
     * this. The activity is not finished here.
     */
    private fun forceToNewTicketFragmentIfExpired(): Boolean {
        val now = System.currentTimeMillis()
        val currentTimeDisplay = getTicket().timeStatus(now)
        val isPendingOrValid = (
            currentTimeDisplay == TicketTimeStatus.PENDING ||
                currentTimeDisplay == TicketTimeStatus.VALID
            )

        val mustLeave = isAdded && confirmedOrValidOnLoad && !isPendingOrValid
        if (mustLeave) {
            activity?.let {
                ServiceHelper.breadcrumb(TAG, "Ticket is no longer valid, forcing user back to main activity", true)
                startActivity(ListPurchasesIntents.create(it))
            }
        }
        return mustLeave
    }

    /**
     * Sets up the realtime favorites view only for time statuses at ordinals 2, 3 or 5.
     */
    private fun setupRealtimeFavoritesView() {
        val ordinal = getTicket().currentTimeStatus().ordinal
        if (ordinal == 2 || ordinal == 3 || ordinal == 5) {
            binding.realtimeFavoritesView.setup(
                dialogController,
                false,
                FavoritesSource.TICKET_CHANGE
            )
        }
    }

    /**
     * Shows the add-phone-number card when a context exists, no phone number is stored and the
     * card has not been dismissed, and hides it otherwise. This runs on every redraw, so a card
     * already showing the add-phone text is left as it is and its setup is not repeated.
     */
    private fun setupRegistrationCard() {
        val context = context
        val showCard = context != null &&
            !PhoneNumberStore.hasPhoneNumber(context) &&
            !RegistrationCardPreferences.isDismissed(context)
        binding.cardNotificationPanel.visibility = if (showCard) View.VISIBLE else View.GONE
        if (showCard) {
            if (binding.cardNotificationPanel.getCompactText() == getString(R.string.add_phone_number)) {
                return
            }
            val panel = binding.cardNotificationPanel
            panel.setIcon(R.drawable.ic_phone)
            panel.setCompactText(getString(R.string.add_phone_number))
            panel.setTitle(getString(R.string.add_phone_number))
            panel.setMessage(getString(R.string.add_phone_number_info))
            val addAction = PanelAction(getString(R.string.add), PanelClickHandler(this, panel))
            panel.setActions(
                addAction,
                PanelAction(getString(R.string.dont_show_again), RegistrationCardAction(panel, this))
            )
            panel.visibility = View.VISIBLE
            // Any scroll shrinks the panel to its compact size; the view check skips calls that
            // come after the view is gone.
            binding.scrollViewExt.setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, _, _, _ ->
                    if (view != null) {
                        binding.cardNotificationPanel.setSize(PanelSize.COMPACT)
                    }
                }
            )
        }
    }

    private fun setupInspectionFAB(ticket: SecureTicket, now: Long) {
        getInspectionButton()?.visibility = if (ticket.isInspectable(now)) View.VISIBLE else View.GONE
    }

    /**
     * Info dialog shared by every action that is refused for the ticket's status.
     */
    private fun showChangeStartTimeNotAllowedDialog() {
        val dialogData =
            DialogData(
                getString(R.string.dialog_ticketStartedChangeTime_title),
                getString(R.string.dialog_ticketAlreadyStarted_message),
                getString(R.string.close), null
            )
        TicketService.infoDialog(
            dialogData
        ).show(this)
    }

    /**
     * Opens the email input prefilled with the given email, with the listener that sends the
     * receipt.
     */
    private fun displayInputEmailDialog(email: Email) {
        val dialogData = DialogData(
            getString(R.string.send_receipt_singular),
            getString(R.string.dialog_enter_email_message_view_ticket),
            getString(R.string.send_cap),
            getString(R.string.cancel)
        )

        val dialog = FragmentHelper.inputEmailDialog(
            dialogData, email,
            false
        )
        dialog.setOnEmailEnteredListener(onInputEmailDialogListener)
        dialog.show(this)
    }

    /**
     * The FAB is looked up by id among the activity's views, not through the binding; the result
     * is null when the fragment is detached or the FAB was not added.
     */
    private fun getInspectionButton(): ExtendedFloatingActionButton? {
        val context = activity ?: return null
        return context.findViewById<ExtendedFloatingActionButton?>(R.id.inspection_fab)
    }

    /**
     * Without a stored email address, the registration screen opens and its result sends the
     * receipt; with one, the input dialog opens prefilled.
     */
    internal fun onReceiptClicked() {
        context?.let { context ->
            val registeredEmail = EmailStore.load(context)
            if (registeredEmail.address == null)
                emailRegistrationResultLauncher.launch(
                    EmailRegistrationIntents.create(
                        context, true
                    )
                )
            else
                displayInputEmailDialog(registeredEmail)
        }
    }

    /**
     * Sets the expiration date for a VALID ticket through the worker, with a request of trace id,
     * ticket id, expiration reference and purchase id.
     */
    private fun doChangeExpirationDate() {
        context?.let { context ->
            if (getTicket().currentTimeStatus() == TicketTimeStatus.VALID) {
                val ticketCreationTime = getTicket().expirationReference()

                if (TicketService.findSpinnerDialog(
                        parentFragmentManager
                    ) == null
                ) {
                    TicketService.spinnerDialog(
                        getString(R.string.dialog_loading_spinner)
                    ).show(this, 0)
                }

                val request = SetExpirationDateRequest(
                    fragmentTraceId, getTicket().details.id,
                    ticketCreationTime, getTicket().details.purchaseId
                )

                val extras = Bundle()
                extras.putBundle(SetExpirationDateRequest.extraKey(), request.toBundle())

                startTicketViewWorker(
                    ServiceHelper.workerIntent(context, TicketWorkerAction.SET_EXPIRATION_DATE, request.traceId, extras)
                )
            }
        }
    }

    /**
     * Schedules one redraw at the earliest future boundary among the six detail times, which are
     * read as seconds and compared in ms. With now 1,000,000,000,000 ms, validTo 1,000,003,600 s,
     * inspectableTo 1,000,000,600 s and the rest past, the fold keeps 1,000,000,600, so the target
     * is 1,000,000,600,000 ms and the delay 600,100 ms. Invalid tickets and tickets with no future
     * boundary get no timer.
     */
    private fun setRedrawTimer(now: Long) {
        redrawTimer?.cancel()

        val ticket = getTicket()
        val nextChangeTime = if (ticket.displayState(now) != TicketDisplayState.INVALID) {
            // Long.MIN_VALUE marks that nothing has been kept yet; a value is kept when its time
            // in ms is after now and it is smaller than the value kept so far.
            longArrayOf(
                ticket.details.inspectableFrom,
                ticket.details.inspectableTo,
                ticket.details.validFrom,
                ticket.details.validTo,
                ticket.details.earliestStart,
                ticket.details.latestStart
            ).fold(Long.MIN_VALUE) {
                    acc: Long,
                    value: Long,
                ->
                if (value * 1000 > now && (acc == Long.MIN_VALUE || value < acc)) {
                    value
                } else
                    acc
            }
                .takeIf { it != Long.MIN_VALUE }
                ?.let { it * 1000 } ?: 0L
        } else 0L

        if (nextChangeTime == 0L || nextChangeTime <= now) {
            return
        }

        val timer = Timer()
        // The extra 100 ms puts the redraw after the boundary, where the fold's strict comparison
        // already skips that boundary.
        timer.schedule(
            object : TimerTask() {
                // Runs on the Timer thread, so the fetch and redraw are posted to the UI thread;
                // without an activity nothing runs. The redraw arms the timer again for the
                // following boundary.
                override fun run() {
                    activity?.runOnUiThread { fetchSecureTicket { redraw(it) } }
                }
            },
            nextChangeTime - now + 100
        )
        ServiceHelper.breadcrumb(TAG, "Next redraw is set to ${Date(nextChangeTime)}", true)

        redrawTimer = timer
    }

    /**
     * Sends a receipt for this one ticket to the given email; the callback gets the email bundle
     * and the spinner text to show while sending.
     */
    fun doSendReceipt(email: Email, ticket: SecureTicket) {
        val context = context ?: return

        val tickets = listOf(ticket)
        val emailBundle = email.toBundle()
        val spinnerText = context.getString(R.string.sending_receipt_spinner_singular)
        ReceiptSender.send(
            dataStoreManager,
            fragmentTraceId,
            email,
            tickets,
            TicketActionCallback(
                context,
                this,
                dialogController,
                offlineSnackbarController,
                emailBundle,
                spinnerText
            )
        )
    }

    /**
     * Starts a daily refresh when the ticket needs one and none is running. It returns true
     * whenever the ticket needs an update, even when this call skipped it, and false otherwise, so
     * redraw knows not to arm its timer.
     */
    internal fun doDailyUpdateIfNecessary(
        ticket: SecureTicket,
        nextMessage: AfterRefreshAction = AfterRefreshAction.NONE,
        fetchTicketReason: FetchTicketReason,
    ): Boolean {
        return if (ticket.needsDailyUpdate()) {
            if (isUpdateOngoing) {
                ServiceHelper.info(
                    TAG, fragmentTraceId, "Skipping $fetchTicketReason update of ticket because one is already ongoing",
                    mapOf("fetchReason" to fetchTicketReason.name)
                )
            } else {
                // The flag is set before doDailyUpdate, so a redraw while the request runs is
                // skipped.
                isUpdateOngoing = true
                doDailyUpdate(
                    DailyUpdateRequest(
                        fragmentTraceId, fetchTicketReason,
                        ticket, nextMessage
                    )
                )
            }
            true
        } else false
    }

    /**
     * At task root, this navigates up so a list opens before finishing; otherwise it only finishes
     * the activity.
     */
    fun finishActivity() {
        if (activity != null && activity?.isTaskRoot == true) doNavigateUp()
        else activity?.finish()
    }

    /**
     * Validates device time against the server before onSuccess runs, with ViewUpdateCallback
     * receiving onSuccess and the controllers. Without a view or context, it logs and closes the
     * screen instead.
     */
    private fun validateTimeAndTicket(onSuccess: () -> Unit) {
        val context = context

        if (view == null || context == null) {
            ServiceHelper.critical(TAG, "Insanity check failed - checkTicketValid")
            finishActivity()
            return
        }

        ServerTimeValidator.validate(
            dataStoreManager,
            fragmentTraceId,
            ViewUpdateCallback(
                context,
                this,
                onSuccess,
                dialogController, offlinePageController
            )
        )
    }

    /**
     * Enqueues a TicketWorker for an intent built by ServiceHelper: the trace id comes from "t" or
     * falls back to the fragment's, then the action string and the request bundle from "d" are
     * added. A null intent or a missing bundle enqueues nothing.
     */
    private fun startTicketViewWorker(intent: Intent?) {
        val context = activity ?: return
        if (intent == null) return
        val traceId =
            intent.getStringExtra("t")?.let { TraceId(it) } ?: fragmentTraceId
        val workerData = HashMap<String, Any?>()
        workerData["t"] = traceId.value
        val actionKey = TicketWorkerAction.key()
        workerData[actionKey] = intent.extras?.getString(TicketWorkerAction.key())
        val bundle = intent.extras?.getBundle("d")
        if (bundle == null) {
            ServiceHelper.warn(TAG, "Received null bundle in intent $intent", traceId = traceId)
            return
        }
        // Hand the request bundle to the worker through the bundle registry
        val bundleWithId = SimpleBundleWithId(bundle)
        BundleRegistry.push(bundleWithId)
        ServiceHelper.debug(
            TAG,
            "Created and pushed " + bundle.javaClass.simpleName + " BundleWithId " + bundleWithId.id,
            traceId = traceId
        )
        // WorkManager input Data holds only simple values such as strings, so the worker gets the
        // registry id as text.
        workerData["d"] = bundleWithId.id.toString()

        // Network is not required, so connectivity does not hold the work back.
        val request = OneTimeWorkRequest.Builder(TicketWorker::class.java)
            .setInputData(Data.Builder().putAll(workerData).build())
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
            ).build()

        // Only the latest enqueued id is kept, and onChanged compares failed runs against it.
        startedWorkId = request.id
        WorkManager.getInstance(context).enqueue(request)
    }

    /** The last work this screen enqueued, until it ends. */
    private var startedWorkId: UUID? = null

    companion object {
        const val TAG = "ViewTicketFragment"

        private const val DISPLAY_INSPECTION_DIALOG = "did"

        /**
         * Key under which onSaveInstanceState stores confirmedOrValidOnLoad.
         */
        private const val PENDING_OR_VALID_ON_LOAD =
            "prol"
        private const val SERVICE_EXCEPTION = "serviceException"

        /**
         * Request codes given to dialogs shown by this fragment; onActivityResult dispatches on
         * them.
         */
        private const val DIALOG_REQUEST_DATE_SAFETY_WARNING = 3011
        private const val DIALOG_REQUEST_VALIDATE_START_TIME_FOR_CONFIRM_DIALOG = 4043

        private const val DIALOG_REQUEST_EMAIL_BLOCKED_INCORRECT_EMAIL = 3045

        private const val DIALOG_REQUEST_CONFIRM_DELETE = 3042

        private const val DIALOG_REQUEST_START_TICKET_NOW = 3041

        private const val DIALOG_REQUEST_CONFIRM_CANCEL = 3043

        private const val DIALOG_REQUEST_CONFIRM_CARNET_CONSUME = 3047

        private const val DIALOG_REQUEST_CHANGE_EXPIRATION_DATE = 4086
    }
}
