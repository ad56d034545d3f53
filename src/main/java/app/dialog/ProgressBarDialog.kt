/*
 * Shows a dialog with a determinate progress bar. The title and message come from a parcelled
 * TextAndMessage and the upper bound comes from the "max" argument. Neither a touch outside nor
 * the fragment's cancel flag can dismiss it.
 */
package app.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ProgressBar
import app.ticket2.TextAndMessage
import no.fylkestrafikk.tromsbillett.R

class ProgressBarDialog : BaseInputDialog() {

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context
                ?: throw IllegalStateException()

        // The parcel key comes from TextAndMessage. If the parcel is missing,
        // IllegalStateException is thrown.
        val msgBundle = arguments?.getParcelable<TextAndMessage>(TextAndMessage.DEFAULT_PADDING.bundleKey())
                ?: throw IllegalStateException()

        // Bundle.getInt returns 0 for a missing key, so this elvis fires only when arguments is
        // null. A bundle without "max" gives a bar with max 0.
        val max = arguments?.getInt("max")
                ?: throw IllegalStateException()

        val mainActivity = requireActivity()

        val progressView =
                LayoutInflater.from(ContextThemeWrapper(mainActivity, R.style.RuterDialogTheme))
                        .inflate(R.layout.progress_bar, null) as ProgressBar

        progressView.isIndeterminate = false
        progressView.max = max


        val builder = AlertDialogBuilder(ctx)
                .setTitle(msgBundle.title)
                .setMessage(msgBundle.message)
                .setView(progressView)

        // The fragment flag is set alongside the dialog's own flags below.
        isCancelable = false

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    companion object {

        @JvmField
        val DEFAULT_REQUEST_CODE = 0
    }
}
