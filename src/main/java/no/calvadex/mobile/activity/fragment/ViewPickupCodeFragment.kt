/*
 * Shows the details screen for one pickup code. The code's wrapper comes from the hosting
 * activity's intent and is cached. A view-model observer, started once the view exists, keeps the
 * card and details view current. User actions (cancel, delete, repeat purchase, receipt, share)
 * open dialogs or other screens; onActivityResult routes their outcomes by request code and then
 * starts request tasks, handing them callback objects that hold this fragment and its dialog and
 * offline-snackbar controllers. Those controllers are assigned in onCreate, so they exist before
 * the view callbacks, the observer or any callback reads them.
 */
package no.calvadex.mobile.activity.fragment

import account.AccountStore
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import base.ToolbarActivity
import common.TraceIds
import config.AppConfig
import controllers.DialogController
import app.fragment.controller.OfflineSnackbarController
import dialogfactory.Dialogs
import dialogfactory.FragmentActions
import dialogs.DialogContent
import dialogs.OnEmailEnteredListener
import formatting.DateFormatter
import fragments.FragmentExtensions
import insets.InsetsHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.temporal.ChronoUnit
import logs.Logging
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.ListInvalidPurchasesActivity
import no.calvadex.mobile.broadcastreceiver.ShareBroadcastReceiver
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.ViewPickupCodeFragmentBinding
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel
import panels.PanelButton
import pickup.PickupCodeWrapper
import requests.RequestRunner
import settings.PhoneNumberSettings
import shared.DateTimes
import app.ticket2.TrimmedText as EmailInput
import shared.ErrorActions
import status.PickupCodeState
import status.PickupCodeStatus
import strings.StringFormatter
import tickets.CancelPickupCodeTask
import tickets.LoadPickupCodeButtonsTask
import tickets.PurchaseSource
import tickets.ReceiptSender
import tickets.RepeatPurchaseRequest
import toolbar.ToolbarTitles
import views.ViewHelpers
import app.pickup.StatusColor
import no.calvadex.mobile.view.module.buildValidityText
import no.calvadex.mobile.view.module.color

class ViewPickupCodeFragment : FragmentControllerBase(R.layout.view_pickup_code_fragment) {
    companion object {
        /**
         * Intent-extra key under which an AppException to be shown on opening is expected.
         */
        private const val SERVICE_EXCEPTION = "serviceException"
        /**
         * Boolean intent extra. When it is true, redraw opens the share sheet once and then
         * removes the extra, so later redraws do not reopen it.
         */
        private const val SHARE_PICKUP_CODE = "spc"
        @JvmField
        val TAG: String = ViewPickupCodeFragment::class.java.name
    }
    /**
     * Set by setPcw, or filled lazily by the pcw getter from the activity intent. It stays null
     * until one of those runs.
     */
    private var cachedPcw: PickupCodeWrapper? = null
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialogController: DialogController
    /**
     * Only usable while the view exists, which is why redraw and the click handlers check
     * FragmentExtensions.isViewAlive first.
     */
    val binding: ViewPickupCodeFragmentBinding by FragmentExtensions.viewBinding(this, PickupCodeBinder)

    val viewPickupCodeViewModel: ViewPickupCodeViewModel by viewModels()
    /**
     * Returns the cached wrapper, or builds one from the intent's bundle extra and caches it. If
     * the activity is gone or the bundle is missing, it throws IllegalStateException, and so does
     * every method below that reads pcw.
     */
    private val pcw: PickupCodeWrapper
        get() {
            cachedPcw?.let {
                return it
            }
            val bundle = activity?.intent?.getBundleExtra(PickupCodeWrapper.bundleKey())
            if (bundle != null) {
                val pcw = PickupCodeWrapper(bundle)
                cachedPcw = pcw
                return pcw
            }
            throw IllegalStateException()
        }

