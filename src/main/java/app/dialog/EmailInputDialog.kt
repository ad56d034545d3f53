/*
 * Dialog that asks for an email address, validates it and hands it to a listener wrapped in
 * TrimmedText. createDialog reads the DialogText and the prefilled text from the arguments. It
 * builds a Material dialog whose positive button has no listener of its own. onDialogShown later
 * wires that button to submit, so an invalid address keeps the dialog open with an error shown.
 * The negative button and the keyboard editor action go through handler objects given this dialog
 * and the code 1, and a text watcher is attached to the input layout.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog as CompatAlert
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.ticket2.TrimmedText
import app.ui.binding.FormattedTextInputBinding
import device.isTablet
import material.MaterialDialogBuilder
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.DialogButtonListener
import no.calvadex.mobile.activity.fragment.EditorActionHandler
import validation.EmailValidator

/**
 * A dialog to prompt the user to input their email address
 *
 */
class EmailInputDialog : BaseInputDialog() {
    /**
     * Called only after a valid submit; if none is set, the input is dropped and the dialog still
     * closes.
     */
    private var emailListener: SelectionCallback? = null
    private lateinit var binding: FormattedTextInputBinding

    /**
     * Confirms the email address and closes the dialog
     */
    fun submit() {
        val input: String = binding.emailEdit.text.toString()
        // An empty input passes only if empty is allowed.
        // A non-empty input must be a valid email address.
        var isValid = arguments?.getBoolean(EXTRA_ALLOW_EMPTY_FIELD) ?: false
        if (!TextUtils.isEmpty(input)) {
            isValid = EmailValidator.isValid(input)
        }
        // For example, empty input while allowEmptyField is false or the arguments are missing
        // gives false. The error is then shown and the dialog stays open.
        if (!isValid) { // invalid email address
            binding.inputLayout.error = getString(R.string.invalid_email_address)
            return
        }
        // The listener is notified before dismiss, while the dialog is still showing.
        emailListener?.onSelection(TrimmedText(input))
        dismiss()

    }

    /**
     * Held in a plain field, so it is not restored when the fragment is recreated and must be set
     * again.
     */
    fun setOnInputEmailListener(onInputEmailListener: SelectionCallback) {
        emailListener = onInputEmailListener
    }

    /**
     * Builds the dialog
     */
    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        arguments?.run {
            // A missing DialogText fails at once with IllegalStateException.
            val g = getParcelable<DialogText>(DialogText.DEFAULT_VERSION.argumentKey()) ?: throw IllegalStateException()
            val dialogContent = LayoutInflater.from(ContextThemeWrapper(requireActivity(), R.style.RuterDialogTheme)).inflate(
                    R.layout.dialog_input_email, null)
            // binding is lateinit and set only here, so submit and getInputView must run after
            // createDialog.
            binding = FormattedTextInputBinding.bind(dialogContent)

            val infoTextMessage: CharSequence = g.message2
            if (!TextUtils.isEmpty(infoTextMessage)) {
                binding.infoText.visibility = View.VISIBLE
                binding.infoText.text = infoTextMessage
            }
            val text = binding.inputLayout.editText
                ?: throw IllegalStateException()
            // The starting text comes from a nested bundle stored under the TrimmedText key and is
            // appended only when non-empty.
            val trimmedText = TrimmedText(getBundle(TrimmedText.COMPANION.bundleKey()))
            if (!TextUtils.isEmpty(trimmedText.text)) {
                text.append(trimmedText.toString())
            }
            val inputLayout = binding.inputLayout
            if (inputLayout.editText != null) {
                inputLayout.editText?.setOnEditorActionListener(EditorActionHandler(this@EmailInputDialog, 1))
                inputLayout.editText?.addTextChangedListener(ErrorClearingWatcher(inputLayout, 0))
            }
            val dialogBuilder = MaterialDialogBuilder(requireContext()).apply {
                withTitle(g.title2)
                withView(dialogContent)
                withPositiveButton(g.positiveText, null)
                withNegativeButton(g.negativeText, DialogButtonListener(this@EmailInputDialog, 1))
            }
            // Back or an outside touch cancels, which BaseInputDialog.onCancel reports to the
            // target as RESULT_CANCELED.
            isCancelable = true
            return dialogBuilder.build()
        }
        // Reached only when the fragment has no arguments.
        throw IllegalStateException()
    }

    /**
     * Get the input EditText, only on tablet devices.
     */
    override fun getInputView(): EditText? {
        val activity = activity
        return when {
            // The soft keyboard is forced visible only when this returns the field, which happens
            // when isTablet accepts the activity with 3.6. Otherwise the keyboard is hidden.
            activity != null && isTablet(activity, 3.6) -> {
                binding.emailEdit
            }
            else -> null
        }
    }

    override fun onDialogShown(dialog: Dialog) {
        // Assumes the dialog is a compat AlertDialog; any other type throws ClassCastException
        // here.
        val buttonPos = (dialog as CompatAlert).getButton(DialogInterface.BUTTON_POSITIVE)
        // Replacing the button's click listener bypasses the dialog's own handler, which would
        // dismiss it. submit alone decides whether to close.
        buttonPos.setOnClickListener { submit() }
    }

    companion object {
        const val UNSET4 = 0
        /**
         * Read in submit; a missing key or missing arguments mean empty input is rejected.
         */
        private const val EXTRA_ALLOW_EMPTY_FIELD = "allowEmptyField"
    }
}
