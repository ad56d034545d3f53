/*
 * Shows a dialog with no title that holds a spinner and a message, and runs a background worker
 * while the dialog is alive. createDialog reads "message" and "cancelable" from the arguments and
 * applies the cancel flag to both the dialog and this fragment. onResume starts one low-priority
 * worker thread per instance, and onDestroy interrupts it. The companion delegates lookup and
 * creation to TicketService.
 */
package app.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.payment2.TicketService
import androidx.viewbinding.ViewBindings
import app.purchase.parcel.ActionRunnable
import no.fylkestrafikk.tromsbillett.R

class IndeterminateProgressDialog : BaseInputDialog() {

    /**
     * This is null until the first onResume. After that it keeps the thread, even once the thread
     * has finished.
     */
    @JvmField
    var workerThread: Thread? = null

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        onCreate(savedInstanceState)

        // Throws if the fragment is not attached to an activity.
        val mainActivity = this.activity ?: throw IllegalStateException()

        // If the arguments or the "message" string are missing, this block yields null and the
        // trailing elvis throws IllegalArgumentException.
        val dialogBody = arguments?.let { bundle ->
            bundle.getString("message")?.let { msg ->
                val cancelable = (arguments
                        ?: throw IllegalArgumentException())
                        .getBoolean("cancelable")
                val innerBuilder = AlertDialogBuilder(mainActivity)
                val root = LayoutInflater.from(ContextThemeWrapper(mainActivity, R.style.RuterDialogTheme))
                        .inflate(R.layout.dialog_indeterminate_progress_bar, null) as LinearLayout

                // If the inflated layout lacks message_txt, the exception names that resource id.
                val message = ViewBindings.findChildViewById<TextView>(root, R.id.message_txt)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + root.resources.getResourceName(R.id.message_txt)
                        )
                message.apply {
                    text = msg
                }

                innerBuilder.apply {
                    setView(root)
                }.create().apply {
                    setCanceledOnTouchOutside(false)
                    setCancelable(cancelable)

                    // The fragment gets the same cancel flag as the dialog built above.
                    this@IndeterminateProgressDialog.setCancelable(cancelable)
                    // The no-title feature is requested on the new dialog before it is shown.
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                }
            }
        } ?: throw IllegalArgumentException()

        return dialogBody
    }

    override fun showWithTarget(targetFragment: Fragment, requestCode: Int) {
        super.showWithTarget(targetFragment, requestCode)

        // Runs the pending show transaction now instead of later. An IllegalStateException from
        // the fragment manager is swallowed.
        try {
            val fragmentManager = targetFragment.parentFragmentManager
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
        }
    }

    override fun onDestroy() {
        // Interrupting only signals the worker; stopping is up to the ActionRunnable.
        workerThread?.interrupt()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resuming again after a pause does not start a second worker, and a finished worker is
        // never restarted for this instance.
        if (workerThread == null) {
            val worker = Thread(ActionRunnable(this, 2)).apply {
                priority = Thread.MIN_PRIORITY
                start()
            }
            workerThread = worker
        }
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE = 0

        /** The progress dialog the fragment manager shows, if any. */
        @JvmStatic
        fun findSpinnerDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            TicketService.findProgressDialog(fragmentManager)

        /** A progress dialog with [message] that the user cannot cancel. */
        @JvmStatic
        fun createSpinnerDialog(message: String): IndeterminateProgressDialog = TicketService.createProgressDialog(message)
    }

}
