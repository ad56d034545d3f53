package timepicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.fylkestrafikk.tromsbillett.R
import java.time.ZonedDateTime

/**
 * The travel-time dialog of the trip results (J40): departure or arrival, and the date and time. The
 * search it opens on gives the start values (now when it has no time). On OK the host's
 * [TimePickerListener] gets the choice; cancel changes nothing.
 */
class TimePickerFragment : DialogFragment() {

    /** The activity when it listens, else the first of its fragments that does. */
    private val listener: TimePickerCallback by lazy { app.dialog.DeferredAction(this, 12)() as TimePickerCallback }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val search = requireArguments().getParcelable<TravelSearch>(ARG_SEARCH)
        val start = search?.searchTime ?: ZonedDateTime.now()
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.time_picker_fragment, null)
        val departure = view.findViewById<android.view.View>(R.id.time_picker_departure) as RadioButton
        val arrival = view.findViewById<android.view.View>(R.id.time_picker_arrival) as RadioButton
        val datePicker = view.findViewById<android.view.View>(R.id.time_picker_date) as DatePicker
        val timePicker = view.findViewById<android.view.View>(R.id.time_picker_time) as TimePicker
        if (search == null || search.isAfter) departure.isChecked = true else arrival.isChecked = true
        // DatePicker months count from 0.
        datePicker.updateDate(start.year, start.monthValue - 1, start.dayOfMonth)
        timePicker.setIs24HourView(true)
        timePicker.hour = start.hour
        timePicker.minute = start.minute
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.travel_time_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val picked = start
                    .withYear(datePicker.year).withMonth(datePicker.month + 1).withDayOfMonth(datePicker.dayOfMonth)
                    .withHour(timePicker.hour).withMinute(timePicker.minute).withSecond(0).withNano(0)
                listener.onTimePickerDismissed(departure.isChecked, picked)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_SEARCH = "travelSearch"

        @JvmStatic
        fun newInstance(search: TravelSearch): TimePickerFragment =
            TimePickerFragment().apply { arguments = Bundle().apply { putParcelable(ARG_SEARCH, search) } }
    }
}
