/*
 * Builds a single-button alert from a DialogText passed in the fragment's arguments. A message
 * containing an anchor tag is rendered as HTML in an inflated themed view, with newlines turned
 * into line-break tags. Any other message is set as plain text. The positive button hands the
 * click to FragmentButtonListener with code 3.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.calvadex.mobile.databinding.DialogLinkMessageBinding
import html.setHtmlText
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FragmentButtonListener

class LinkMessageDialogFragment : BaseInputDialog() {

    /**
     * Set only on the link path; reading it after a plain-text message throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLinkMessageBinding

    @SuppressLint("InflateParams")
    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // Without the argument, the dialog cannot be built and creation throws.
        val text: DialogText = arguments?.getParcelable(DialogText.argumentKey())
            ?: throw IllegalStateException()
        val builder = MaterialAlertDialogBuilder(requireContext())

        builder.setTitle(text.title2)
        with(text.message2) {
            if (this.toString().contains("<a href")) { // Link message
                val requireActivity = requireActivity()
                val view = LayoutInflater.from(
                    ContextThemeWrapper(requireActivity, R.style.RuterDialogTheme)
                ).inflate(R.layout.dialog_link_message, null)

                binding = DialogLinkMessageBinding.bind(view)
                builder.setView(view)
                binding.message.setHtmlText(
                    this.toString().replace("\n", "<br />")
                )
            } else
                builder.setMessage(this)
        }
        builder.setPositiveButton(text.positiveText2, FragmentButtonListener(this, 3))

        return builder.create()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
