/*
 * Takes a pickup code from the user or from the launching intent, checks it with the server and
 * downloads the ticket it names. The Next button is enabled only for a 9-character code with no
 * error shown. A click or an intent extra starts validatePickupCodeAndDownloadTicket, which runs
 * PickupCodeSummaryCoroutine with a FragmentCallback2. The public downloadAndShowTicket records
 * acceptance of the terms and makes sure a password exists, launching NewPasswordFragment for a
 * result first if needed, which then restarts validation. It then shows a waiting dialog and runs
 * ConfirmPickupCodeCoroutine. handleGetPickupCodeDetailsResponseCode lets a response handler put
 * code-specific errors onto the input field.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.countdown.UnderlineLinkSpan
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.payment2.TicketService
import app.pickup2.ConfirmPickupCodeCoroutine
import app.pickup2.PickupCodeSummaryCoroutine
import app.products.model.IconType
import app.ticket2.FeatureFlags
import app.ticket2.TextAndMessage
import app.service.Logger2
import app.util.KeyUtils
import instance.BackupSupport
import instance.NetworkSettings
import instance.PreferencesHolder
import messages.MessageCode
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.ListRestoreActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import requests.launchRequest
import extensions.fragmentDelegate
import extensions.isFragmentReady
import extensions.putIntPref
import app.ticket.InputActionListener

class EnterPickupCodeFragment : FragmentControllerBase(R.layout.enter_pickup_code_fragment) {
    private val binding by fragmentDelegate(EnterPickupCodeFragmentBinder.INSTANCE)

    /**
     * Controller for handling FragmentTraceId and errors
     */
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. When the new-password screen returns RESULT_OK, the flow restarts
     * from the summary step and uses the code currently in the input.
     */
    private val newPasswordResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            validatePickupCodeAndDownloadTicket()
        }
    }

    /**
     * The controllers are added before super.onCreate, so they are already registered when the
     * base class runs its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(
            ErrorDialogController(
                this, dataStoreManager,
                fragmentTraceId
            )
        )
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickupCodeInput()
        binding.nextButton.setOnClickListener { onNextBtnClick() }
        setupDownloadFromPreviousAppPanel()
        setupInstanceName()
    }

    /**
     * The restored input may already hold a full code, so the button state is recomputed once the
     * view state is back.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        updateNextBtn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(
            TAG,
            "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode,
            true
        )
        // Only request code 4044 with RESULT_OK retries the download; every other request code is
        // passed to super, and the call is logged first.
        if (requestCode == 4044) {
            if (resultCode == Activity.RESULT_OK) {
                //Try to download again.
                validatePickupCodeAndDownloadTicket()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The intent is checked on every resume, and handlePickupCode removes the extra once it is
     * used, so the same code is not submitted twice.
     */
    override fun onResume() {
        super.onResume()
        val activity: Activity? = activity
        if (activity != null && activity.intent != null) {
            handlePickupCode(activity.intent)
        }
    }

    /**
     * Focus is moved to a hidden view before the keyboard is hidden, so the input loses focus
     * before validation starts.
     */
    internal fun onNextBtnClick() {
        if (!isFragmentReady()) return

        // Move the focus away from the input
        binding.hiddenFocusView.requestFocus()
        binding.pickupCodeInput.hideKeyboard()
        validatePickupCodeAndDownloadTicket()
    }

    private fun setupPickupCodeInput() {
        // The entered text is not used: any edit clears a shown error and re-evaluates the Next
        // button.
        binding.pickupCodeInput.textChangedListener = InputActionListener { pickupCode ->
            updateDownloadCodeErrorMessage(null)
            updateNextBtn()
        }
    }

    private fun setupDownloadFromPreviousAppPanel() {
        val context = context ?: return
        // The icon is chosen by IconType id 190; if no type has that id, the button gets no left
        // icon.
        val iconType =
            IconType.values().firstOrNull { it.id == 190 }
        val icon : Drawable? =
            if (iconType != null) {
                ContextCompat.getDrawable(
                    context,
                    iconType.iconRes
                )
            } else null
        binding.downloadFromPreviousAppButton.setLeftIcon(icon)
        binding.downloadFromPreviousAppButton.setOnClickListener {
            startActivity(Intent(context, ListRestoreActivity::class.java))
        }
    }

    private fun setupInstanceName() {
        // A missing context also gives an empty app id, which selects the template without an id.
        val appId = context?.let { BackupSupport.getAppId(it) } ?: ""
        val linkText = binding.callCsLinkText
        if (appId.isEmpty()) {
            linkText.text = getString(
                R.string.call_cs_link_no_appid,
                getString(R.string.app_cs_owner_possessive),
                getString(R.string.owner_phone_number_pretty_format)
            )
        } else {
            linkText.text = getString(
                R.string.call_cs_link_with_appid,
                getString(R.string.app_cs_owner_possessive),
                getString(R.string.owner_phone_number_pretty_format), appId
            )
        }
        linkText.movementMethod = LinkMovementMethod.getInstance()
        //Add link to call cs
        val onCallCsClick = View.OnClickListener {
            val i = Intent(Intent.ACTION_DIAL)
            val phoneNumber = KeyUtils.phoneNumberUri(linkText.context)
            i.data = phoneNumber
            startActivity(i)
        }
        // The formatted text is run through linkify with a handler that opens the dialer, via
        // ACTION_DIAL, on the number from KeyUtils. The dialer is prefilled but no call is placed.
        val text = UnderlineLinkSpan.linkify(
            linkText.text.toString(),
            onCallCsClick
        )
        linkText.text = text
    }

    /**
     * Returns early when there is no error to set and none is shown. Otherwise it clears the error
     * or shows the new message, then refreshes Next, which a shown error disables.
     */
    fun updateDownloadCodeErrorMessage(error: TextAndMessage?) {
        val textInput = binding.pickupCodeInput
        if (error == null && !textInput.isErrorShown) {
            //No error shown previously.
            return
        }
        if (error == null) {
            textInput.clearErrors()
        } else {
            textInput.setErrorMessage(error.getMessage())
        }
        updateNextBtn()
    }

    /**
     * For example, a 9-character entry with no error enables Next, while 8 characters, or 9 with
     * an error shown, disables it.
     */
    fun updateNextBtn() {
        val text = binding.pickupCodeInput.getInputText()
        binding.nextButton.setEnabled(
            text.length == 9
                    && !binding.pickupCodeInput.isErrorShown
        )
    }

    /**
     * Returns without a request when the fragment is detached. The callback gets FeatureFlags
     * built from the defaults with "INSTANCE_BLOCKED" mapped to false.
     */
    private fun validatePickupCodeAndDownloadTicket() {
        val pickupCode = binding.pickupCodeInput.getInputText()
        val context = context ?: return
        launchRequest(
            dataStoreManager,
            fragmentTraceId,
            FragmentCallback2(
                context, this, dialogController,
                offlineSnackbarController,
                FeatureFlags(FeatureFlags.DEFAULT, mapOf("INSTANCE_BLOCKED" to false))
            ),
            PickupCodeSummaryCoroutine(
                pickupCode, null, dataStoreManager,
                fragmentTraceId
            )
        )
    }

    fun downloadAndShowTicket() {
        if (!isFragmentReady()) return
        val context = context ?: return
        // When the terms check is false, 3 is written to "TermsOfUse.AcceptedVersion" before
        // continuing.
        val termsVersion = NetworkSettings.DEFAULT_CONFIG.hasAcceptedTerms(context)

        //If we haven't accepted the terms of use yet, accept them.
        if (!termsVersion) {
            val userSettings = PreferencesHolder.defaultSettings.getSettings(context)
            putIntPref(
                userSettings,
                "TermsOfUse.AcceptedVersion",
                3
            )
        }
        //Check if we need a new password
        if (!BackupSupport.hasPassword(context)) {
            //No password stored, lets get one
            val intent = NewPasswordFragment.Companion.createIntent(
                context,
                NewPasswordMode.NEW_PASSWORD_PRIMARY
            )
            newPasswordResultLauncher.launch(intent, null)
            return
        }
        // The waiting dialog is shown with request code 3411 only if none is present, so a retried
        // download does not stack spinners.
        val waitingDialog = TicketService.findDialog(
            parentFragmentManager
        )
        //No need to reshow waiting dialog
        if (waitingDialog == null) {
            val dialog = TicketService.newInstance(getString(R.string.dialog_downloading_ticket_spinner))
            dialog.showWithTarget(this, 3411)
        }
        val pickupCode = binding.pickupCodeInput.getInputText()
        launchRequest(
            dataStoreManager,
            fragmentTraceId,
            FragmentResultHandler(context, this, dialogController, offlineSnackbarController),
            ConfirmPickupCodeCoroutine(
                pickupCode, null, dataStoreManager,
                fragmentTraceId
            )
        )
    }

    /**
     * Some response codes from getPickupCode are downloadCode-specific and handled in the UI
     * @param code responsecode
     * @return if the errorCode was handled here
     */
    fun handleGetPickupCodeDetailsResponseCode(code: MessageCode): Boolean {
        // Returns false when the fragment is not ready, leaving the code to the caller. The four
        // pickup-code codes are shown on the input and return true; any other code returns false.
        if (!this.isFragmentReady()) {
            return false
        }
        val isDownloadCodeRelated: Boolean
        when (code.code) {
            "PICKUP_CODE_EXPIRED", "PICKUP_CODE_UNKNOWN", "PICKUP_CODE_ALREADY_USED", "PICKUP_CODE_NO_BUYER_PICKUP" -> {
                updateDownloadCodeErrorMessage(code.textAndMessage)
                isDownloadCodeRelated = true
            }
            else -> isDownloadCodeRelated = false
        }
        return isDownloadCodeRelated
    }

    private fun handlePickupCode(intent: Intent) {
        val pickupCode = intent.getStringExtra(PICKUP_CODE)
        // Only a code of exactly 9 characters is taken from the intent; anything else leaves the
        // extra in place.
        if (pickupCode != null && pickupCode.length == 9) {
            // Run at next event in UI queue
            view?.post {
                if (isAdded) {
                    intent.removeExtra(PICKUP_CODE)
                    binding.pickupCodeInput.setInputText(pickupCode)
                    validatePickupCodeAndDownloadTicket()
                }
            }
        }
    }

    companion object {
        private val TAG = EnterPickupCodeFragment::class.java.name
        /**
         * Key of the string extra in the launching intent that carries a pickup code.
         */
        private const val PICKUP_CODE = "pcc"
    }
}
