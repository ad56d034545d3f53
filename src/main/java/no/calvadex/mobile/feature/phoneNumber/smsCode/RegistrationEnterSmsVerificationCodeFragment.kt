/*
 * Drives the SMS verification-code step of registration: a code arrives from the host activity's
 * OTP listener, or is re-submitted on creation for a test number, and is verified, with the
 * outcome published through the LiveData fields. inputOtp stores the code and then calls
 * doSmsCodeVerificationAndErrorHandling, which posts the error (null on success) and stores the
 * code only on success. isProcessingContinueClicked is shared state: while it is true, codes from
 * the listener are ignored, and a failed verification resets it to false. onCreate adds the three
 * controllers and registers the OTP listener before calling super.onCreate.
 */
package no.calvadex.mobile.feature.phoneNumber.smsCode

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.common.AppEnvironment
import consent.DataAndConsents
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.RestoreController
import app.util.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityNavigator
import no.calvadex.mobile.activity.RegistrationEnterSmsVerificationCodeActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import app.core.OtpListener
import registration.RegistrationSource
import registration.target
import app.focus.FragmentActionLambda
import app.focus.SmsCodeVerifyLambda

class RegistrationEnterSmsVerificationCodeFragment : FragmentControllerBase(), OtpListener {
    val dataAndConsentsFromBundle: DataAndConsents by lazy { FragmentActionLambda(this, 0)() as DataAndConsents }
    val registrationSource: RegistrationSource by lazy { FragmentActionLambda(this, 3)() as RegistrationSource }
    /**
     * Clears the stored code to an empty string rather than null, and clears any error, before a
     * new code is requested.
     */
    val resendSmsCode: () -> Unit = {
        smsCodeHolder.postValue("")
        smsVerificationError.postValue(null)
    }
    /**
     * The verifier reports its result as an AppException?, which
     * doSmsCodeVerificationAndErrorHandling treats as success when null.
     */
    private val verifySmsCode: (String, (AppException?) -> Unit) -> Unit = { code, onResult ->
        SmsCodeVerifyLambda(this)(code) { onResult(it as AppException?) }
    }
    /**
     * Checked only outside PROD, against the bundle's phone number with spaces removed.
     */
    private val testPhoneNumbers =
        listOf("98765432", "98765433", "98765434", "98765435", "98765436", "98765437", "98765438", "98765439")
    lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var dialogController: ErrorDialogController
    lateinit var restoreController: RestoreController

    val smsCodeHolder = MutableLiveData<String>()
    val smsVerificationError = MutableLiveData<AppException?>()
    val phoneAlreadyRegistered = MutableLiveData<Boolean>()
    val isProcessingContinueClicked = MutableLiveData<Boolean>()

    /**
     * Does nothing when the fragment is detached; CLEAR_TOP with SINGLE_TOP returns to an existing
     * instance of the source activity and finishes the activities above it.
     */
    fun doNavigateBackToSourceActivity() {
        activity?.let {
            val intent = Intent(context, registrationSource.target.activityClass)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityNavigator.start(it, intent)
        }
    }

    /**
     * The error is posted on every result so a success clears a previous error; the code is stored
     * only on success, and an error ends the processing so another code can be tried.
     */
    fun doSmsCodeVerificationAndErrorHandling(smsCode: String) {
        verifySmsCode(smsCode) { error ->
            smsVerificationError.postValue(error)
            if (error == null) {
                smsCodeHolder.postValue(smsCode)
            } else {
                isProcessingContinueClicked.postValue(false)
            }
        }
    }

    /**
     * Runs on IO, so both steps use postValue; setValue would throw off the main thread.
     */
    suspend fun inputOtp(otp: String) {
        withContext(Dispatchers.IO) {
            smsCodeHolder.postValue(otp)
            doSmsCodeVerificationAndErrorHandling(otp)
        }
    }

    override fun onOTPReceived(otp: String) {
        // Drops an incoming code while a continue click is being processed, so a second
        // verification is not started for the same step.
        if (isProcessingContinueClicked.value == true) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            inputOtp(otp)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.logger.debug(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)

        // Result carrying an exception to show in a dialog
        if (requestCode == 4059) {
            // Returns without a dialog when the extra is missing or is not an AppException.
            val serverException = data?.getParcelableExtra<ServerException>("returnPackage") as? AppException ?: return
            dialogController.showError(serverException, 0)
        } else {
            // All request codes other than 4059 go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The controllers are assigned before super.onCreate, so they are already set when it
        // runs.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        restoreController = addController(RestoreController(this, dialogController, offlineSnackbarController, fragmentSnackbar))
        (activity as? RegistrationEnterSmsVerificationCodeActivity)?.setOTPListener(this)

        super.onCreate(savedInstanceState)

        // Null when there is no phone number; otherwise the formatted number with spaces removed,
        // matching the test-number format, e.g. "987 65 432" becomes "98765432".
        val phoneNumber = dataAndConsentsFromBundle.phoneNumber?.format(3)?.replace(" ", "")

        if (AppEnvironment.current != AppEnvironment.PROD && testPhoneNumbers.contains(phoneNumber)) {
            // Verifies again only a code already held; when smsCodeHolder has no value, nothing
            // happens.
            CoroutineScope(Dispatchers.IO).launch { smsCodeHolder.value?.let { inputOtp(it) } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                RegistrationEnterSmsVerificationCodeFragmentScreen()
            }
        }

    companion object {
        private const val TAG = "no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment"
    }
}
