/*
 * Shows a single-line text prompt whose title, message and button labels come from a DialogText
 * argument, with optional prefilled text and notes. The positive button runs submitInput. Trimmed
 * non-blank text goes into a result intent and, when a callback is set, to the callback's target
 * together with a ReplacementPaymentRef from that intent. Blank input shows an error and keeps the
 * dialog open. callback and inputTextListener share one field, so a listener set through either
 * name is seen by both.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.notifications.PaymentAgreementFragmentHandler
import app.ticket2.ReplacementPaymentRef
import app.ui.binding.DialogInputTextBinding
import common.isTablet
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.EditorActionHandler
import no.calvadex.mobile.activity.fragment.MultiActionListener
import no.calvadex.mobile.activity.fragment.NegativeButtonListener

class TextInputDialogFragment : BaseInputDialog() {

    lateinit var binding: DialogInputTextBinding
    /**
     * Reads and writes inputTextListener directly, so the two names never disagree.
     */
    var callback: MultiActionListener? get() = inputTextListener; set(value) { inputTextListener = value }

    /** The input listener, set by the saved-cards controller (a field, as its Java code writes it). */
    @JvmField
    var inputTextListener: MultiActionListener? = null

    override fun createDialog(savedState: Bundle?): Dialog {

        // Without the DialogText argument the block is skipped and the IllegalStateException below
        // is thrown.
        arguments?.getParcelable<DialogText>(DialogText.DEFAULT_VERSION.bundleKey())?.let { dialogText ->

            // Create the dialog view
            val dialogView: View = LayoutInflater.from(
                ContextThemeWrapper(requireActivity(), R.style.RuterDialogTheme)
            ).inflate(R.layout.dialog_input_text, null)
            binding = DialogInputTextBinding.bind(dialogView)

            // Set the message text
            val messageText = dialogText.message2

            binding.messageTxt.text = messageText


            arguments?.getCharSequence("prefilledText")?.let {
                binding.inputEdit.append(it)
            }

            arguments?.getCharSequence("notes")?.let {
                // Empty notes leave notesTxt as the layout defines it.
                if (TextUtils.isEmpty(it).not()) {
                    binding.notesTxt.apply {
                        visibility = View.VISIBLE
                        text = it
                    }
                }
            }

            binding.inputEditLayout.apply {
                // The editor-action and text listeners are attached only when the layout holds an
                // EditText.
                if (editText != null) {
                    editText?.setOnEditorActionListener(EditorActionHandler(this@TextInputDialogFragment, 3))
                    editText?.addTextChangedListener(ErrorClearingWatcher(this, 1))
                }
            }

            isCancelable = true

            // Build dialog
            val buildBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    .setTitle(dialogText.title2)
                    .setView(dialogView)
                    .setPositiveButton(dialogText.positiveText, null)
                    .setNegativeButton(dialogText.negativeText, NegativeButtonListener(this, 2))
            return buildBuilder.create()
        }
        throw IllegalStateException()
    }


    override fun onDialogShown(dialog: Dialog) {
        (dialog as AlertDialog).apply {
            // This replaces the default click, so the dialog closes only when submitInput calls
            // dismiss.
            getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { submitInput() }
        }
    }


    override fun getInputView(): EditText? {
        // The field is returned only when isTablet(3.0) holds; otherwise null.
        if (activity?.isTablet(3.0) == true) {
            return binding.inputEdit
        }
        return null
    }


    fun submitInput() {
        // The trim drops every character up to and including space, so input made only of spaces
        // or control characters counts as empty.
        if (binding.inputEdit.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            createResultIntent().let { resultIntent ->
                val returnValue = binding.inputEdit.text.toString().trim { it <= ' ' }
                resultIntent.putExtra("inputTextResult", returnValue)
                callback?.let {
                    // The cast throws ClassCastException when the callback's target is not a
                    // PaymentAgreementFragmentHandler.
                    val paymentAgreementFragment = it.target as PaymentAgreementFragmentHandler
                    val inputText = resultIntent.getStringExtra("inputTextResult")
                    if (inputText != null) {
                        // This method puts only "inputTextResult". The update therefore runs only
                        // when the intent from createResultIntent already carries "returnPackage".
                        val replacementPaymentReference: ReplacementPaymentRef? =
                            resultIntent.getParcelableExtra("returnPackage")

                        if (replacementPaymentReference != null) {
                            paymentAgreementFragment.updatePaymentReference(replacementPaymentReference, inputText)
                        }
                    }
                }
            }
            dismiss()
            return
        }
        binding.inputEditLayout.apply {
            // Blank input leaves the dialog open and shows this error on the input layout.
            error = getString(R.string.input_dialog_minimum_one_character)
        }
    }

    companion object {
        const val RESULT_NONE: Int = 0

        /** The dialog kind its callers read before making one. */
        @JvmField
        val value: Int = RESULT_NONE
    }
}
