/*
 * Lets the user pick a new password, checks it, and then either returns it to the calling activity
 * or sends it to the server. onCreate registers the error dialog and offline snackbar controllers.
 * onViewCreated then sets the message for the mode and wires up focus validation, the
 * show-password toggle, an inflated submit button, the Enter key and the biometric opt-in. The
 * submit button, the Enter key and an OK result for request 4019 all lead to savePassword.
 * savePassword reads the biometric checkbox and builds an Authentication. In RESET_PASSWORD mode
 * it returns the Authentication as the activity result; in every other mode it runs
 * UpdatePasswordCoroutine with PasswordUpdateCallback.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import instance.BiometricUtils as AuthPromptHandler
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.load.setLoadExecutor
import app.login.UpdatePasswordCoroutine
import app.prefs.PreferenceStore
import app.service.Logger
import app.ticket2.Authentication
import app.ticket2.LoginFlags
import app.time.DateTimeFormatUtils
import app.ui.info.fragmentDelegate
import app.ui.info.isFragmentReady
import app.ui.info.putBooleanPref
import app.util2.hideKeyboard
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.NewPasswordFragmentBinding

class NewPasswordFragment : FragmentControllerBase(R.layout.new_password_fragment) {
    companion object {
        /**
         * Intent extra key under which savePassword returns the Authentication in RESET_PASSWORD
         * mode.
         */
        const val RESULT_PASSWORD = "p"

        /** The repeat field's Enter key (EditorActionHandler kind 0): submits, as the button does. */
        @JvmStatic
        fun onEditorAction(fragment: NewPasswordFragment, view: android.widget.TextView?, i: Int, keyEvent: android.view.KeyEvent?): Boolean = with(fragment) {
            // Returning true marks the action as handled; any other action code returns false, so
            // the editor's default handling still runs.
            if (DateTimeFormatUtils.isEnterKey(i)) {
                onSubmitBtnPressed()
                return true
            }
            false
        }
        private val TAG = NewPasswordFragment::class.java.name

        /** The screen's activity in the given mode (NewPasswordIntents builds it). */
        @JvmStatic
        fun createIntent(context: Context?, reason: NewPasswordMode): Intent = NewPasswordIntents.createIntent(context, reason)
    }

    private val binding by fragmentDelegate(NewPasswordFragmentBinding::bind)
    /**
     * Read on first use, which is onViewCreated; a missing argument throws there rather than when
     * the fragment is created.
     */
    private val mode by lazy { arguments.NEW_PASSWORD_MODE!! }

    private lateinit var mDialogController: ErrorDialogController
    private lateinit var mOfflineSnackbarController: OfflineSnackbarController

    // =================================================================================================================
    // Lifecycle
    // =================================================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setMessageTextBasedOnMode()
        setupEditTextFocusListener()
        setupShowPasswordCheckbox()
        setupSubmitButton()
        setupEnterBtnListener()
        setupBiometricCheckbox()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both lateinit controllers are assigned here, before super.onCreate and before any view
        // exists, so they are set by the time savePassword hands them to the load callback.
        mOfflineSnackbarController = addController(OfflineSnackbarController(this))
        mDialogController = addController(
            ErrorDialogController(
                this,
                dataStoreManager,
                fragmentTraceId
            )
        )
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        when {
            // A matching OK result saves at once without running isValidInput again. Other result
            // codes for this request are ignored, and other request codes go to the base class.
            requestCode == 4019 -> {
                when {
                    resultCode == Activity.RESULT_OK -> savePassword()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Offer the biometric opt-in only when biometrics are available and not already enrolled
    private fun displayActivateBiometricsCheck(context: Context): Boolean {
        if (AuthPromptHandler.isAvailable(context) &&
            !AuthPromptHandler.hasEnrolledTouchId(context)
        ) return true
        return false
    }

    // =================================================================================================================
    // Members
    // =================================================================================================================

    private fun isPasswordEditTextValid(): Boolean {
        if (!isFragmentReady) {
            return false
        }
        // Needs at least four characters, counted as UTF-16 chars: "abc" (3) fails and "abcd" (4)
        // passes. Returns false while the binding isn't ready.
        return binding.passwordEdit.text.toString().length >= 4
    }

    private fun isRepeatPasswordEditTextValid(): Boolean {
        if (!isFragmentReady) {
            return false
        }
        val password = binding.passwordEdit.text.toString()
        val repeatPassword = binding.repeatPasswordEdit.text.toString()
        // Exact, case-sensitive match. Two empty fields count as matching, so only the length
        // check in isPasswordEditTextValid rejects them.
        return password == repeatPassword
    }

    private fun isValidInput(): Boolean =
        (isPasswordEditTextValid() && isRepeatPasswordEditTextValid())

    private fun onSubmitBtnPressed() {
        when {
            isValidInput() -> savePassword()
            else -> with(binding) {
                // Moving focus through each field in turn makes each one lose focus. The listeners
                // from setupEditTextFocusListener then run with hasFocus false and show any error.
                // Focus ends on the submit container and the keyboard is hidden.
                passwordEdit.requestFocus()
                repeatPasswordEdit.requestFocus()
                submitContainer.requestFocus()
                repeatPasswordEdit.hideKeyboard()
            }
        }
    }

    private fun savePassword() {
        // Does nothing if the fragment is no longer attached to an activity or context.
        val activity = activity ?: return
        val context = context ?: return
        val flags = when {
            // isShown is true only when the checkbox and all its ancestors are visible. After
            // setupBiometricCheckbox has set the checkbox to GONE, no preference is written and
            // default LoginFlags are used.
            binding.biometricCheckBox.isShown -> {
                val checked = binding.biometricCheckBox.isChecked
                // The choice is stored under the key setupBiometricCheckbox reads, so the checkbox
                // starts in this state the next time it is shown.
                putBooleanPref(
                    PreferenceStore.getPreferences(activity),
                    "BA.ac",
                    checked
                )
                LoginFlags(checked, false)
            }
            else -> LoginFlags()
        }
        val authentication = Authentication(binding.passwordEdit.text.toString(), flags)
        // Reset mode hands the Authentication back to the calling activity and closes it. Every
        // other mode updates the password through the load executor, with PasswordUpdateCallback
        // receiving the dialog and snackbar controllers.
        if (mode == NewPasswordMode.RESET_PASSWORD) {
            val data = Intent().putExtra(RESULT_PASSWORD, authentication)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        } else {
            setLoadExecutor(
                dataStoreManager,
                fragmentTraceId,
                PasswordUpdateCallback(
                    context,
                    this,
                    activity,
                    mDialogController,
                    mOfflineSnackbarController
                ),
                UpdatePasswordCoroutine(authentication, dataStoreManager, fragmentTraceId)
            )
        }
    }

    private fun setMessageTextBasedOnMode() {
        binding.messageText.setText(
            when (mode) {
                // The three new-password modes share one message; only RESET_PASSWORD gets its
                // own.
                NewPasswordMode.NO_PASSWORD_SALES_DENIED, NewPasswordMode.NEW_PASSWORD_PRIMARY, NewPasswordMode.NEW_PASSWORD_SECONDARY ->
                    R.string.new_password_to_payment_info
                NewPasswordMode.RESET_PASSWORD -> R.string.missing_password_info
            }
        )
    }

    // =================================================================================================================
    // UI manipulation
    // =================================================================================================================

    private fun setupEditTextFocusListener() {
        with(binding) {
            // An error appears only when a field loses focus with invalid content, and it clears
            // when the field regains focus, so no error shows while the user is typing.
            passwordEdit.setOnFocusChangeListener { _, hasFocus ->
                passwordInputLayout.error =
                    if (!hasFocus && !isPasswordEditTextValid()) getString(R.string.password_hint) else null
            }
            repeatPasswordEdit.setOnFocusChangeListener { _, hasFocus ->
                repeatPasswordInputLayout.error =
                    if (!hasFocus && !isRepeatPasswordEditTextValid()) getString(R.string.passwords_does_not_match)
                    else null
            }
        }
    }

    private fun setupEnterBtnListener() {
        binding.repeatPasswordEdit.setOnEditorActionListener(EditorActionHandler(this, 0))
    }

    private fun setupShowPasswordCheckbox() {
        binding.showPasswordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (view == null) return@setOnCheckedChangeListener
            val inputTypePasswordVisible = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            val inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The cursor position is read before inputType changes and set back afterwards, so
            // toggling visibility keeps the caret in place. Both fields follow the one checkbox.
            var selectionPwd = binding.passwordEdit.selectionStart

            val passwordEdit = binding.passwordEdit
            passwordEdit.inputType = (if (isChecked) inputTypePasswordVisible else inputType)
            passwordEdit.setSelection(selectionPwd)
            passwordEdit.typeface = passwordEdit.typeface

            selectionPwd = binding.repeatPasswordEdit.selectionStart
            val repeatPasswordEdit = binding.repeatPasswordEdit
            repeatPasswordEdit.inputType = (if (isChecked) inputTypePasswordVisible else inputType)
            repeatPasswordEdit.setSelection(selectionPwd)
            repeatPasswordEdit.typeface = repeatPasswordEdit.typeface
        }
    }

    private fun setupSubmitButton() {
        val context = context ?: return
        // Only NEW_PASSWORD_PRIMARY uses the primary button layout; every other mode, including
        // RESET_PASSWORD, uses the secondary one.
        val layout = when (mode) {
            NewPasswordMode.NEW_PASSWORD_PRIMARY ->
                R.layout.new_password_widebutton_primary
            else ->
                R.layout.new_password_widebutton_secondary
        }
        // The button is inflated without attaching, so the container's layout params apply, and is
        // then added once. Its click goes to the same onSubmitBtnPressed as the Enter key.
        val button =
            LayoutInflater.from(context).inflate(layout, binding.submitContainer, false)
        binding.submitContainer.addView(button)
        button.setOnClickListener { onSubmitBtnPressed() }
    }

    private fun setupBiometricCheckbox() {
        if (!isFragmentReady) return
        val ctx = context ?: return
        val display = displayActivateBiometricsCheck(ctx)
        binding.biometricCheckBox.visibility = if (display) View.VISIBLE else View.GONE
        if (display) {
            // When the preference was never saved, the opt-in starts checked.
            binding.biometricCheckBox.isChecked =
                PreferenceStore.getPreferences(ctx).getBoolean("BA.ac", true)
        }
    }
}
