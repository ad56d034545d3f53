package app.payment2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.IndeterminateProgressDialog

/**
 * Entry points that the ticket screens, loaders and requests call: progress dialogs here, the
 * ticket backend calls as their callers come into the build.
 */
object TicketService {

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
    fun findIndeterminateProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
        findProgressDialog(fragmentManager)

    @JvmStatic
    fun createIndeterminateProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)
}
