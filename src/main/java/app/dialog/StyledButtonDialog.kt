package app.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import app.util.AppGlobals
import no.fylkestrafikk.tromsbillett.R
import picker.BaseDialogFragment

/**
 * A dialog fragment whose OK and cancel buttons get the theme's selectable item background.
 */
class StyledButtonDialog : BaseDialogFragment() {

    /**
     * Shows this dialog in the parent fragment manager of the given fragment.
     */
    fun showTargetDialog(targetFragment: Fragment) {
        // show() throws IllegalStateException when the manager has already saved its state; the
        // dialog is then not shown and the failure is only logged.
        try {
            show(targetFragment.parentFragmentManager, TAG)
        } catch (e: IllegalStateException) {
            AppGlobals.logger.i(TAG, "Could not show dialog", e)
        }
    }

    /**
     * Runs after super so the base view hierarchy with the OK and cancel buttons already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val ctx = context ?: return
        val theme: Resources.Theme = ctx.theme ?: return
        val outValue = TypedValue()
        // The resolve flag follows references, so resourceId names the drawable behind the
        // attribute; both buttons share it.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

        // Both buttons must exist in the inflated layout, otherwise the calls on them fail.
        val btOk = view.findViewById<Button>(R.id.mdtp_ok)!!
        btOk.setBackgroundResource(outValue.resourceId)
        btOk.letterSpacing = 0.02f

        val btCancel = view.findViewById<Button>(R.id.mdtp_cancel)!!
        btCancel.setBackgroundResource(outValue.resourceId)
        btCancel.letterSpacing = 0.02f
    }

    /** Shows this dialog for [targetFragment] (the time pickers' form of showTargetDialog). */
    fun show(targetFragment: Fragment) = showTargetDialog(targetFragment)

    /** The listener that gets the picked hour and minute. */
    var timeSetListener: picker.TimeSetListener?
        get() = onTimeSetListener
        set(value) = setOnTimeSetListener(value)

    companion object {
        @JvmField
        val TAG: String = StyledButtonDialog::class.java.name
    }
}
