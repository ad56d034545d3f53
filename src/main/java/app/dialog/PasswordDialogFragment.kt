/*
 * Shows a password prompt and hands the typed password, with a biometric-login opt-in flag, to the
 * target fragment through onActivityResult. createDialog inflates the layout and requires the
 * TextAndMessage argument that newPasswordDialog stores. onDialogShown then takes over the
 * positive button, so the dialog stays open when submitPassword rejects a short password. The
 * "wpm" argument holds the wrong-password text: setTitleAndMessage writes it and updateMessage
 * shows or hides it. binding is assigned only in createDialog, so every method that touches it
 * needs the dialog created first.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.specs.BaseSpecConstants
import app.ticket2.Authentication
import app.ticket2.LoginFlags
import app.ticket2.TextAndMessage
import app.ui.binding.DialogInputPasswordDialogBinding
import app.util.isTablet
import app.util.putBooleanPref
import app.util2.hasNonBlankText
import app.util2.hideKeyboard
import instance.BiometricUtils
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.EditorActionHandler

class PasswordDialogFragment : BaseInputDialog() {

    lateinit var binding: DialogInputPasswordDialogBinding

    override fun createDialog(savedState: Bundle?): Dialog {
        // Without an activity it falls back to the base onCreateDialog and skips the custom view.
        val ctx = activity ?: return onCreateDialog(savedState)

        onCreate(savedState)

        val dialogView: View = LayoutInflater.from(
            ContextThemeWrapper(ctx, no.fylkestrafikk.tromsbillett.R.style.RuterDialogTheme)
        ).inflate(no.fylkestrafikk.tromsbillett.R.layout.dialog_input_password_dialog, null)
        binding = DialogInputPasswordDialogBinding.bind(dialogView)

        // The TextAndMessage argument is required; without it the elvis below throws
        // IllegalArgumentException.
        arguments?.getParcelable<TextAndMessage>(TextAndMessage.DEFAULT_PADDING.bundleKey())?.let { textAndMessage ->

            // Show the message when it has text
            if (textAndMessage.message.hasNonBlankText) {
                binding.messageTxt.text = textAndMessage.message
                binding.messageTxt.visibility = View.VISIBLE
            }

            // Applies any wrong-password text already stored under "wpm" in the arguments.
            updateMessage()

            // Toggle show password
            binding.showPasswordCheck.setOnCheckedChangeListener { _, checked ->
                when (checked) {
                    // Checked shows the password as plain text; unchecked masks it again.
                    true -> binding.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    false -> binding.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            binding.passwordEdit.setOnEditorActionListener(EditorActionHandler(this, 2))
            binding.passwordEdit.addTextChangedListener(TextInputWatcher(this))

            isCancelable = true

            // The positive button gets a null listener here; its real click handler is attached in
            // onDialogShown.
            val buildBuilder: AlertDialog.Builder = AlertDialog.Builder(activity ?: throw IllegalStateException("Missing activity"))
                    .setTitle(textAndMessage.title)
                    .setView(dialogView)
                    .setPositiveButton(getString(R.string.ok), null)
                    .setNegativeButton(getString(R.string.cancel), TextInputDialogClickListener(this, 0))
                    .setNeutralButton(getString(R.string.missing_password), TextInputDialogClickListener(this, 1))

            return buildBuilder.create()
        } ?: throw IllegalArgumentException()
    }

    /**
     * Runs once the dialog is showing, when getButton returns real buttons. Sets the confirm
     * button's starting enabled state and replaces the default dismissing click with
     * submitPassword.
     */
    override fun onDialogShown(dialog: Dialog) {
        (dialog as AlertDialog).apply {
            updateConfirmButton()
            getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                submitPassword()
            }
        }
    }

    /**
     * Returns the password field only when isTablet passes with 4.7 (biometric offered) or 4.6.
     * Otherwise it returns null, and submitPassword then skips hiding the keyboard.
     */
    override fun getInputView(): EditText? {
        activity?.let { ctx ->
            if (ctx.isTablet(if (isBiometricEnabled) 4.7 else 4.6)) {
                return binding.passwordEdit
            }
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The opt-in checkbox starts checked when no "BA.ac" preference was ever saved.
            if (isBiometricEnabled) {
                binding.activateBiometricCheck.visibility = CheckBox.VISIBLE
                binding.activateBiometricCheck.setChecked(
                    BaseSpecConstants.preferences(it).getBoolean("BA.ac", true)
                )
            } else {
                binding.activateBiometricCheck.visibility = CheckBox.GONE
            }
        }
    }

    fun submitPassword() {
        context?.let {

            // Passwords under 4 characters are ignored: "abc" returns with no result and the
            // dialog stays open.
            if (binding.passwordEdit.length() < 4) {
                return
            }

            getInputView()?.let {
                it.hideKeyboard()
            }

            createResultIntent().let { resultIntent ->
                with(binding.activateBiometricCheck) {
                    // isShown is false while the checkbox is GONE, so the preference is saved only
                    // when biometric login is offered.
                    if (isShown) {
                        BaseSpecConstants.preferences(it).putBooleanPref("BA.ac", isChecked)
                    }
                }

                // The first LoginFlags value is the opt-in choice, forced to false when the
                // checkbox is hidden.
                resultIntent.putExtra(
                    "p", Authentication(
                        binding.passwordEdit.text.toString(),

                        LoginFlags(
                            if (binding.activateBiometricCheck.isShown) {
                                binding.activateBiometricCheck.isChecked
                            } else {
                                false
                            }
                        , false)

                    )
                )
                // Nothing here dismisses the dialog; the target fragment only receives RESULT_OK
                // with the intent.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
            }
        }
    }

    /**
     * True only with a context, available biometric hardware, a secure device and the "ba"
     * argument set to true.
     */
    val isBiometricEnabled: Boolean
        get() = context?.let { BiometricUtils.isBiometricAvailable(it) && BiometricUtils.isDeviceSecure(it) && arguments?.getBoolean("ba") == true } ?: false


    /**
     * Stores the message in the arguments first, so updateMessage can read it back. A blank title
     * leaves the current one.
     */
    fun setTitleAndMessage(titleAndMessage: TextAndMessage) {
        val wrongPasswordMessage = titleAndMessage.message.toString()
        arguments?.putString("wpm", wrongPasswordMessage)

        updateMessage()

        if (titleAndMessage.title.hasNonBlankText) {
            dialog?.setTitle(titleAndMessage.title)
        }
    }

    fun updateConfirmButton() {
        // Enabled at 4 or more characters, the same limit submitPassword checks.
        val isConfirmEnabled = binding.passwordEdit.text.toString().length >= 4
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = isConfirmEnabled
        styleButtons((dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE), null, null)
    }

    fun updateMessage() {
        // A missing or empty "wpm" hides both the error text and its icon.
        val wrongPasswordMessage = arguments?.getString("wpm") ?: ""
        when (wrongPasswordMessage.isEmpty()) {
            true -> {
                binding.errorTxt.visibility = View.GONE
                binding.wrongPasswordImg.visibility = View.GONE
            }
            false -> {
                binding.errorTxt.text = arguments?.getString("wpm") ?: ""
                binding.errorTxt.visibility = View.VISIBLE
                binding.wrongPasswordImg.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val RESULT_NONE: Int = 0

        /**
         * A password dialog titled and worded by [textAndMessage]; with [biometric] it offers to
         * turn on biometric login ("ba").
         */
        @JvmStatic
        fun newPasswordDialog(textAndMessage: TextAndMessage, biometric: Boolean): PasswordDialogFragment =
            PasswordDialogFragment().apply {
                // "ba" is read back by isBiometricEnabled.
                arguments = Bundle().apply {
                    putParcelable(TextAndMessage.DEFAULT_PADDING.bundleKey(), textAndMessage)
                    putBoolean("ba", biometric)
                }
            }

        /** The password dialog shown in [fragmentManager], or null. */
        @JvmStatic
        fun findDialog(fragmentManager: androidx.fragment.app.FragmentManager): PasswordDialogFragment? =
            fragmentManager.fragments.lastOrNull { it is PasswordDialogFragment } as? PasswordDialogFragment
    }
}
