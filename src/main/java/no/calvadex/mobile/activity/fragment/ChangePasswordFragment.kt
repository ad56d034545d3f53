/*
 * Shows a Compose change-password screen and handles its events: field checks on focus loss, a
 * local check on submit, and a server request through requestPasswordChange. The screen gets the
 * handlers as function references and passes in its own onError lambdas, which it uses to show
 * per-field errors. Server results go to a ChangePasswordCallback built from the error dialog and
 * offline snackbar controllers. Those controllers are created in onCreate, so they exist before
 * any screen handler can run. Forgot password opens a reset flow, and a successful result from it
 * closes the host activity.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.ComposeView
import app.error.NetworkError
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.login.requestPasswordChange
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.ServerException

class ChangePasswordFragment : FragmentControllerBase() {

    companion object {
        private const val TAG = "no.calvadex.mobile.activity.fragment.ChangePasswordFragment"
    }

    // Passes a successful password reset on to the calling activity and closes it.
    private val resetPasswordResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity?.let {
                    it.setResult(Activity.RESULT_OK, result.data)
                    it.finish()
                }
            }
        }

    /**
     * Assigned in onCreate; reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    private fun changePassword(currentPassword: String, newPassword: String, onError: (isError: Boolean, errorMessage: String) -> Unit) {
        // If the fragment is detached there is no context, so no request is sent and no error is
        // reported.
        val context1 = this.context ?: return
        requestPasswordChange(
            currentPassword,
            newPassword,
            dataStoreManager,
            fragmentTraceId,
            ChangePasswordCallback(
                context1,
                this,
                onError,
                dialogController,
                offlineSnackbarController,
                getString(R.string.dialog_change_password_spinner)
            )
        )
    }

    /**
     * Reports the error code through NetworkError only while a context exists, but shows the
     * blocked dialog in either case.
     */
    fun handleWrongPasswordTooManyTimes(e: ServerException) {
        context?.let {
            NetworkError.Companion.handleError(it, e.messageCode3)
        }
        dialogController.showPasswordBlockedDialog()
    }

    private fun onChangePasswordClicked(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
        currentPasswordState: c1.m_2,
        newPasswordState: c1.m_2,
        confirmPasswordState: c1.m_2,
        onCurrentPasswordError: (isError: Boolean, errorMessage: String) -> Unit,
        onNewPasswordError: (isError: Boolean, errorMessage: String) -> Unit,
        onConfirmPasswordError: (isError: Boolean, errorMessage: String) -> Unit
    ) {
        // Only the first failing check is reported. For example, a current password of "abc" (3
        // characters) marks only that field, and the new password is not checked. A failing check
        // does not clear errors that earlier checks set on other fields.
        if (currentPassword.length < 4) {
            onCurrentPasswordError.invoke(true, getString(R.string.password_hint))
        } else if (newPassword.length < 4) {
            onNewPasswordError.invoke(true, getString(R.string.password_hint))
        } else if (newPassword != confirmPassword) {
            onConfirmPasswordError.invoke(true, getString(R.string.passwords_does_not_match))
        } else {
            // Errors from the server request are shown on the current-password field.
            changePassword(currentPassword, newPassword, onCurrentPasswordError)
        }
    }

    private fun onConfirmPasswordFocusChanged(
        onError: (isError: Boolean, errorMessage: String) -> Unit,
        focusState: FocusState,
        newPassword: String,
        confirmPassword: String
    ) {
        // The error shows only after the field loses focus. For example, leaving the field with
        // "abcd" against "abce" flags a mismatch, while typing in it again clears the error.
        if (!focusState.isFocused && newPassword != confirmPassword) {
            onError.invoke(true, getString(R.string.passwords_does_not_match))
        } else {
            // Passing false with an empty message clears any error the field is showing.
            onError.invoke(false, "")
        }
    }

    private fun onCurrentPasswordFocusChanged(onError: (isError: Boolean, errorMessage: String) -> Unit, focusState: FocusState, currentPassword: String) {
        // The same four-character minimum as the submit check, but applied only when the field
        // loses focus.
        if (!focusState.isFocused && currentPassword.length < 4) {
            onError.invoke(true, getString(R.string.password_hint))
        } else {
            onError.invoke(false, "")
        }
    }

    private fun onForgotPasswordButtonClicked() {
        // The reset flow's result comes back through resetPasswordResultLauncher.
        val intent = NewPasswordFragment.createIntent(activity, NewPasswordMode.RESET_PASSWORD)
        resetPasswordResultLauncher.launch(intent)
    }

    private fun onNewPasswordFocusChanged(onError: (isError: Boolean, errorMessage: String) -> Unit, focusState: FocusState, newPassword: String) {
        if (!focusState.isFocused && newPassword.length < 4) {
            onError.invoke(true, getString(R.string.password_hint))
        } else {
            onError.invoke(false, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Field values and error display belong to ChangePasswordScreen; this fragment only holds
        // the handlers.
        return ComposeView(requireContext()).apply {
            setContent {
                ChangePasswordScreen(
                    ::onChangePasswordClicked,
                    ::onCurrentPasswordFocusChanged,
                    ::onNewPasswordFocusChanged,
                    ::onConfirmPasswordFocusChanged,
                    ::onForgotPasswordButtonClicked
                )
            }
        }
    }
}
