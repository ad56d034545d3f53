/*
 * Runs the confirm-purchase screen. It shows the purchase held in a shared
 * PurchaseDetailsViewModel, lets the user change the start date, the start time and the method of
 * payment, and takes the purchase through password creation, payment choice and purchase start.
 * The purchase itself runs in a TicketWorker queued with WorkManager. The fragment observes work
 * tagged with that worker class and turns each finished ServiceMessage into a success screen, a
 * payment-input step, an offline snackbar or error handling. Callbacks, request codes and two
 * result launchers bring control back into the refresh methods and into nextStepInPurchaseProcess.
 */
package no.calvadex.mobile.activity.fragment

import account.AppPreferences
import account.TermsOfUse
import account.UserAccount
import android.app.Activity
import androidx.core.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import bundles.BundleRegistry
import app.cart.BundleWithId
import bundles.WrappedBundle
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import common.AppClock
import common.AuthRequest
import common.Credentials
import common.DialogAction
import common.PaymentInputRequest
import app.ticket2.ReplacementPaymentRef as PaymentReference
import controllers.AuthController
import controllers.PurchaseDialogController as DialogController
import app.fragment.controller.OfflineSnackbarController
import controllers.PaymentController
import app.service.ServiceMessage
import databinding.ConfirmPurchaseFragmentBinding
import datarequest.DataRequest
import datarequest.DataType
import app.cache.UpdateMode
import datetime.formatDate
import datetime.formatTime
import datetime.isEarlierThan
import dialogs.AuthenticationDialog
import dialogs.CustomDialog
import dialogs.DialogInfo
import dialogs.ErrorDialog
import dialogs.SpinnerDialog
import dialogs.StartTimePickerDialog
import drawables.drawableOf
import app.util.AppGlobals
import helpers.getParcelableExtraCompat
import helpers.showDatePicker
import ktx.isFragmentReady
import ktx.storeInt
import ktx.viewBinding
import markdown.setMarkdown
import messages.PurchaseOrderMessage
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.TicketWorker
import orders.PurchaseOrder
import payment.AppPayment
import payment.CardPayment
import payment.NoPayment
import payment.OtherPayment
import payment.PaymentFilter
import payment.VippsPayment
import pricemodels.ZonePriceModel
import app.price.Price
import products.TicketMachineProduct
import purchase.MethodOfPayment
import results.PurchaseWrapper
import room.PickupCode
import room.PurchasedItem
import room.TicketWrapper
import screen.isLargeScreen
import app.payment2.PickNewPaymentFragment2 as AddPaymentBottomSheet
import app.payment2.PaymentDataEvent
import app.payment2.PaymentSingletonEvent
import app.payment2.PickPaymentFragment2
import app.payment2.PaymentEvent as PaymentBottomFragmentEvent
import ui.loadData
import ui.loadFilteredPaymentMethods
import ui.loadPaymentMethods
import ui.startPurchase
import ui.updatePrices
import utils.isEqual
import app.viewmodel.PurchaseDetailsViewModel
import widgets.ProgressView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import widgets.binding

/**
 * The fragment is itself the Observer of the TicketWorker WorkInfo list, so the same instance is
 * passed to both observe and removeObserver.
 */
