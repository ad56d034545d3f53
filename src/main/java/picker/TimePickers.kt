/*
 * Aliases the library's time picker dialog and its time-set listener under app-side names.
 */
package picker

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

/** The material date-time picker library's time dialog and its listener under the names the app imports. */
typealias BaseDialogFragment = TimePickerDialog
typealias TimeSetListener = TimePickerDialog.OnTimeSetListener
