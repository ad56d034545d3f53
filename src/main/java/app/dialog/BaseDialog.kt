/*
 * Declares what a dialog exposes: first store a parcelable (null allowed) to come back with the
 * result, then show the dialog for a target fragment and request code.
 */
package app.dialog

import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * What callers do with a dialog built by the TicketService factories: set the parcelable that
 * comes back with the result, then show it for a target fragment and request code.
 */
interface BaseDialog {
    fun setReturnPackage(returnPackage: Parcelable?)

    fun showWithTarget(targetFragment: Fragment, requestCode: Int)
}
