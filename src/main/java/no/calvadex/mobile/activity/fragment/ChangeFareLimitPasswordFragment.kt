/*
 * A screen that guards the fare limit behind the user's password: when the view is created it asks
 * for credentials, has the server check them, then loads the current limit into a seek bar and
 * saves any new one. Each server step runs through setLoadExecutor with its own callback object
 * that reports back into this fragment, while the error dialog and offline controllers handle
 * failures. The authentication field is the shared state: once it is set, a recreated view skips
 * the prompt and loads at once, and the check and the save both reuse it.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.error.NetworkError
import app.fragment.controller.AuthPromptHandler
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.load.setLoadExecutor
import app.login.LoadPaymentLimitCoroutine
import app.login.PasswordValidator
import app.login.SetPaymentLimitCoroutine
import app.ticket2.Authentication
import app.ticket2.PaymentLimit
import app.ticket2.TextAndMessage
import delegates.fragmentDelegate
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.ServerException

/**
 * The fare-limit screen (settings' fare-limit row): the password is asked for and checked first
 * (request 4064), then the server's limit fills the seek bar (4065), and a moved seek bar saves the
 * new limit (4094). Its callbacks are RegistrationCallback, FragmentDataCallback and FragmentEventCallback
 * (the three hubs' kind 0).
 */
class ChangeFareLimitPasswordFragment : FragmentControllerBase(R.layout.change_fare_limit_password_fragment) {

    companion object

    val binding by fragmentDelegate(ChangeFareLimitPasswordBinder)

    /** The limit chosen on the seek bar (FareLimitSeekBarListener), null until the user moves it. */
    @JvmField
    var paymentLimit: PaymentLimit? = null

    /** True from a save until the server has answered it. */
    var savingPaymentLimit = false

    /** The password (or biometric) the limit is read and saved with; null until one is given. */
    var authentication: Authentication? = null

    /**
     * Opens the password prompt, whose answer arrives in onActivityResult under request 3004.
     */
    lateinit var authenticationController: AuthPromptHandler
    /**
     * Shared by all three request callbacks for their error dialogs, and also opens the
     * blocked-password dialog.
     */
    lateinit var dialogController: ErrorDialogController
    /**
     * Given only to the limit load's callback; the password check and the save report offline
     * through the snackbar controller instead.
     */
    private lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        // All four controllers are added before super.onCreate runs, so the lateinit fields are
        // set before any later lifecycle method or request reads them.
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        authenticationController = addController(AuthPromptHandler(this))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no authentication yet the prompt opens first; once one is held, for example when
        // the view is recreated while the fragment lives on, the limit is loaded directly without
        // asking again.
        if (authentication == null) {
            authenticationController.startAuthentication(
                TextAndMessage(getString(R.string.change_fare_limit), getString(R.string.fare_limit_password_message))
            )
        } else {
            setupSeekbar()
        }
    }

    /**
     * Request codes route the prompt's answer and the retries of the three server steps; any other
     * code falls through to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The password prompt's answer: a given password is checked; a cancelled prompt closes
            // the screen.
            3004 -> if (resultCode == Activity.RESULT_OK) {
                // The credential arrives as a parcelable under key p; a missing extra leaves
                // authentication null, and validatePassword then returns without sending anything.
                authentication = data?.getParcelableExtra("p")
                validatePassword()
            } else {
                // A cancelled prompt leaves no way to reach the limit, so the host activity is
                // finished.
                activity?.finish()
            }
            // Retries from the error dialog or the offline snackbar repeat their request.
            4064 -> if (resultCode == Activity.RESULT_OK) validatePassword()
            4065 -> if (resultCode == Activity.RESULT_OK) setupSeekbar()
            // A retried save reads paymentLimit and authentication afresh, so it sends the seek
            // bar's latest position.
            4094 -> if (resultCode == Activity.RESULT_OK) updatePaymentLimit()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends the held credential for checking; RegistrationCallback gets the outcome, and offline
     * is shown through the snackbar controller.
     */
    private fun validatePassword() {
        // With the fragment detached or no credential held, no request is made and nothing is
        // reported.
        val context = context ?: return
        val auth = authentication ?: return
        setLoadExecutor(
            dataStoreManager,
            fragmentTraceId,
            RegistrationCallback(context, this, dialogController, offlineSnackbarController),
            PasswordValidator(auth, dataStoreManager, fragmentTraceId, null)
        )
    }

    /** Loads the server's limits into the seek bar (FragmentDataCallback kind 0). */
    fun setupSeekbar() {
        // Unlike the password check and the save, this load takes no credential, only the data
        // store and the trace id.
        val context = context ?: return
        setLoadExecutor(
            dataStoreManager,
            fragmentTraceId,
            FragmentDataCallback(context, this, dialogController, offlinePageController),
            LoadPaymentLimitCoroutine(dataStoreManager, fragmentTraceId, null)
        )
    }

    /** Saves the chosen limit with the given password; the save stays pending until answered. */
    fun updatePaymentLimit() {
        savingPaymentLimit = true
        val context = context ?: return
        // Before the seek bar has been moved, paymentLimit is null and nothing is saved; the
        // server receives only limit.userLimit, not the whole PaymentLimit.
        val limit = paymentLimit ?: return
        val auth = authentication ?: return
        setLoadExecutor(
            dataStoreManager,
            fragmentTraceId,
            FragmentEventCallback(context, this, dialogController, offlineSnackbarController),
            SetPaymentLimitCoroutine(dataStoreManager, fragmentTraceId, limit.userLimit, auth, null)
        )
    }

    fun updateNokTxt(value: Int) {
        // Formats value into the fare_limit_amount string and writes it to the amount label; for
        // example, 500 fills that string's placeholder with 500.
        binding.nokTxt.text = getString(R.string.fare_limit_amount, value)
    }

    /** As the change-password screen: the server error is handled, then the blocked dialog shows. */
    fun handleWrongPasswordToManyTimes(e: ServerException) {
        // Without a context the server error is not passed to NetworkError, but the blocked dialog
        // below still opens.
        context?.let {
            NetworkError.Companion.handleError(it, e.messageCode3)
        }
        // Opens in every case, after any NetworkError handling of the message code.
        dialogController.showPasswordBlockedDialog()
    }
}
