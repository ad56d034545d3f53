/*
 * Dialog built from a DialogText in its arguments, showing a title, a message and a positive and a
 * negative button. A message containing an anchor tag is rendered as HTML in a custom view, with
 * newlines turned into line breaks. Any other message is set as plain text. Clicks go to
 * ConfirmDialogClickListener with codes 0 and 1. onPositiveClick reports RESULT_OK with the return
 * package to the target fragment.
 */
package app.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import no.fylkestrafikk.tromsbillett.R
import ui.PreferenceUtils

/**
 * Dialog showing a title and a message, which may contain links, together with a
 * positive and a negative button.
 */
open class MessageDialog : BaseInputDialog() {

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // The DialogText must be stored under the key createArguments uses, otherwise this throws.
        val returnPackage = arguments?.getParcelable<DialogText>(DialogText.DEFAULT_VERSION.argumentKey())
            ?: throw IllegalStateException()

        val builder = AlertBuilder(requireContext())

        builder.setTitle(returnPackage.title2)

        val message = returnPackage.message2
        // A plain substring test. For example, "Hi\n<a href='x'>y</a>" takes this branch and
        // becomes "Hi<br /><a href='x'>y</a>" before setHtml.
        if (message.toString().contains("<a href")) {
            // Create dialog view with a link message view (containing a link)
            val view = LayoutInflater.from(ContextThemeWrapper(requireActivity(), R.style.RuterDialogTheme))
                .inflate(R.layout.dialog_link_message, null)
            val text = view.findViewById<View>(R.id.message)
            PreferenceUtils.setHtml(text, message.toString().replace("\n", "<br />"))
            builder.setView(view)
        } else {
            builder.setMessage(message)
        }

        val positiveListener = ConfirmDialogClickListener(this, 0)
        builder.setPositiveButton(returnPackage.positiveText, positiveListener)

        val negativeListener = ConfirmDialogClickListener(this, 1)
        builder.setNegativeButton(returnPackage.negativeText, negativeListener)

        return builder.create()
    }

    open fun onPositiveClick(dialog: DialogInterface) {
        val intent = createResultIntent()
        // When no target fragment is set, for example after showIn, no result is delivered.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    companion object {
        const val UNSET = 0

        /** The tag a shown dialog is found by (its class name, as BaseInputDialog.showDialog uses). */
        @JvmField
        val TAG: String = MessageDialog::class.java.name

        /**
         * Produces the bundle under the same key that createDialog reads the DialogText from.
         */
        @JvmStatic
        fun createArguments(g: DialogText): Bundle {
            return Bundle().apply {
                putParcelable(DialogText.DEFAULT_VERSION.argumentKey(), g)
            }
        }
    }

}
