/*
 * Listeners for the hour and minute wheels of DateTimePickerDialog; kind 0 means the hour and any
 * other value means the minute.
 */
package app.datetime

import android.widget.NumberPicker
import java.util.Locale

/** Shows the hour (kind 0) or minute (kind 1) with two digits. */
class TwoDigitFormatter(private val kind: Int) : NumberPicker.Formatter {
    /**
     * Locale.ROOT keeps ASCII digits on every device: 7 shows as 07 and 12 as 12.
     */
    override fun format(value: Int): String = String.format(Locale.ROOT, "%02d", value)
}

/** A scroll of the hour (kind 0) or minute (kind 1) picker leaves the "Nå" tab for "Avreise". */
class PickerScrollListener(private val picker: DateTimePickerDialog, private val kind: Int) :
    NumberPicker.OnScrollListener {
    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        // Any state that is not idle counts, whether a touch scroll or a fling; getTabAt may
        // return null, in which case nothing is selected.
        if (scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && picker.binding.tabLayout.selectedTabPosition == 0) {
            picker.binding.tabLayout.getTabAt(1)?.select()
        }
    }
}

/** Keeps the picked hour (kind 0) or minute (kind 1) in the selected time; a picked time is not "Nå". */
class PickerValueListener(private val picker: DateTimePickerDialog, private val kind: Int) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(view: NumberPicker, oldVal: Int, newVal: Int) {
        // From 14:30, moving the hour wheel to 9 gives 09:30; only the picked field changes.
        picker.selectedTime = if (kind == 0) picker.selectedTime.withHour(newVal) else picker.selectedTime.withMinute(newVal)
        if (picker.binding.tabLayout.selectedTabPosition == 0) {
            picker.binding.tabLayout.getTabAt(1)?.select()
        }
    }
}