    /**
     * Writes the wrapper both to the cache and back into the activity intent. A new instance of
     * this fragment, whose cache starts empty, then reads the updated code instead of the one it
     * was opened with.
     */
    fun setPcw(pcw: PickupCodeWrapper) {
        cachedPcw = pcw
        activity?.intent?.putExtra(PickupCodeWrapper.bundleKey(), pcw.toBundle())
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A cancelled result or a missing email bundle sends nothing.
     */
    private val emailRegistrationResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getBundleExtra(EmailInput.bundleKey())?.let {
                sendReceipt(EmailInput(it))
            }
        }
    }

    /**
     * Kept in a field so that onResume can reattach the same listener to an email dialog the
     * fragment manager has recreated.
     */
    private val onInputEmailDialogListener = OnEmailEnteredListener { enteredEmail ->
        sendReceipt(enteredEmail)
    }
    /**
     * Assigned in onCreate alongside dialogController and passed to every callback object below.
     */
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * The "pickup_code_ref" string extra takes priority over the wrapper's reference. It falls
     * back to pcw only when that extra is absent, and returns without observing when the fragment
     * is detached.
     */
    internal fun addDbObserver(isNodeIdSet: Boolean = false, isTicketStatusSet: Boolean = false) {
        val context = context ?: return
        val pickupCodeReference = activity?.intent?.getStringExtra("pickup_code_ref") ?: pcw.pickupCode.reference
        viewPickupCodeViewModel.observePickupCode(fragmentTraceId, PickupCodeObserver(context, this@ViewPickupCodeFragment, isTicketStatusSet, pickupCodeReference, dialogController, offlineSnackbarController), isNodeIdSet, pickupCodeReference)
    }

    /**
     * Result arrives through onInputEmailDialogListener, which calls sendReceipt with the entered
     * address.
     */
    private fun displayInputEmailDialog() {
        val context = context ?: return
        val prompt = DialogContent(getString(R.string.send_receipt_singular), getString(R.string.dialog_enter_email_message_view_ticket), getString(R.string.send_cap), getString(R.string.cancel))
        val dialog = FragmentActions.createInputEmailDialog(prompt, AccountStore.get(context), false)
        dialog.setListener(onInputEmailDialogListener)
        dialog.show(this@ViewPickupCodeFragment)
    }

    /**
     * Only a MessageCodeException under the "serviceException" key produces a dialog; any other
     * AppException is ignored. The code "EMAIL_BLOCKED" shows the error dialog with request code
     * 3045; every other code uses 0.
     */
    private fun handleIntentExceptions(bundle: Bundle) {
        val context = context ?: return
        if (bundle.containsKey("serviceException")) {
            val exception = bundle.getParcelable<AppException>("serviceException")
            if (exception is MessageCodeException) {
                val requestCode = if (exception.messageCode == "EMAIL_BLOCKED") 3045 else 0
                val context1 = exception.toDialogContent(context)
                val string = getString(R.string.close)
                Dialogs.error(DialogContent.withButton(context1, string)).show(this@ViewPickupCodeFragment, requestCode)
            }
        }
    }

    fun handleSystemException(exception: ServerException) {
        dialogController.showError(exception, action = ErrorActions.DEFAULT)
    }

    /**
     * Finishes the activity whenever it is attached. If the activity is the task root, it first
     * opens a list so the user does not leave the app. A CANCELLED or DELIVERED code goes to the
     * invalid-purchases list; any other status goes to the purchases list.
     */
    fun navigateUp() {
        activity?.let { activity ->
            if (activity.isTaskRoot) {
                if (pcw.pickupCode.status == PickupCodeStatus.CANCELLED || pcw.pickupCode.status == PickupCodeStatus.DELIVERED) {
                    val toListInvalidPurchasesIntent = Intent(activity, ListInvalidPurchasesActivity::class.java)
                    startActivity(toListInvalidPurchasesIntent)
                } else {
                    val intent = ListPurchasesFragment.newIntent(activity)
                    startActivity(intent)
                }
            }
            activity.finish()
        }
    }

    /**
     * Request code 3037 comes back to onActivityResult, which calls onCancelConfirmed only on
     * RESULT_OK.
     */
    fun onCancelClick() {
        if (FragmentExtensions.isViewAlive(this)) {
            Dialogs.confirm(DialogContent(getString(R.string.dialog_cancelTicket_title), getString(R.string.dialog_cancelTicket_message), getString(R.string.confirm), getString(R.string.close))).show(this@ViewPickupCodeFragment, 3037)
        }
    }

    /**
     * Uses the trace id created for that activity result, and passes the spinner text to the
     * callback shown while the cancel task runs.
     */
    private fun onCancelConfirmed(traceId: TraceId) {
        val context = context ?: return
        val pcw = pcw
        val dataStoreManager = dataStoreManager
        val string = getString(R.string.dialog_cancelTicket_spinner)
        RequestRunner.run(dataStoreManager, traceId, FragmentEventCallback(context, this@ViewPickupCodeFragment, dialogController, offlineSnackbarController, string), CancelPickupCodeTask(pcw, dataStoreManager, traceId, null))
    }

    /**
     * Request code 3038 has no case of its own in onActivityResult, so its result falls to the
     * else branch and goes to super.
     */
    private fun onDeleteClick() {
        if (FragmentExtensions.isViewAlive(this)) {
            Dialogs.confirm(DialogContent(getString(R.string.delete), getString(R.string.confirm_delete_ticket_singular), getString(R.string.confirm), getString(R.string.close))).show(this@ViewPickupCodeFragment, 3038)
        }
    }

    /**
     * Without a stored email, the registration screen is launched and its result returns through
     * emailRegistrationResultLauncher. Otherwise the user types an address into the input dialog.
     */
    fun onReceiptClicked() {
        val context = context ?: return
        val loginDetailsList = AccountStore.get(context)
        if (loginDetailsList.email == null) {
            val intent = EmailRegistrationFragment.newIntent(context, true)
            emailRegistrationResultLauncher.launch(intent, null)
        } else {
            displayInputEmailDialog()
        }
    }

    /**
     * Also reached from onActivityResult when request 4048 returns RESULT_OK.
     */
    fun onRepeatPurchaseClick() {
        if (FragmentExtensions.isViewAlive(this)) {
            val context = context ?: return
            val repeatPurchaseRequest = RepeatPurchaseRequest(pcw, PurchaseSource.DETAILS_PAGE)
            val dataStoreManager = dataStoreManager
            FragmentActions.repeatPurchase(repeatPurchaseRequest, dataStoreManager, fragmentTraceId, FragmentResultHandler(context, this@ViewPickupCodeFragment, dialogController, offlineSnackbarController))
        }
    }

    fun onShareClick() {
        if (FragmentExtensions.isViewAlive(this)) {
            showSharePickupCode()
        }
    }

    /**
     * Text is filled first. The buttons come from an asynchronous task, then the toolbar title and
     * details view (bound with 0L) follow. The options menu is invalidated so it reflects the
     * current code before a pending share request is served.
     */
    fun redraw() {
        if (!FragmentExtensions.isViewAlive(this)) {
            return
        }
        setupPickupCodeCardText()
        setupPickupCodeCardButtons()
        updateToolbarTitle(pcw)
        val pcwDetailsView = binding.purchaseDetailsView
        pcwDetailsView.bind(pcw, 0L)
        activity?.invalidateOptionsMenu()
        if (activity?.intent?.getBooleanExtra(SHARE_PICKUP_CODE, false) == true) {
            showSharePickupCode()
            activity?.intent?.removeExtra(SHARE_PICKUP_CODE)
        }
    }

    /**
     * The receipt covers just this one code, as a single-element list. updatePickUpCode builds its
     * ReceiptLoader with 1 where this one passes 0.
     */
    private fun sendReceipt(emailSettings: EmailInput) {
        val context = context ?: return
        val dataStoreManager = dataStoreManager
        val traceId = fragmentTraceId
        val pickupCodes = listOf(pcw)
        val bundle = emailSettings.toBundle()
        ReceiptSender.send(dataStoreManager, traceId, emailSettings, pickupCodes, ReceiptLoader(context, this@ViewPickupCodeFragment, dialogController, offlineSnackbarController, bundle, 0))
    }

    /**
     * The buttons are produced by LoadPickupCodeButtonsTask and delivered through
     * FragmentCallback, built with 3, rather than being set directly here.
     */
    private fun setupPickupCodeCardButtons() {
        val context = context ?: return
        val pcw = pcw
        val dataStoreManager = dataStoreManager
        val traceId = fragmentTraceId
        RequestRunner.run(dataStoreManager, traceId, FragmentCallback(context, this@ViewPickupCodeFragment, 3), LoadPickupCodeButtonsTask(pcw, dataStoreManager, traceId, null))
    }

    /**
     * requireViewById throws if any of these five ids is missing from the card layout.
     */
    private fun setupPickupCodeCardText() {
        val context = context ?: return
        val binding = binding
        val status = binding.pickupCodeCard.requireViewById<TextView>(R.id.status_txt)
        val textView1 = binding.pickupCodeCard.requireViewById<TextView>(R.id.passengers_txt)
        val textView2 = binding.pickupCodeCard.requireViewById<TextView>(R.id.zone_label_txt)
        val textView3 = binding.pickupCodeCard.requireViewById<TextView>(R.id.zone_txt)
        val textView4 = binding.pickupCodeCard.requireViewById<TextView>(R.id.pickup_code_txt)
        // Label and background colour both come from currentStatus(), which is evaluated once for
        // each.
        with(status) {
            text = pcw.currentStatus().label
            setBackgroundColor(context.getColor(pcw.currentStatus().colorRes))
        }
        with(textView1) {
            val string = pcw.passengersText()
            text = string
        }
        // Called with false. The returned label and zones fill two separate text views.
        val zoneDisplayInfo = pcw.zoneInfo(context, false)
        with(textView2) {
            val string = zoneDisplayInfo.label
            text = string
        }
        with(textView3) {
            // The zone collection is turned into text first, and that text is passed to
            // StringFormatter.formatZones.
            val zoneStr = zoneDisplayInfo.zones.toString()
            val string = StringFormatter.formatZones(zoneStr)
            text = string
        }
        with(textView4) {
            val string = pcw.pickupCode.code
            text = string
        }
    }

    /**
     * The panel is shown only when there is no phone number and the prompt has not been dismissed.
     * For example, no number and not dismissed means visible; having a number or having dismissed
     * the prompt means gone. onResume re-runs this, so the panel updates after returning from
     * phone registration.
     */
    private fun setupRegistrationCard(view: View) {
        val hasPhoneNumber = AppConfig.phoneNumberSettings.hasPhoneNumber(view.context)
        val skipVal = PhoneNumberSettings.isPromptDismissed(view.context)
        val shouldShowPhoneWarning = !hasPhoneNumber && !skipVal
        val panel = view.requireViewById<CardNotificationPanel>(R.id.card_pnl)
        if (shouldShowPhoneWarning) {
            panel.visibility = View.VISIBLE
            panel.setIcon(R.drawable.ic_phone)
            val shortMessage = getString(R.string.add_phone_number)
            panel.setCompactText(shortMessage)
            val title = getString(R.string.add_phone_number)
            panel.setTitle(title)
            val message = getString(R.string.add_phone_number_info)
            panel.setMessage(message)
            val okButtonText = getString(R.string.add)
            val okAction = PanelButton(okButtonText) {
                val intent = PhoneRegistrationIntents.create(view.context)
                startActivity(intent)
            }
            val dontShowAgainButtonText = getString(R.string.dont_show_again)
            // Stores the dismissal so later calls keep the panel hidden, and hides it immediately.
            val dontShowAgainAction = PanelButton(dontShowAgainButtonText) {
                PhoneNumberSettings.setPromptDismissed(requireContext(), true)
                panel.visibility = View.GONE
            }
            panel.a(okAction, dontShowAgainAction)
            return
        }
        panel.visibility = View.GONE
    }

    private fun showSharePickupCode() {
        val context = context ?: return
        // Renders the launcher icon into a file so the share sheet can show it as a preview
        val filePath = if (Build.VERSION.SDK_INT >= 29) {
            val background = R.color.ic_launcher_background
            val launchIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
            launchIcon?.let { drawable ->
                try {
                    val startTime = SystemClock.elapsedRealtime()
                    // Bitmap size is the drawable's intrinsic size. RGB_565 has no alpha channel,
                    // which is why the background colour is painted before the icon.
                    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.RGB_565)
                    val logoCanvas = Canvas(bitmap)
                    background?.let {
                        logoCanvas.drawColor(context.getColor(it))
                    }
                    drawable.setBounds(0, 0, logoCanvas.width, logoCanvas.height)
                    drawable.draw(logoCanvas)
                    // Lives under the app's files directory in a "share" folder. mkdir creates
                    // only that one level.
                    val cacheDir = File(context.filesDir, "share")
                    if (!cacheDir.exists()) cacheDir.mkdir()
                    // The same file name is reused on every share. createNewFile does nothing when
                    // the file exists, and FileOutputStream overwrites its contents.
                    val fileToShare = File(cacheDir, "logo" + ".webp")
                    fileToShare.createNewFile()
                    val stream = ByteArrayOutputStream()
                    // Encoded to memory at quality 100 first, then written to the file in one
                    // call.
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
                    val byteArray = stream.toByteArray()
                    FileOutputStream(fileToShare).use {
                        it.write(byteArray)
                        it.flush()
                    }
                    val endTime = SystemClock.elapsedRealtime()
                    val totalTime = endTime - startTime
                    Logging.logger.debug("lc.h0", "Created file from drawable in $totalTime ms")
                    fileToShare
                } catch (ex: Exception) {
                    Logging.logger.error("lc.h0", "Failed to create file from drawable.", ex)
                    null
                }
            }
        } else {
            null
        }

        val uri = filePath?.let {
            try {
                // The authority must match the app's declared FileProvider; if it does not, this
                // throws, and the share again falls back to text only.
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
            } catch (ex: Exception) {
                Logging.logger.report(TAG, "Error getting uri for file.", ex, traceId = fragmentTraceId)
                null
            }
        }

        // Expiry is taken as 21 days after purchase; for example, a code bought on the 1st at
        // 10:00 runs until the 22nd at 10:00. ChronoUnit.DAYS.until counts whole days and
        // truncates, so the +1 makes 20.5 days left show as 21 and under one day show as 1.
        val validToDateTime = DateTimes.toLocalDateTime(pcw.purchasedAt()).plusDays(21L)
        val formattedValidToLocalDateTime = DateFormatter.format(validToDateTime, context, showTime = false, absoluteDays = true, prefixSoon = true)
        val daysLeftUntilExpire = DateTimes.now().until(validToDateTime, ChronoUnit.DAYS) + 1
        // Arguments fill the resend_message format in this order: title, owner, app name, code,
        // days left, formatted end date.
        val messageText = getString(R.string.resend_message, pcw.pickupCode.title, getString(R.string.app_owner), getString(R.string.app_name), pcw.pickupCode.code, daysLeftUntilExpire, formattedValidToLocalDateTime)
        // Passed to the chooser as its IntentSender, so the system notifies ShareBroadcastReceiver
        // when the user picks a share target.
        val shareReceiver = PendingIntent.getBroadcast(context, 0, Intent(context, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, messageText)
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, pcw.pickupCode.title)
            // The clip data and read grant let the chosen app open the content URI for the
            // preview. Without a URI the intent carries text only.
            if (uri != null) {
                clipData = ClipData.newUri(context.contentResolver, context.getString(R.string.app_name), uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }

        startActivity(Intent.createChooser(shareIntent, null, shareReceiver.intentSender))
    }

    /**
     * Only a code whose status maps to PickupCodeState.UNUSED triggers a refresh; any other state
     * is left as is.
     */
    fun updatePickUpCode(updatedPickUpCode: PickupCodeWrapper) {
        val context = context ?: return
        val resolution = PickupCodeState.from(updatedPickUpCode.currentStatus())
        if (resolution == PickupCodeState.UNUSED) {
            viewPickupCodeViewModel.refreshPickupCode(fragmentTraceId, ReceiptLoader(context, this, dialogController, offlineSnackbarController, updatedPickUpCode.toBundle(), 1), updatedPickUpCode.pickupCode.reference)
        }
    }

    /**
     * Does nothing unless the host is a ToolbarActivity.
     */
    private fun updateToolbarTitle(pickupCodeWrapper: PickupCodeWrapper) {
        val activity = activity as? ToolbarActivity ?: return
        ToolbarTitles.setTitle(activity, pickupCodeWrapper.pickupCode.title, true)
    }

    /**
     * Every result gets a fresh trace id. 4053 and 3030 act whatever the result code. 4 and 4007
     * both send a receipt but read the email bundle from different keys. Unlisted codes go to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val traceId = TraceIds.create()
        Logging.logger.info(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", traceId = traceId)
        when (requestCode) {
            4048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onRepeatPurchaseClick()
                }
            }

            4053 -> {
                data?.getBundleExtra(PickupCodeWrapper.bundleKey())?.let {
                    updatePickUpCode(PickupCodeWrapper(it))
                }
            }

            3030 -> {
                navigateUp()
            }

            4 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getBundleExtra(EmailInput.bundleKey())?.let {
                        sendReceipt(EmailInput(it))
                    }
                }
            }

            4007 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getBundleExtra("returnPackage")?.let {
                        sendReceipt(EmailInput(it))
                    }
                }
            }

            3037 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onCancelConfirmed(traceId)
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Both lateinit controllers are assigned here. addDbObserver and the action handlers pass them
     * into callbacks and assume they are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(DialogController(this, dataStoreManager, fragmentTraceId))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    /**
     * Not an override, so the host must forward key events itself. Returning true tells it the
     * back key was consumed after navigateUp.
     */
    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateUp()
            return true
        }
        return false
    }

    /**
     * A dialog restored by the fragment manager does not get its listener back, so it is
     * reattached here. The registration card is also recomputed on each resume.
     */
    override fun onResume() {
        super.onResume()

        FragmentActions.findInputEmailDialog(parentFragmentManager)?.also {
            it.setListener(onInputEmailDialogListener)
        }

        view?.let { view ->
            setupRegistrationCard(view)
        }
    }

    /**
     * The intent's exception is shown before the observer starts. The details view gets its
     * layout, scroll view, host activity and action listener before addDbObserver can trigger a
     * redraw that binds it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutInflater.let { inflater ->
            arrayOf(view.findViewById<View>(R.id.pickup_code_txt) as TextView).let { textViews ->
                ViewHelpers.applyTextStyle(inflater, textViews)
            }
        }

        activity?.intent?.extras?.also { bundle ->
            handleIntentExceptions(bundle)
        }

        binding.layoutRoot.also { aniView ->
            InsetsHelper.applyInsets(aniView)
        }

        activity?.let { activity ->
            binding.purchaseDetailsView.also {
                val action = ViewPickupCodeAction(this@ViewPickupCodeFragment, 0)
                it.layoutRoot = binding.layoutRoot
                it.scrollView = binding.scrollViewExt
                it.hostActivity = activity
                it.actionListener = action
            }
        }
        // Passes isTicketStatusSet = true and leaves isNodeIdSet at its default, false.
        addDbObserver(isTicketStatusSet = true)
    }

    /** The code's status line: its label and banner colour (as the Tickets tab's rows show them). */
    private fun PickupCodeWrapper.currentStatus(): PickupCodeDisplayStatus =
        PickupCodeDisplayStatus(displayStatus(), buildValidityText(requireContext(), false), StatusColor.fromStatus(displayStatus()).color)
}
