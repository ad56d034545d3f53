/*
 * Keeps the date-time picker's day navigation and its now tab in step, with one class in two roles
 * chosen by mode. In mode 0 it observes the dialog's dateUpdated LiveData and sets the limit error
 * and the day buttons from selectedTime. In any other mode it listens for tab selections, and
 * selecting the first tab resets the dialog to the current time. Both roles read and write the
 * dialog's selectedTime and binding directly.
 */
package app.datetime

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import java.time.ZonedDateTime
import no.fylkestrafikk.tromsbillett.R

class DatePickerCallback(private val picker: DateTimePickerDialog, private val mode: Int) :
    Function1<Any?, Unit>, Observer<Any?>, TabLayout.OnTabSelectedListener {
    /**
     * LiveData updates and tab selections both go through invoke, so the value must match the cast
     * of the current mode or it throws.
     */
    override fun onChanged(value: Any?) = invoke(value)
    override fun onTabSelected(tab: TabLayout.Tab) = invoke(tab)
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val error = value as Boolean
                // The upper bound is today plus 120 days, compared as local dates so the hour
                // doesn't matter; on that date only the previous-day button stays enabled.
                if (picker.selectedTime.toLocalDate() == ZonedDateTime.now().plusDays(120).toLocalDate()) {
                    picker.binding.errorText.visibility = View.VISIBLE
                    picker.binding.errorText.text = picker.getString(R.string.max_date_error_text)

                    picker.binding.nextDayButton.isEnabled = false
                    picker.binding.previousDayButton.isEnabled = true
                } else if (picker.selectedTime.toLocalDate() == ZonedDateTime.now()
                        .minusDays(1)
                        .toLocalDate()
                ) {
                    // Yesterday is the earliest reachable date, so only next-day stays enabled.
                    picker.binding.errorText.visibility = View.VISIBLE
                    picker.binding.errorText.text = picker.getString(R.string.min_date_error_text)
                    picker.binding.previousDayButton.isEnabled = false
                    picker.binding.nextDayButton.isEnabled = true
                } else {
                    picker.binding.errorText.visibility = View.GONE
                    picker.binding.previousDayButton.isEnabled = true
                    picker.binding.nextDayButton.isEnabled = true
                }
            }
            else -> {
                val tab = value as TabLayout.Tab
                // This checks the layout's current tab, not the passed tab. Position 0 resets
                // time, pickers and label to now, and setting dateUpdated reruns the mode-0
                // checks.
                if (picker.binding.tabLayout.selectedTabPosition == 0) {
                    picker.selectedTime = ZonedDateTime.now()
                    picker.binding.hourPicker.value = picker.selectedTime.hour
                    picker.binding.minutePicker.value = picker.selectedTime.minute
                    picker.viewModel.dateUpdated.value = true

                    picker.context?.let {
                        picker.binding.dateText.text = it.getString(R.string.today)
                    }
                }
            }
        }
    }

}
