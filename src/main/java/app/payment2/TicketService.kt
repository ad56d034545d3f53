package app.payment2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ClosingDialog
import app.dialog.DialogText
import app.dialog.IndeterminateProgressDialog
import app.dialog.LinkMessageDialogFragment
import app.dialog.MessageDialog
import app.remote.GetRequest
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Entry points that the ticket screens, loaders and requests call: dialog factories (a dialog is
 * shown with its class name as tag, so the find members look it up by that name) and the ticket
 * backend calls. Instances are shared singletons kept by holders (new TicketService(kind, 0));
 * kind 18 is the departures client of app.login.DepartureDefaults.
 */
class TicketService(private val kind: Int, @Suppress("unused") private val flags: Int) {

    /** Log tag of this client. */
    fun getTag(): String = if (kind == 18) "RealtimeClient" else TicketService::class.java.simpleName

    companion object {

        /** The progress dialog shown in [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            fragmentManager.findFragmentByTag(IndeterminateProgressDialog::class.java.name) as? IndeterminateProgressDialog

        /** A progress dialog with [message] that the user cannot cancel. */
        @JvmStatic
        fun createProgressDialog(message: String): IndeterminateProgressDialog =
            IndeterminateProgressDialog().apply {
                arguments = Bundle().apply {
                    putString("message", message)
                    putBoolean("cancelable", false)
                }
            }

        @JvmStatic
        fun newProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun newInstance(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun spinnerDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun createIndeterminateProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun findIndeterminateProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        @JvmStatic
        fun findSpinnerDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        @JvmStatic
        fun findDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        /** A message dialog with the title, message and buttons of [text]. */
        @JvmStatic
        fun createMessageDialog(text: DialogText): MessageDialog =
            MessageDialog().apply { arguments = MessageDialog.createArguments(text) }

        /** The message dialog shown in [fragmentManager] (any MessageDialog kind), or null. */
        @JvmStatic
        fun findMessageDialog(fragmentManager: FragmentManager): MessageDialog? =
            fragmentManager.fragments.lastOrNull { it is MessageDialog } as? MessageDialog

        /** A dialog with a single button whose message may hold links. */
        @JvmStatic
        fun createLinkMessageDialog(text: DialogText): LinkMessageDialogFragment =
            LinkMessageDialogFragment().apply { arguments = MessageDialog.createArguments(text) }

        /** The dialog that sends the user to the date settings, when shown. */
        @JvmStatic
        fun findClosingDialog(fragmentManager: FragmentManager): ClosingDialog? =
            fragmentManager.findFragmentByTag(ClosingDialog::class.java.name) as? ClosingDialog

        /** The dialog fragment on top of [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findShownDialog(fragmentManager: FragmentManager): DialogFragment? =
            fragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded } as? DialogFragment

        /**
         * Asks the server for the app status again (GET status), so an instance the server has
         * blocked learns its current state before the next request goes out.
         */
        @JvmStatic
        fun refresh(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId?) {
            TraceIdFactory.execute(
                GetRequest(dataStoreManager, context, "status", ArrayList<Any>(), null, traceId, null, 80),
                { }
            )
        }
    }
}
