/*
 * Names the purchase flow's dialogs: aliases for the shared password and spinner dialogs, two
 * message dialogs built from their texts, and a time picker clipped to the product's start window.
 */
package dialogs

import android.content.Context
import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import app.dialog.MessageDialog
import app.ticket2.SpecifiedDateTimes
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.time.LocalDateTime

/** A dialog's title, message and button texts (app.dialog.DialogText). */
typealias DialogInfo = app.dialog.DialogText

/** The password dialog a purchase asks for its password in (app.dialog.PasswordDialogFragment). */
typealias AuthenticationDialog = app.dialog.PasswordDialogFragment

/** The spinner shown while a purchase runs (app.dialog.IndeterminateProgressDialog). */
typealias SpinnerDialog = app.dialog.IndeterminateProgressDialog

/** A message dialog whose button result goes back to the fragment that showed it. */
class CustomDialog : MessageDialog() {
    companion object {
        @JvmStatic
        fun newInstance(info: DialogInfo): CustomDialog = CustomDialog().apply { arguments = createArguments(info) }
    }
}

/** An error dialog (title, message and a close button). */
class ErrorDialog : MessageDialog() {
    companion object {
        @JvmStatic
        fun newInstance(info: DialogInfo): ErrorDialog = ErrorDialog().apply { arguments = createArguments(info) }
    }
}

/** The start-time picker of a purchase: the times of the chosen day within the product's validity range. */
class StartTimePickerDialog : TimePickerDialog() {

    /**
     * Shows the picker in the parent fragment manager under the fixed tag, so it can be looked up
     * again by that tag.
     */
    fun showIn(fragment: Fragment) = show(fragment.parentFragmentManager, TAG)

    companion object {
        const val TAG = "StartTimePickerDialog"

        @JvmStatic
        fun newInstance(validFrom: LocalDateTime, range: SpecifiedDateTimes, context: Context, listener: OnTimeSetListener): StartTimePickerDialog =
            StartTimePickerDialog().apply {
                // Starts at validFrom's hour and minute, with seconds at 0 and the clock format
                // following the device setting.
                initialize(listener, validFrom.hour, validFrom.minute, 0, DateFormat.is24HourFormat(context))
                val day = validFrom.toLocalDate()
                // A limit applies only on the day it falls on. For a range from 14:30 on one day
                // to 09:15 two days later, the first day floors the picker at 14:30, the last day
                // caps it at 09:15, and the day between has no limit.
                if (range.earliestStart.toLocalDate() == day) setMinTime(range.earliestStart.hour, range.earliestStart.minute, 0)
                if (range.latestStart.toLocalDate() == day) setMaxTime(range.latestStart.hour, range.latestStart.minute, 0)
            }
    }
}
