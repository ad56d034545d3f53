/*
 * Restores an instance from a name typed by the user plus a password entered in a dialog. The next
 * button stays enabled only while the input is non-empty and shows no error, and pressing it opens
 * the password dialog with request code 3004. onActivityResult sends each code to its handler:
 * 3004 handles the password result, 4059 closes the dialog and shows an error on the input, and
 * 4102 puts a server error into the open password dialog. On a successful password, an
 * AuthRestoreType restore request is submitted as background work and RestoreController shows a
 * transfer dialog and watches that work. The three controllers are registered in onCreate, with
 * restoreController built from the other two.
 */
package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import contact.customerServiceUri
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.RestoreController
import app.ui.binding.RestoreFromInstanceNameFragmentBinding
import app.dialog.DialogText
import app.dialog.LinkMessageDialogFragment
import app.dialog.PasswordDialogFragment
import fragmentutil.fragmentDelegate
import fragmentutil.isFragmentReady
import instance.BackupSupport
import links.linkify
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import app.ticket2.Authentication
import app.ticket2.TextAndMessage
import request.AuthRestoreType
import request.RestoreRequest
import app.service.Logger2
import ticket.TraceIdFactory

class RestoreFromInstanceNameFragment :
    FragmentControllerBase(R.layout.restore_from_instance_name_fragment) {
    private val binding by fragmentDelegate(RestoreFromInstanceNameFragmentBinding::bind)
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var dialogController: ErrorDialogController
    /**
     * Built from the other two controllers and fragmentSnackbar, so onCreate has to create it
     * after them.
     */
    private lateinit var restoreController: RestoreController

    private fun dismissPasswordDialog() {
        // Stops before touching parentFragmentManager when the fragment isn't ready; if no
        // password dialog is found, nothing happens.
        if (!isFragmentReady) return
        PasswordDialogFragment.findDialog(parentFragmentManager)?.dismiss()
    }

    private fun displayMissingPasswordDialog() {
        // With no context the backup text is empty, and ifEmpty then shows "-" in the message
        // instead.
        val backup = if (context == null) "" else {
            BackupSupport.describe(requireContext())
        }
        val title = getString(R.string.dialog_restoring_missingPassword_title)
        val message = getString(
            R.string.dialog_restoring_missingPassword_text,
            getString(R.string.owner_phone_number_pretty_format).replace(
                " ".toRegex(), ""
            ),
            getString(R.string.app_cs_owner_possessive),
            getString(R.string.owner_phone_number_pretty_format),
            getString(R.string.app_name), backup.ifEmpty { "-" }
        )
        val positive = getString(R.string.close)
        // A null negative text gives a dialog with only the close button.
        val negative: String? = null
        LinkMessageDialogFragment.newDialog(DialogText(title, message, positive, negative))
            .showDialog(this)
    }

    internal fun displayPasswordDialog() {
        // Focus moves off the name input before the dialog opens.
        binding.focusHolder.requestFocus()
        val title = getString(R.string.dialog_enter_password_title)
        val message = getString(R.string.restore_password_info, getString(R.string.app_name))
        val textAndMessage = TextAndMessage(title, message)
        // Request code 3004 routes the dialog's result back to onEnterPasswordDialogResult.
        PasswordDialogFragment.newPasswordDialog(textAndMessage, false).showWithTarget(
                this@RestoreFromInstanceNameFragment, 3004)
    }

    private fun displayWrongPassword(data: Intent?) {
        val context = context ?: return
        val serverException: ServerException? = data?.let {
            // API 33 and up use the typed getParcelableExtra; older versions use the deprecated
            // call with a safe cast, so an extra of the wrong type becomes null and nothing is
            // updated.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra("returnPackage", ServerException::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("returnPackage") as? ServerException
            }
        }
        if (serverException != null) {
            // The open password dialog gets the server error as its new title and message, so the
            // user can try again in it.
            PasswordDialogFragment.findDialog(parentFragmentManager)
                ?.setTitleAndMessage(serverException.createErrorDialog(context))
        }
    }

    private fun onEnterPasswordDialogResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val authentication: Authentication? = data?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("p", Authentication::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>("p") as? Authentication
                }
            }
            if (authentication != null) {
                // The instance name is read when the password comes back, not when the dialog was
                // opened.
                val instanceName = binding.instanceNameInput.getInputText()
                val restoreFragment = restoreController.fragment
                // The context comes from the controller's fragment; without it, the method returns
                // before any dialog or request.
                val context = restoreFragment.context ?: return
                // The transfer dialog appears first, then the request is submitted and the
                // returned work id is observed.
                restoreController.showTransferDialog(instanceName)
                val restoreType = AuthRestoreType(instanceName, authentication)
                val restoreRequest = RestoreRequest(
                    TraceIdFactory.newTraceId(), restoreType)
                val workId = AnalyticsLogger.submit(context, restoreRequest)
                restoreController.observeRestoreWork(context, workId)
                return
            }
            // RESULT_OK without an Authentication extra throws IllegalStateException.
            throw IllegalStateException()
        } else if (resultCode == 10) {
            displayMissingPasswordDialog()
        }
    }

    private fun setupCallCsLink() {
        val hostActivity = activity ?: return
        val context = context ?: return
        binding.contactCustomerServiceText.run {
            // LinkMovementMethod is what lets the linked span receive taps; the lambda dials the
            // customer service URI through the host activity.
            movementMethod = LinkMovementMethod.getInstance()
            text = linkify(
                context.getString(
                    R.string.problems_contact_customer_service,
                    context.getString(R.string.app_cs_owner_possessive),
                    context.getString(R.string.owner_phone_number_pretty_format)
                )
            ) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = context.customerServiceUri()
                hostActivity.startActivity(intent)
            }
        }
    }

    private fun setupManuallyItem() = binding.instanceNameInput.run {
        // Each edit clears any error and rechecks the button; updateBtn also runs once at setup
        // for the starting text.
        setTextChangedListener {
            updateAppIdError(false, null)
            updateBtn()
        }
        updateBtn()
        binding.nextButton.setOnClickListener {
            displayPasswordDialog()
        }
    }

    /**
     * Cases: false with no current error does nothing; false with an error clears it; true with an
     * exception shows its dialog message; true with a null exception leaves the input as it is.
     */
    fun updateAppIdError(showErrorMessage: Boolean, exception: AppException?) {
        val context = context ?: return
        if (showErrorMessage || binding.instanceNameInput.hasError()) {
            when {
                !showErrorMessage -> binding.instanceNameInput.clearError()
                exception != null -> binding.instanceNameInput.setErrorMessage(
                    exception.createErrorDialog(context).message)
            }
        }
    }

    fun updateBtn() {
        // Example: non-empty input that still shows an error keeps the button disabled until an
        // edit clears it.
        binding.nextButton.isEnabled =
            binding.instanceNameInput.hasInput() && !binding.instanceNameInput.hasError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        when (requestCode) {
            // The result code is not checked here: the password dialog closes and any AppException
            // from "returnPackage" is shown on the input.
            4059 -> {
                dismissPasswordDialog()
                val exception: AppException? = data?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelableExtra("returnPackage", AppException::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<Parcelable>("returnPackage") as? AppException
                    }
                }
                updateAppIdError(true, exception)
            }
            4102 -> displayWrongPassword(data)
            3004 -> onEnterPasswordDialogResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in dependency order before super.onCreate, since restoreController takes the
        // first two.
        offlineSnackbarController = OfflineSnackbarController(this).also {
            addController(it)
        }
        dialogController = ErrorDialogController(this, dataStoreManager, fragmentTraceId).also {
            addController(it)
        }
        restoreController = RestoreController(
            this, dialogController, offlineSnackbarController, fragmentSnackbar).also {
                addController(it)
            }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs again on every start and does nothing while the fragment has no activity or
        // context.
        setupCallCsLink()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoText.text = getString(R.string.reconstruct_instance_name_info,
            getString(R.string.app_owner_possessive))
        setupManuallyItem()
    }

    companion object {
        const val TAG = "RestoreFromInstanceNameFragment"
    }
}