class ConfirmPurchaseFragment :
    FragmentControllerBase(
        R.layout.confirm_purchase_fragment
    ),
    Observer<List<WorkInfo>> {

    //region Bindings / View Model
    private val binding by viewBinding(
        ConfirmPurchaseFragmentBinding::bind
    )

    /**
     * The view model is scoped to the hosting view, so the purchase state (details, method of
     * payment, payment input, credentials and traceId) is kept when this fragment's view is
     * recreated. The methods below read and write it throughout.
     */
    val viewModel: PurchaseDetailsViewModel by viewHostViewModel()
    //endregion

    //region Controllers
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    /**
     * The controllers are assigned in onCreate. They are lateinit, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var authController: AuthController
    /**
     * Public, like paymentController below, so code outside this class can reach the dialog
     * controller.
     */
    lateinit var dialogController: DialogController
    lateinit var paymentController: PaymentController
    //endregion

    //region onCreate / onDestroy / onResume
    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog controller is created first because the PaymentController below needs its
        // errors object.
        dialogController = addController(
            DialogController(
                fragment = this,
                dataStoreManager = getDataStoreManager(),
                traceId = getFragmentTraceId()
            )
        )
        // activeSnackbars of this controller is checked for code 4020 in refreshMethodOfPayment,
        // to decide whether the payment panel is visible and whether it shows as in progress.
        offlineSnackbarController = addController(
            OfflineSnackbarController(this)
        )
        authController = addController(
            AuthController(this)
        )

        // PaymentController gets the dialog controller's errors and the offline snackbar
        // controller, so both must already be assigned at this point.
        paymentController = addController(
            PaymentController(
                getDataStoreManager(),
                this,
                dialogController.errors,
                offlineSnackbarController
            )
        )

        // All four controllers are added before the base class's onCreate runs.
        super.onCreate(savedInstanceState)

        // Needed so that onOptionsItemSelected receives the home (up) item.
        setHasOptionsMenu(true)
    }

    override fun onDestroy(){
        // Stops observing TicketWorker results when the fragment is destroyed. If no context is
        // attached any more, this step is skipped.
        context?.let {
            unobserveTicketWorker(
                context = it,
                reason = Reason.ON_DESTROY_CALLED
            )
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every panel from the view model. State may have changed while another screen,
        // such as payment input or the password screens, was in front.
        refreshView()

        /*
         * If current method of payment uses a third party app it's necessary to
         * check that it is still available
         */
        context?.let {
            // A payment backed by an external app (AppPayment) can become unavailable while the
            // screen is in the background. When isAvailable returns false, the choice is replaced
            // by reloading the last used method of payment.
            if (viewModel.purchase.methodOfPayment?.formOfPayment() is AppPayment) {
                viewModel.purchase.methodOfPayment?.formOfPayment()?.let { thirdPartProvider ->
                    if (!thirdPartProvider.isAvailable(it)) {
                        setMethodOfPaymentAsLastUsed()
                    }
                }
            }
        }

        // A StartTimePickerDialog still shown under its tag is given this instance's
        // onTimeSetListener again, so a time picked there reaches onPickStartTimeDialogResult.
        // When no such dialog exists the method returns here.
        val tdp = parentFragmentManager.findFragmentByTag(
            StartTimePickerDialog.TAG
        ) as? StartTimePickerDialog ?: return
        tdp.setOnTimeSetListener(onTimeSetListener)
    }
    //endregion

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Price.NOT_LOADED marks a price that has not been fetched. forceUpdatePrices requests it,
        // and until then refreshNextBtn keeps the next button disabled.
        if (viewModel.purchase.details.price == Price.NOT_LOADED) {
            forceUpdatePrices()
        }
        refreshConfirmPurchaseSummaryView()

        // This runs only on a fresh creation with no method chosen, so a restored state keeps its
        // own choice. Posting to the view's queue runs the load after the view is attached.
        if (savedInstanceState == null && viewModel.purchase.methodOfPayment == null) {
            view.post {
                setMethodOfPaymentAsLastUsed()
            }
        }

        with(binding) {
            // The payment panel opens the payment picker, the date and time buttons open their
            // pickers, and the next button starts the step machine in nextStepInPurchaseProcess.
            methodOfPaymentPnl.setOnClickListener { initPickPayment() }
            confirmPurchaseDateBtn.setOnClickListener { onPickDate() }
            confirmPurchaseTimeBtn.setOnClickListener { onPickTime() }
            nextStepBtn.setOnClickListener { nextStepInPurchaseProcess() }
            vippsWarningLabel.text = getString(
                R.string.vipps_warning, getString(R.string.app_name)
            )

            // Hide optional info text when there is none
            val additionalClientInfo = viewModel.purchase.details.additionalClientInfo
            // This variable holds the markdown info text that is passed to setMarkdown. The text
            // of additionalClientInfo is used first, and settings.infoText is the fallback when
            // either additionalClientInfo or its text is null.
            var termsOfUseUrl = additionalClientInfo?.text

            if (additionalClientInfo == null || termsOfUseUrl == null) {
                // Fall back to the info text of the product settings
                termsOfUseUrl = viewModel.purchase.details.settings?.infoText
            }
            // Example: additionalClientInfo is null and infoText is blank. isNullOrBlank is true,
            // so infoTxt is GONE and setMarkdown is never called.
            infoTxt.visibility =
                if (termsOfUseUrl.isNullOrBlank()) {
                    View.GONE
                } else View.VISIBLE
            termsOfUseUrl?.let {
                if (it.isNotBlank())
                    infoTxt.setMarkdown(it)
            }

            // Terms of use link of the product
            viewModel.purchase.details.settings?.let {
                // The terms-of-use link is set only when product settings exist. Otherwise the
                // view keeps whatever the layout gives it.
                termsOfUseLinkTxt.setMarkdown(it.termsOfUse.text)
            }
        }
        activity?.let {
            // observeTicketWorker binds to viewLifecycleOwner, so it can only be called once the
            // view exists, which is the case here.
            observeTicketWorker(it)
        }
        // Handle a message that arrived while the fragment was detached
        unhandledMessage?.let {
            AppGlobals.LOGGER.info(TAG, "Got unhandled message. What: ${it.message.what}", traceId = viewModel.purchase.traceId)
            handleTicketWorkerMessage(it)
        }
        unhandledMessage = null

        // Runs after the summary view is set up, because setupZoneMap adds the map to
        // confirmPurchSum.
        setupZoneMap()
    }
    //endregion

    //region refreshers
    fun refreshView() {
        // Called from onResume and from outside this class. It redraws the summary, the payment
        // panel, the date and time buttons and the next button, in that order.
        refreshConfirmPurchaseSummaryView()
        refreshMethodOfPayment()
        refreshDatePnl()
        refreshTimePnl()
        refreshNextBtn()
    }

    /**
     * Enables nextStepBtn, the button that drives the purchase. The change is posted to the view's
     * queue, so nothing happens when the view is gone.
     */
    fun enableMethodOfPaymentBtn() {
        view?.post {
            binding.nextStepBtn.isEnabled = true
        }
    }

    /**
     * Called at the start of nextStepInPurchaseProcess, so a second tap cannot run the step again
     * until refreshNextBtn or enableMethodOfPaymentBtn turns the button back on.
     */
    private fun disableMethodOfPaymentBtn() {
        view?.post {
            binding.nextStepBtn.isEnabled = false
        }
    }

    fun refreshConfirmPurchaseSummaryView() {
        try {
            // setup can throw AppException. The error dialog is shown with code 3060, and
            // onActivityResult finishes the activity for that code.
            binding.confirmPurchSum.setup(viewModel.purchase.details)
        } catch (e: AppException) {
            dialogController.showError(
                e = e,
                rc = 3060
            )
        }
    }

    /**
     * Next button text depends on the method of payment,
     * it is only enabled when prices are loaded
     */
    fun refreshNextBtn() {
        val nextStepBtn = binding.nextStepBtn
        // With no method of payment the button reads select_payment_method, and a tap leads to
        // initPickPayment. Otherwise it reads purchase_ticket.
        nextStepBtn.setText(
            if (viewModel.purchase.methodOfPayment == null) R.string.select_payment_method
            else R.string.purchase_ticket
        )
        // Re-enables the button whenever prices are loaded, which is how error paths such as
        // handleServiceExceptionFromPurchase undo disableMethodOfPaymentBtn.
        nextStepBtn.isEnabled = viewModel.purchase.details.price != Price.NOT_LOADED

        viewModel.purchase.methodOfPayment?.let {
            val isVipps = it.formOfPayment() is VippsPayment
            // The warning label is shown only for VippsPayment, and its visibility is set only
            // when a method of payment exists.
            binding.vippsWarningLabel.visibility = if (isVipps) View.VISIBLE else View.GONE
        }
    }

    private fun refreshMethodOfPayment() {
        // The panel is hidden for NoPayment, or when no method is chosen and no snackbar with code
        // 4020 is active. Example: method null and snackbar 4020 showing gives a visible panel,
        // drawn as in progress by the next step.
        val hidePanel = viewModel.purchase.methodOfPayment?.formOfPayment() is NoPayment ||
            (viewModel.purchase.methodOfPayment == null &&
                offlineSnackbarController.activeSnackbars.get(4020) == null)
        val methodOfPaymentPnl = binding.methodOfPaymentPnl
        methodOfPaymentPnl.visibility = if (hidePanel) View.GONE else View.VISIBLE

        val container = methodOfPaymentPnl.binding.container
        // The panel spins while any ProgressView child reports progress or while snackbar 4020 is
        // active.
        val inProgress = container.children.any { it is ProgressView && it.isInProgress() } ||
            offlineSnackbarController.activeSnackbars.get(4020) != null
        methodOfPaymentPnl.setInProgress(inProgress)

        // The sub-label and icon are replaced only when a method is set. With no method, the
        // previous values stay on screen.
        viewModel.purchase.methodOfPayment?.displayName(methodOfPaymentPnl.context)?.let {
            methodOfPaymentPnl.setSubLabel(it)
        }
        viewModel.purchase.methodOfPayment?.let {
            methodOfPaymentPnl.setLeftLargeColouredIcon(
                drawableOf(it.iconRes(), methodOfPaymentPnl.context)
            )
        }
    }

    private fun refreshTimePnl() {
        val timeBtn = binding.confirmPurchaseTimeBtn
        // The time button is hidden for a fixed start. It is enabled only when timeSelectionWindow
        // is positive, and without settings it stays enabled.
        timeBtn.visibility = if (viewModel.purchase.details.isFixedStart) View.GONE else View.VISIBLE
        // The sub-label always shows the time of the current validFrom, so it follows picks made
        // in either picker.
        timeBtn.setSubLabel(formatTime(viewModel.purchase.details.validFrom(), timeBtn.context))
        val settings = viewModel.purchase.details.settings
        timeBtn.isEnabled = settings?.let { it.timeSelectionWindow > 0L } ?: true
    }

    private fun refreshDatePnl() {
        val dateBtn = binding.confirmPurchaseDateBtn
        dateBtn.visibility = if (viewModel.purchase.details.isFixedStart) View.GONE else View.VISIBLE
        val date = viewModel.purchase.details.validFrom().toLocalDate()
        dateBtn.setSubLabel(formatDate(date, dateBtn.context))
        val settings = viewModel.purchase.details.settings
        // The date button is enabled only when the validity range between earliest and latest
        // validFrom spans more than one date. A range of a single day gives size 1, so the button
        // is disabled. Without settings it is enabled.
        dateBtn.isEnabled = settings?.let {
            it.validityRange(
                viewModel.purchase.details.earliestValidFrom(),
                viewModel.purchase.details.latestValidFrom()
            ).dates().size > 1
        } ?: true
    }

    private fun setMethodOfPaymentAsLastUsed() {
        val context = context ?: return
        val methodOfPaymentPnl = binding.methodOfPaymentPnl
        // NoPayment needs no panel and no loading, so the panel is hidden and the method returns
        // before any request is made.
        if (viewModel.purchase.methodOfPayment?.formOfPayment() is NoPayment) {
            methodOfPaymentPnl.visibility = View.GONE
            return
        }
        methodOfPaymentPnl.visibility = View.VISIBLE
        // The panel shows progress until LastUsedPaymentCallback handles the result of
        // loadPaymentMethods.
        methodOfPaymentPnl.setInProgress(true)
        loadPaymentMethods(
            UpdateMode.FORCE_UPDATE,
            getDataStoreManager(),
            viewModel.purchase.traceId,
            LastUsedPaymentCallback(
                context,
                this,
                methodOfPaymentPnl,
                dialogController,
                offlineSnackbarController
            )
        )
    }

    private fun setupZoneMap() {
        val context = context ?: return
        val product = viewModel.purchase.details.product ?: return
        // The zone map is drawn only on screens that are not large, and only for a single-zone
        // product whose price model is ZonePriceModel.
        if (!isLargeScreen(context) && product.zoneCount() == 1 && product.priceModel() is ZonePriceModel) {
            binding.confirmPurchSum.setupZoneMap(this, viewModel.purchase.details)
        }
    }
    //endregion

    //region Observe TicketWorker
    /**
     * Method to observe TicketWorker
     */
    private fun observeTicketWorker(context: Context) {
        AppGlobals.LOGGER.info(TAG, "Observing TicketWorker results for PurchaseOrderMessage", traceId = viewModel.purchase.traceId)
        // WorkManager tags each work request with its worker class name. Observing that tag
        // therefore covers the requests queued in startTicketPurchaseWorker. The observation is
        // tied to viewLifecycleOwner.
        WorkManager.getInstance(
            context
        ).getWorkInfosByTagLiveData(TicketWorker::class.java.name).observe(viewLifecycleOwner, this)
    }

    /**
     * LiveData delivers the whole list of WorkInfo for the tag on each change, so several entries
     * can be handled in one call. Other states, such as ENQUEUED or RUNNING, are ignored.
     */
    override fun onChanged(value: List<WorkInfo>) {
        for (workStatus in value) {
            val state = workStatus.state
            val data = workStatus.outputData
            when (state) {
                WorkInfo.State.SUCCEEDED -> {
                    // For work that succeeded, the output key "r" holds the UUID string of a
                    // BundleRegistry entry. Only an entry that is a ServiceMessage is handled.
                    val targetClass = data.getString("r")
                    if (targetClass != null) {
                        // UUID.fromString throws IllegalArgumentException for text that is not a
                        // UUID.
                        val uuid = UUID.fromString(targetClass)
                        if (uuid != null) {
                            (BundleRegistry.get(uuid) as? ServiceMessage)?.let {
                                handleTicketWorkerMessage(it)
                            }
                        }
                    }
                }
                WorkInfo.State.FAILED -> {
                    // For failed work, the "e" string is only logged. Nothing on screen changes.
                    val msg = data.getString("e")
                    if (msg != null) {
                        AppGlobals.LOGGER.warn(
                            TAG,
                            "Something went wrong waiting for PurchaseOrderMessage, '$msg'",
                            traceId = viewModel.purchase.traceId
                        )
                    }
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * Handles a PurchaseOrderMessage from the TicketWorker.
     */
    private fun handleTicketWorkerMessage(msg: ServiceMessage) {
        // Messages addressed to any other class are logged and dropped.
        if (msg.targetClass != ConfirmPurchaseFragment::class.java.name) {
            AppGlobals.LOGGER.warn(
                TAG,
                "Expected PurchaseOrderMessage, but targetClass is " + msg.targetClass,
                traceId = msg.traceId
            )
            return
        }
        val what = msg.message.what
        // what holds the ordinal of a PurchaseOrderMessage. fromOrdinal turns it back into the
        // enum, for logging here and for the dispatch below.
        val whatString = PurchaseOrderMessage.fromOrdinal(what).toString()

        AppGlobals.LOGGER.info(
            TAG,
            "Got PurchaseOrderMessage of type $whatString (${msg.message.what})",
            traceId = msg.traceId
        )

        /*
         * The fragment is detached, keep the message until
         * the view is created again.
         */
        if (!isAdded) {
            AppGlobals.LOGGER.info(
                TAG,
                "Fragment is detached. Setting unhandled message.",
                traceId = msg.traceId
            )
            // Only one pending message is kept, in the companion object. If a message that isEqual
            // reports as different is already pending, a RuntimeException is thrown. An equal one
            // is simply replaced.
            unhandledMessage?.message?.let {
                if (!it.isEqual(msg.message)) {
                    throw RuntimeException()
                }
            }
            // The payload is copied into a Message from Message.obtain, so the stored message is a
            // separate Message object from msg.message.
            val d = Message.obtain()
            d?.copyFrom(msg.message)
            unhandledMessage = ServiceMessage(
                ConfirmPurchaseFragment::class.java.name,
                msg.traceId,
                d,
                false
            )
            return
        }
        // Each of the four PurchaseOrderMessage cases below leads to a different screen or dialog.
        when (PurchaseOrderMessage.fromOrdinal(msg.message.what)) {
            PurchaseOrderMessage.PURCHASE_SUCCESS_VIEW_TICKET -> {
                // Purchase ticket result from ticket worker
                val data = msg.message.data
                /*
                 * If we are getting PURCHASE_SUCCESS_VIEW_TICKET
                 * without any IPurchaseWrapper, we C_ANNOT continue
                 */
                val traceId = TraceId(
                    data.getString(
                        "t"
                    ) ?: throw IllegalStateException("IPurchaseWrapper uten traceId")
                )
                // A success result requires the trace id "t" and a PurchasedItem bundle, and
                // throws IllegalStateException if either is missing. "re" may carry an exception,
                // which is passed on as the wrapper's error.
                val ticketInfo = PurchasedItem.fromBundle(
                    data.getBundle(
                        PurchasedItem.BUNDLE_KEY
                    ) ?: throw IllegalStateException("IPurchaseWrapper uten bundle")
                )
                val errorException = data.getSerializable("re") as? Exception
                onPurchaseSuccessful(PurchaseWrapper(traceId, ticketInfo, errorException))
            }

            PurchaseOrderMessage.LOST_NETWORK -> {
                dismissSpinner()
                // Shows offline snackbar 4046. onActivityResult reruns nextStepInPurchaseProcess
                // for 4046 with RESULT_OK, and otherwise calls refreshNextBtn.
                fragmentSnackbar.show(offlineSnackbarController.createSnackbar(4046, null))
            }

            PurchaseOrderMessage.PAYMENT_INPUT_REQUESTED -> {
                // A missing PaymentInputRequest parcel throws IllegalStateException. The spinner
                // is dismissed only after the parcel has been read.
                val purchaseRequest = msg.message.data.getParcelable<PaymentInputRequest>(
                    PaymentInputRequest.PARCEL_KEY
                ) ?: throw IllegalStateException()
                dismissSpinner()
                onPaymentInputRequested(purchaseRequest)
            }

            PurchaseOrderMessage.EXCEPTION -> {
                // The exception is taken out of the message and handled only after the spinner is
                // gone, so any error dialog is not covered by it.
                val e = PurchaseOrderMessage.getException(msg.message)
                dismissSpinner()
                handleServiceExceptionFromPurchase(e)
            }
        }
    }

    private fun dismissSpinner() {
        // dismissAllowingStateLoss lets the spinner close even after the fragment manager has
        // saved its state.
        if (!isFragmentReady) return

        SpinnerDialog.find(
            parentFragmentManager
        )?.dismissAllowingStateLoss()
    }

    private fun handleServiceExceptionFromPurchase(e: Exception) {
        // Stops observing the worker, then refreshes the next button. MessageCodeException is
        // dispatched on its string code. Any other AppException gets a plain error dialog. Every
        // other exception clears the credentials and is wrapped in an AppException carrying the
        // purchase trace id.
        if (!isFragmentReady) return
        val context = context ?: return
        unobserveTicketWorker(context, Reason.EXCEPTION_FROM_PURCHASE)
        refreshNextBtn()
        if (e is MessageCodeException) {
            if (!isFragmentReady) return
            val code = e.code
            AppGlobals.LOGGER.info(
                TAG,
                "Handling app server response code: $code",
                traceId = e.traceId
            )
            val frag = AuthenticationDialog.find(parentFragmentManager)

            // USER_UNAUTHORIZED clears the credentials and returns before authController.hide. An
            // authentication dialog that is already open stays up and shows the error; otherwise a
            // new one is requested.
            if (code == "USER_UNAUTHORIZED") {
                viewModel.purchase.credentials = null
                // Show the error in the authentication dialog if it is visible
                if (frag != null) {
                    frag.showError(e.toDialogInfo(context))
                } else {
                    displayAuthDialog()
                }
                return
            }
            // For every other code the authentication dialog is hidden and the payment input is
            // dropped, so the next attempt has to request fresh input.
            authController.hide()
            viewModel.purchase.paymentInput = null

            when (code) {
                "ASSOCIATED_TICKET_EXPIRED" -> {
                    handleCode913AssociateTicketExpired()
                }

                "AUTHENTICATION_REQUIRED" -> {
                    // Loads the payment limit through callback step 1 instead of showing an error.
                    handlePasswordRequested()
                }

                "PRICE_INCORRECT" -> {
                    // Prices are fetched again before the dialog explaining the price change is
                    // shown.
                    forceUpdatePrices()
                    dialogController.showPriceIncorrect(e as AppException)
                }

                "PASSWORD_BLOCKED" -> {
                    // Stored credentials are cleared because the server refuses them from now on.
                    viewModel.purchase.credentials = null
                    handleWrongPasswordToManyTimes(e)
                }

                "PRODUCT_UNAVAILABLE" -> {
                    // Uses code 3064 with the RELOAD action. onActivityResult then reloads
                    // products and actions through ConfirmPurchaseCallback3.
                    dialogController.showError(
                        e = e as AppException,
                        rc = 3064,
                        doAction = DialogAction.RELOAD
                    )
                }

                else -> {
                    // Code 3073 has no branch in onActivityResult, so its result goes to the base
                    // class.
                    dialogController.showError(
                        e as AppException,
                        rc = 3073
                    )
                }
            }
        } else if (e is AppException) {
            displayErrorDialog(e)
        } else {
            viewModel.purchase.credentials = null
            dialogController.showError(
                e = AppException(
                    exception = e,
                    traceId = viewModel.purchase.traceId
                )
            )
        }
    }

    private fun displayErrorDialog(e: AppException) {
        val context = context ?: return
        // Builds the dialog from the exception's own DialogInfo and adds a close button.
        val info = e.toDialogInfo(context)
        val errorDialog = info
            .withCloseButton(getString(R.string.close))
        ErrorDialog.newInstance(errorDialog).show(this)
    }

    fun displayAuthDialog() {
        // Asks authController for credentials. onActivityResult routes request code 3004 to
        // onAuthenticationDialogResult.
        authController.show(
            AuthRequest(
                purchaseTxt = getString(R.string.auth_confirm_purchase),
                actionTxt = ""
            )
        )
    }

    private fun unobserveTicketWorker(context: Context, reason: Reason) {
        // The reason is logged so that the trace shows why results stopped being observed.
        AppGlobals.LOGGER.info(TAG, "Unobserving TicketWorker results for PurchaseOrderMessage because $reason", traceId = viewModel.purchase.traceId)
        WorkManager.getInstance(
            context
        ).getWorkInfosByTagLiveData(TicketWorker::class.java.name).removeObserver(this)
    }

    /**
     * A ServerException supplies blockedUntil. Any other exception stores the block with null.
     * Without a context nothing is stored, but the blocked dialog is still shown.
     */
    private fun handleWrongPasswordToManyTimes(e: Exception) {
        val context = context
        if (context != null) {
            if (e is ServerException) {
                UserAccount.setPasswordBlocked(context, e.blockedUntil)
            } else {
                UserAccount.setPasswordBlocked(context, null)
            }
        }
        dialogController.showPasswordBlocked()
    }

    private fun handlePasswordRequested() {
        val context = context ?: return
        // Loads only the payment limit. Callback step 1 continues the flow from the result.
        loadData(
            listOf(DataRequest(DataType.PAYMENT_LIMIT)),
            dm = getDataStoreManager(),
            traceId = viewModel.purchase.traceId,
            callback = PurchaseStepCallback(
                context,
                this,
                dialogController,
                offlineSnackbarController,
                1
            )
        )
    }

    /**
     * Shown when the associated ticket has expired
     */
    private fun handleCode913AssociateTicketExpired() {
        // The dialog is shown only when the associated ticket's product name exists. The name
        // replaces the "-ticketName-" placeholder, and the result comes back with code 3057.
        viewModel.purchase.details.associatedTicket?.ticket?.product?.name?.let { ticketName ->
            CustomDialog.newInstance(
                DialogInfo(
                    getString(R.string.dialog_additionalTicket_expired_title),
                    getString(R.string.dialog_additionalTicket_expired_multiple_text).replace(
                        "-ticketName-", ticketName
                    ),
                    getString(R.string.close),
                    null
                )
            ).showForResult(this, 3057)
        }
    }
    //endregion

    //region Purchase successful
    private fun onPurchaseSuccessful(purchaseWrapper: PurchaseWrapper) {
        val context = context ?: return
        val activity = activity ?: return
        // Stops observing the worker before leaving the screen.
        unobserveTicketWorker(context, Reason.MESSAGE_RECEIVED)
        val ticket = purchaseWrapper.item
        // A PickupCode opens the pickup code screen with reset set to true. Any other item is cast
        // to TicketWrapper and opens the ticket screen. Both receive the wrapper's error.
        val viewTicketIntent: Intent = if (ticket is PickupCode) {
            // view pickup code details
            ViewPickupCodeFragment.createIntent(context, ticket, purchaseWrapper.error, reset = true)
        } else {
            // view ticket details
            ViewTicketFragment.createIntent(
                context,
                ticket as TicketWrapper,
                error = purchaseWrapper.error
            )
        }

        // When another app started this one, finishAffinity closes this activity and the ones
        // below it in the task that share its affinity, so back does not return to the purchase
        // flow.
        if (DataApplication.from(context).isStartedByThirdParty()) {
            AppGlobals.LOGGER.info(
                TAG,
                "Purchase from third part successful. Clearing stack with finishAffinity.",
                traceId = viewModel.purchase.traceId
            )
            startActivity(viewTicketIntent)
            activity.finishAffinity()
        } else {
            AppGlobals.LOGGER.info(TAG, "Purchase successful. Using TaskStackBuilder to view ticket.", traceId = viewModel.purchase.traceId)

            // The list of purchases is placed below the ticket screen, so back from the ticket
            // lands on the list.
            val builder = TaskStackBuilder.create(activity)
            builder.addNextIntent(
                ListPurchasesFragment.createIntent(activity)
            ).addNextIntent(viewTicketIntent).startActivities()
        }
    }
    //endregion

    //region Handle Responses from Controllers / Services
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.LOGGER.info(TAG, "Got activityResult requestCode $requestCode / resultCode: $resultCode", traceId = viewModel.purchase.traceId)
        // Request codes come from dialogs and screens started by this fragment and its
        // controllers. Unknown codes fall through to the base class.
        when (requestCode) {
            RC_ENTER_CARD_DATA -> onPaymentDataEntered(resultCode)
            RC_ENTER_THIRD_PART_CONFIRM -> onPaymentThirdPartConfirmed(resultCode)

            // Return value from authentication dialog
            3004 -> onAuthenticationDialogResult(resultCode, data)

            // The code used when the purchase summary could not be set up, so the screen is
            // closed.
            3060 -> {
                activity?.finish()
            }
            3064 -> {
                // Product unavailable: products and the ticket type's action group are reloaded,
                // and ConfirmPurchaseCallback3 receives the activity to act on.
                val context = context ?: return
                val activity = activity ?: return
                val dataList = listOf(
                    DataRequest(DataType.PRODUCTS),
                    DataRequest(DataType.ACTIONS, viewModel.purchase.details.ticketType.actionGroupId())
                )
                loadData(
                    dataList = dataList,
                    dm = getDataStoreManager(),
                    traceId = viewModel.purchase.traceId,
                    callback = ConfirmPurchaseCallback3(
                        context,
                        this,
                        activity,
                        dialogController.errors
                    )
                )
            }
            // This pairs with the 4020 snackbar checked in refreshMethodOfPayment. RESULT_OK
            // reloads the last used method.
            4020 -> {
                if (resultCode == Activity.RESULT_OK) {
                    view?.post {
                        setMethodOfPaymentAsLastUsed()
                    }
                }
            }
            // RESULT_OK refetches prices.
            4023 -> {
                if (resultCode == Activity.RESULT_OK) {
                    forceUpdatePrices()
                }
            }
            // RESULT_OK reopens the payment picker.
            4031 -> {
                if (resultCode == Activity.RESULT_OK) {
                    initPickPayment()
                }
            }
            4046 -> {
                if (resultCode == Activity.RESULT_OK) {
                    nextStepInPurchaseProcess()
                } else {
                    refreshNextBtn()
                }
            }
            // Unlike the other codes, this one ignores resultCode. It always resets the payment
            // session and reloads the last used method.
            4073 -> {
                context?.let {
                    UserAccount.resetPaymentSession(it)
                }
                view?.post {
                    setMethodOfPaymentAsLastUsed()
                }
            }
            // RESULT_OK runs the payment-limit load used when authentication is required.
            4093 -> {
                if (resultCode == Activity.RESULT_OK) {
                    handlePasswordRequested()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun onPaymentInputRequested(purchaseRequest: PaymentInputRequest) {
        // The request is stored before the context check, so it is kept in the view model even
        // when the fragment is detached.
        viewModel.purchase.paymentInput = purchaseRequest
        val context = context ?: return
        authController.hide()
        val methodOfPayment = viewModel.purchase.methodOfPayment ?: return
        when (methodOfPayment.formOfPayment()) {
            is CardPayment -> {
                val paymentUrl = purchaseRequest.url
                // Card input needs a URL. A null or blank URL is only logged, and no screen opens.
                // Otherwise the result returns through RC_ENTER_CARD_DATA to onPaymentDataEntered.
                if (paymentUrl == null || paymentUrl.isBlank()) {
                    AppGlobals.LOGGER.error(
                        TAG,
                        "Can not initialize payment input without a payment url",
                        null,
                        viewModel.purchase.traceId,
                        true
                    )
                    return
                }
                startActivityForResult(
                    PaymentInputFragment.createIntent(
                        context,
                        traceId = viewModel.purchase.traceId,
                        url = paymentUrl,
                        isVipps = false,
                        vippsDescription = null
                    ),
                    RC_ENTER_CARD_DATA
                )
            }
            is VippsPayment -> {
                AppGlobals.LOGGER.info(TAG, "URL to initialize Vipps: ${purchaseRequest.url}", traceId = viewModel.purchase.traceId)
                // The URL is opened with ACTION_VIEW, and the result returns through
                // RC_ENTER_THIRD_PART_CONFIRM. If no activity handles it,
                // ActivityNotFoundException leads to an error dialog that names the method of
                // payment.
                val uri = Uri.parse(purchaseRequest.url)
                val vippsIntent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivityForResult(vippsIntent, RC_ENTER_THIRD_PART_CONFIRM)
                } catch (e: ActivityNotFoundException) {
                    AppGlobals.LOGGER.log(
                        TAG,
                        "Init Vipps failed",
                        e,
                        traceId = viewModel.purchase.traceId
                    )
                    val msg = getString(R.string.dialog_third_part_not_avail_title,
                        methodOfPayment.displayName(context))
                    ErrorDialog.newInstance(
                        DialogInfo(
                            msg,
                            getString(R.string.dialog_third_part_not_avail_message),
                            getString(R.string.close),
                            null
                        )
                    ).show(this)
                }
            }
            is OtherPayment -> {
                // Needs no payment input
            }
            else -> {
                // A form of payment outside the listed types is only logged, and the flow stops
                // here.
                AppGlobals.LOGGER.error(
                    TAG,
                    "Unknown form of payment",
                    null,
                    viewModel.purchase.traceId,
                    true
                )
            }
        }
    }

    private fun onPaymentThirdPartConfirmed(resultCode: Int) {
        // On RESULT_OK the input is marked confirmed and the purchase is run again, but only while
        // a method of payment is still set. Any other result drops the input and stops observing
        // the worker.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.purchase.methodOfPayment?.let {
                viewModel.purchase.paymentInput?.let {
                    it.confirmed = true
                }
                nextStepInPurchaseProcess()
            }
        } else {
            viewModel.purchase.paymentInput = null
            context?.let {
                unobserveTicketWorker(it, Reason.THIRD_PARTY_CONFIRMED_FAILED)
            }
        }
    }

    private fun onPaymentDataEntered(resultCode: Int) {
        // On RESULT_OK the card input is marked confirmed and nextStepInPurchaseProcess runs
        // again. Otherwise the input is dropped, so a later attempt asks for new input.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.purchase.paymentInput?.let {
                it.confirmed = true
            }
            nextStepInPurchaseProcess()
        } else {
            viewModel.purchase.paymentInput = null
        }
    }

    /**
     * Result from the authentication dialog
     */
    private fun onAuthenticationDialogResult(resultCode: Int, data: Intent?) {
        // RESULT_OK stores the Credentials under extra "p" (null if absent) and continues the
        // purchase. resultCode 10 opens NewPasswordFragment for RESET_PASSWORD.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.purchase.credentials = data?.getParcelableExtraCompat(
                "p",
                Credentials::class.java
            )
            nextStepInPurchaseProcess()
        } else if (resultCode == 10) {
            val intent = NewPasswordFragment.createIntent(activity, NewPasswordReason.RESET_PASSWORD)
            resetPasswordResultLauncher.launch(intent)
        }
    }

    /**
     * Result from resetting the password
     */
    private val resetPasswordResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            activity != null
        ) {
            // Acts only on RESULT_OK while the fragment still has an activity.
            onRequestPasswordMissingPasswordResult(result.data)
        }
    }

    private fun onRequestPasswordMissingPasswordResult(data: Intent?) {
        // The "p" extra is required, and its absence throws IllegalStateException. After the
        // credentials are stored, payment methods are reloaded with callback step 3.
        viewModel.purchase.credentials = data?.getParcelableExtraCompat(
            "p",
            Credentials::class.java
        ) ?: throw IllegalStateException()
        loadMethodOfPaymentResetPassword()
    }

    private fun loadMethodOfPaymentResetPassword() {
        val context = context ?: return
        // Uses a default PaymentFilter with forced update. Callback step 3 continues after the
        // password reset.
        loadFilteredPaymentMethods(
            UpdateMode.FORCE_UPDATE,
            PaymentFilter(),
            getDataStoreManager(),
            viewModel.purchase.traceId,
            PurchaseStepCallback(
                context,
                this,
                dialogController,
                offlineSnackbarController,
                3
            )
        )
    }
    //endregion

    //region nextStepsInPurchaseProcess
    /**
     * Takes the purchase to its next step:
     * create a password, pick a method of payment or start the purchase
     */
    private fun nextStepInPurchaseProcess() {
        val context = context ?: return
        // Disables the next button first. From there the method takes exactly one step: password
        // creation, payment choice or purchase start.
        disableMethodOfPaymentBtn()
        // When TermsOfUse.isAccepted is false, 3 is stored under "TermsOfUse.AcceptedVersion". The
        // flow continues in both cases.
        if (!TermsOfUse.isAccepted(context)) {
            AppPreferences.from(context).storeInt(
                "TermsOfUse.AcceptedVersion",
                3
            )
        }
        // No password yet: let the user create one
        if (!UserAccount.hasPassword(context)) {
            // Without a password, NewPasswordFragment opens for NEW_PASSWORD_PRIMARY, and the
            // result goes to onNewPasswordEnteredResult.
            val intent = NewPasswordFragment.createIntent(
                activity,
                reason = NewPasswordReason.NEW_PASSWORD_PRIMARY
            )
            newPasswordResultLauncher.launch(intent)
            return
        }
        // No method of payment picked yet
        if (viewModel.purchase.methodOfPayment == null) {
            // Without a method of payment the picker opens instead. Once a password and a method
            // exist, startPurchase runs with StartPurchaseCallback.
            initPickPayment()
            return
        }
        // Start the purchase
        startPurchase(
            getDataStoreManager(),
            viewModel.purchase.traceId,
            StartPurchaseCallback(
                context,
                this,
                dialogController,
                offlineSnackbarController
            )
        )
    }

    private fun onNewPasswordEnteredResult(data: Intent?) {
        // With a "p" extra, the credentials are stored and payment methods are reloaded. Otherwise
        // the next step is retried, which now finds the password.
        if (data != null && data.hasExtra("p")) {
            onRequestPasswordMissingPasswordResult(data)
        } else {
            nextStepInPurchaseProcess()
        }
    }

    /**
     * The launcher is registered in a property initializer, that is, at fragment construction,
     * which satisfies the rule that registerForActivityResult is called before the fragment is
     * created.
     */
    private val newPasswordResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onNewPasswordEnteredResult(result.data)
        }
    }

    private fun initPickPayment() {
        if (!isFragmentReady) return
        val context = context ?: return
        // Loads payment methods with forced update, and callback step 2 receives them.
        loadPaymentMethods(
            UpdateMode.FORCE_UPDATE,
            getDataStoreManager(),
            viewModel.purchase.traceId,
            PurchaseStepCallback(
                context,
                this,
                dialogController,
                offlineSnackbarController,
                2
            )
        )
    }

    private fun forceUpdatePrices() {
        // Without a priceBasis there is nothing to price. A missing product, or a null result from
        // createPriceRequest, also skips the request. Callback step 0 handles the new prices.
        if (viewModel.purchase.details.priceBasis == null) {
            return
        }
        if (!isFragmentReady) return
        val context = context ?: return
        viewModel.purchase.details.product?.createPriceRequest(
            viewModel.purchase.details
        )?.let {
            updatePrices(
                it,
                getDataStoreManager(),
                viewModel.purchase.traceId,
                PurchaseStepCallback(
                    context,
                    this,
                    dialogController,
                    offlineSnackbarController,
                    0
                )
            )
        }
    }

    fun onDatePicked(selectedDate: LocalDate) {
        // Keeps the time of day and changes only the date. Example: validFrom at 14:30, and
        // picking another day gives that day at 14:30. Picking the same day changes nothing and
        // sends no price request.
        val newValidFrom = LocalDateTime.of(selectedDate, viewModel.purchase.details.validFrom().toLocalTime())
        if (viewModel.purchase.details.validFrom() != newValidFrom) {
            viewModel.purchase.details.chosenValidFrom = newValidFrom
            refreshDatePnl()
            refreshTimePnl()
            forceUpdatePrices()
        }
    }

    private fun onPickStartTimeDialogResult(hour: Int, minute: Int) {
        // Keeps the date and changes the time. Example: the clock reads 10:00 and the user picks
        // 10:01 today. That is earlier than 10:02, so the time becomes earliestValidFrom's time on
        // that date.
        val newValidFrom = LocalDateTime.of(
            viewModel.purchase.details.validFrom().toLocalDate(),
            LocalTime.of(hour, minute)
        )
        if (viewModel.purchase.details.validFrom() != newValidFrom) {
            viewModel.purchase.details.chosenValidFrom = newValidFrom
            // Start time can not be before now!
            val now = AppClock.now().plusMinutes(2)
            if (viewModel.purchase.details.validFrom().isEarlierThan(now)) {
                viewModel.purchase.details.chosenValidFrom = LocalDateTime.of(
                    viewModel.purchase.details.validFrom().toLocalDate(),
                    viewModel.purchase.details.earliestValidFrom().toLocalTime()
                )
            }
            // The date is redrawn too, because the clamp above can also change what
            // earliestValidFrom yields for the panel.
            refreshDatePnl()
            refreshTimePnl()
            forceUpdatePrices()
        }
    }

    private fun onPickDate() {
        // Without product settings there is no validity range, so no picker opens.
        val calCfg = viewModel.purchase.details.settings ?: return

        // The range from validityRange limits the dates the picker offers, and onDatePicked
        // receives the chosen date.
        val max = calCfg.validityRange(
            viewModel.purchase.details.earliestValidFrom(),
            viewModel.purchase.details.latestValidFrom()
        )
        showDatePicker(
            fragmentContract = this,
            validFrom = viewModel.purchase.details.validFrom(),
            maxDate = max,
            callback = ::onDatePicked
        )
    }

    private fun onPickTime() {
        val context = context ?: return
        val calCfg = viewModel.purchase.details.settings ?: return
        val max = calCfg.validityRange(
            viewModel.purchase.details.earliestValidFrom(),
            viewModel.purchase.details.latestValidFrom()
        )
        // The picker gets the current validFrom and the same validity range as the date picker.
        StartTimePickerDialog.newInstance(
            viewModel.purchase.details.validFrom(),
            max,
            context,
            onTimeSetListener
        ).showIn(this)
    }

    /**
     * Kept in a property so onResume can hand it to a StartTimePickerDialog that is still showing.
     * Seconds are ignored.
     */
    private val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, second ->
                onPickStartTimeDialogResult(hourOfDay, minute)
    }
    //endregion

    //region Select Payment Bottom Sheet Events
    fun showPickNewPaymentBottomSheet() {
        if (!isFragmentReady) return
        // Opens the sheet for adding a new method of payment. It returns early when the fragment
        // is not ready.
        AddPaymentBottomSheet.newInstance(PaymentFilter(true, true)).present(this)
    }

    fun showPickPaymentMethodBottomFragment(list: List<PaymentReference>) {
        if (!isFragmentReady) return
        // Lists the existing payment references for the user to choose from.
        PickPaymentFragment2.newInstance(list).showSheet(this)
    }

    private fun onUserPickedFormOfPayment(methodOfPayment: MethodOfPayment) {
        if (!isFragmentReady) return
        // Posted to the view's queue. A new method clears any payment input made for the previous
        // one, then the panel and button are redrawn.
        view?.post {
            viewModel.purchase.methodOfPayment = methodOfPayment
            // A new method of payment needs new payment input
            viewModel.purchase.paymentInput = null
            refreshMethodOfPayment()
            refreshNextBtn()
        }
    }

    /**
     * Handle events bubbled up from payment fragment
     */
    fun onPaymentBottomFragmentEvent(paymentBottomFragmentEvent: PaymentBottomFragmentEvent) {
        // A PaymentDataEvent carries the chosen method. A PaymentSingletonEvent switches to the
        // add-payment sheet. Other events are ignored.
        when (paymentBottomFragmentEvent) {
            is PaymentDataEvent -> onUserPickedFormOfPayment(paymentBottomFragmentEvent.payload)
            is PaymentSingletonEvent -> showPickNewPaymentBottomSheet()
            else -> {
                // Do nothing
            }
        }
    }
    //endregion

    //region onOptionsItemSelected
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up from a TicketMachineProduct purchase rebuilds a stack with the purchase list below a
        // refreshed ticket machine screen. Other products just finish the activity.
        val context = context ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                if (viewModel.purchase.details.product is TicketMachineProduct) {
                    val intent = TicketMachineFragment
                        .createIntent(context, viewModel.purchase.details, refreshProducts = true)
                    val builder = TaskStackBuilder.create(requireActivity())
                    builder
                        .addNextIntent(ListPurchasesFragment.createIntent(context))
                        .addNextIntent(intent)
                        .startActivities()
                } else {
                    activity?.finish()
                }

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    //region TicketWorker
    fun startTicketPurchaseWorker(intent: Intent?) {
        val activity = activity
        if (activity != null && intent != null) {
            // Nothing happens when the activity or intent is null. A trace id from extra "t" is
            // reused, and otherwise a new one is created.
            val traceId = intent.getStringExtra("t")?.let { TraceId(it) } ?: TraceId.create()
            val inputData = Data.Builder()
            inputData.putString("t", traceId.value)
            inputData.putString(
                PurchaseOrder.EXTRA_KEY,
                intent.extras?.getString(PurchaseOrder.EXTRA_KEY)
            )
            val bundle = intent.extras?.getBundle("d")
            // Without bundle "d" the worker is not queued, and only a warning is logged.
            if (bundle == null) {
                AppGlobals.LOGGER.warn(TAG, "Received null bundle in intent $intent", traceId = traceId)
                return
            }
            val bundleWithId: BundleWithId = WrappedBundle(bundle)
            // WorkManager Data holds only primitive values and strings, not Bundles. The bundle is
            // therefore pushed to BundleRegistry, and only its UUID string goes into the input
            // under "d".
            BundleRegistry.push(bundleWithId)
            AppGlobals.LOGGER.info(
                TAG,
                "Created and pushed ${bundle.javaClass.simpleName} BundleWithId ${bundleWithId.id}",
                traceId = traceId
            )
            inputData.putString("d", bundleWithId.id.toString())
            // The network constraint keeps the worker from starting until a connection exists.
            val request = OneTimeWorkRequest.Builder(TicketWorker::class.java)
                .setInputData(inputData.build())
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // Results come back through onChanged for as long as this fragment observes the
            // TicketWorker tag.
            WorkManager.getInstance(activity).enqueue(request)
        }
    }
    //endregion

    companion object {
        const val TAG = "ConfirmPurchaseFragment"
        /**
         * Message received while the fragment was detached
         */
        private var unhandledMessage: ServiceMessage? = null

        /**
         * These codes route card-input and third-party results in onActivityResult.
         */
        const val RC_ENTER_CARD_DATA = 2015
        const val RC_ENTER_THIRD_PART_CONFIRM = 2020
    }
}
