/*
 * Show listener that, once a dialog appears, lets the owning BaseInputDialog adjust it and colour
 * its buttons, then lets the title wrap. Compat alerts pass all three buttons to styleButtons.
 * Native alerts other than date or time pickers pass only the negative button.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog as CompatAlert
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.TextView

class AlertShowListener(private val dialogFragment: BaseInputDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val className = BaseInputDialog.CLASS_NAME

        val fragment: BaseInputDialog = dialogFragment
        // Nothing is changed when the fragment is not added, because the styling and the title
        // lookup use its activity and resources.
        if (dialogFragment.isAdded) {
            val dialog = di as Dialog
            fragment.onDialogShown(dialog)

            if (di is CompatAlert) {
                val alert = di as CompatAlert

                // Compat alert dialog buttons.
                fragment.styleButtons(
                    alert.getButton(DialogInterface.BUTTON_POSITIVE),
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE),
                    alert.getButton(DialogInterface.BUTTON_NEUTRAL)
                )
            } else if (di is AlertDialog && di !is DatePickerDialog && di !is TimePickerDialog) {
                // Native AlertDialog buttons.
                val alert = di as AlertDialog
                fragment.styleButtons(null,
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE),
                    null)
            }

            // Let the dialog title wrap over several lines.
            val context = fragment.context
            var titleView: TextView? = null
            // The title id is looked up by name at runtime. getIdentifier gives 0 when the name is
            // not found, and without a context 0 is used directly. The null-safe run below skips
            // the change when no view comes back.
            titleView = dialog.findViewById<TextView>(
                if (context != null) fragment.resources.getIdentifier(
                    "alertTitle",
                    "id",
                    context.packageName
                ) else 0)

            titleView?.run {
                setSingleLine(false)
            }
        }
    }


}
