/*
 * Shows a bottom sheet for picking a travel search date and time, and reports the result to a
 * TimePickerResultListener on dismiss. selectedTime holds the date and the hour and minute pickers
 * hold the time. Tab 0 means now, and tabs 1 and 2 follow whether the search's isAfter is true or
 * false. Day buttons and the date label change selectedTime and then call updateLabel, which sets
 * dateUpdated so DatePickerCallback refreshes the limits. Selecting tab 0 lets DatePickerCallback
 * reset everything to now.
 */
package app.datetime

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.fragment.support.isToday
import app.fragment.support.isTomorrow
import app.fragment.support.isYesterday
import app.util.DateStrings
import app.ui.binding.DateTimePickerBinding
import app.dialog.DeferredAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.announceForAccessibility
import common.fragmentDelegate
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.TravelSearch
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateTimePickerDialog : BottomSheetDialogFragment() {
    /**
     * Seeded from the TravelSearch argument when it has a searchTime; otherwise it keeps the time
     * the dialog was created.
     */
    var selectedTime: ZonedDateTime = ZonedDateTime.now()

    val viewModel: DateTimePickerViewModel by lazy {
        ViewModelProvider(this)[DateTimePickerViewModel::class.java]
    }

    private val timeListener by lazy {
        // The activity or one of its fragments must implement TimePickerResultListener, or the
        // lookup throws on first use in onDismiss.
        DeferredAction(this, 12)() as TimePickerResultListener
    }

    val binding: DateTimePickerBinding by fragmentDelegate(DateTimePickerBinder.BINDER)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DateTimePickerBinding.bind(inflater.inflate(R.layout.date_time_picker, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        arguments?.getParcelable<TravelSearch>("travelSearch")?.let { travelSearch ->
            travelSearch.searchTime
                ?.let { searchTime ->
                    selectedTime = searchTime
                    updateLabel(context)
                    // The tab listener is added only further down, so this selection doesn't
                    // trigger the tab-0 reset.
                    val index = if (travelSearch.isAfter) {
                        1
                    } else {
                        2
                    }
                    binding.tabLayout.getTabAt(index)?.select()
                }
        }

        binding.hourPicker.minValue = 0
        binding.hourPicker.maxValue = 23
        binding.hourPicker.value = selectedTime.hour
        binding.hourPicker.setFormatter(TwoDigitFormatter(0))
        binding.hourPicker.setOnScrollListener(PickerScrollListener(this, 0))
        binding.hourPicker.setOnValueChangedListener(PickerValueListener(this, 0))

        binding.minutePicker.minValue = 0
        binding.minutePicker.maxValue = 59
        binding.minutePicker.setFormatter(TwoDigitFormatter(1))
        binding.minutePicker.value = selectedTime.minute
        binding.minutePicker.setOnScrollListener(PickerScrollListener(this, 1))
        binding.minutePicker.setOnValueChangedListener(PickerValueListener(this, 1))

        binding.dateText.setOnClickListener { view: View ->
            binding.tabLayout.getTabAt(0)?.select()
            selectedTime = ZonedDateTime.now()
            selectedTime.let {
                view.context.let { otherContext -> updateLabel(otherContext) }
            }
        }

        // updateLabel may already have set dateUpdated above, and LiveData also hands that value
        // to this new observer, so the buttons match an initial date taken from the arguments.
        viewModel.dateUpdated.observe(this, DatePickerCallback(this, 0))
        binding.nextDayButton.setOnClickListener { view ->
            val currentTime = selectedTime
            binding.tabLayout.getTabAt(0)?.select()

            selectedTime = currentTime.plusDays(1L)
            selectedTime.let {
                updateLabel(context)
            }
        }

        binding.previousDayButton.setOnClickListener { view ->
            val currentTime = selectedTime
            binding.tabLayout.getTabAt(0)?.select()

            selectedTime = currentTime.minusDays(1L)
            selectedTime.let {
                updateLabel(context)
            }
        }

        binding.tabLayout.addOnTabSelectedListener(DatePickerCallback(this, 1))
        context.announceForAccessibility(context.getString(R.string.date_time_picker_opened))
    }

    fun updateLabel(context: Context) {
        // A date other than today can't stay on the now tab, so tab 1 is selected instead.
        if (selectedTime.toLocalDate() != LocalDate.now() && binding.tabLayout.selectedTabPosition == 0) {
            binding.tabLayout.getTabAt(1)?.select()
        }
        binding.dateText.text = if (selectedTime.isToday()) {
            context.getString(R.string.today)
        } else if (selectedTime.isYesterday()) {
            context.getString(R.string.yesterday)
        } else if (selectedTime.isTomorrow()) {
            context.getString(R.string.tomorrow)
        } else {
            selectedTime.format(DateTimeFormatter.ofPattern(DateStrings.datePattern(context, false, true, false)))
        }
        // Fires the DatePickerCallback observer that updates the limit error and the day buttons.
        viewModel.dateUpdated.value = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only tab 2 makes isNowSlider false.
        val isNowSlider = binding.tabLayout.selectedTabPosition != 2
        var pickedTime: ZonedDateTime? = null
        // On tab 0 pickedTime stays null. Otherwise it is set only when selectedTime lies strictly
        // between one day ago and 120 days ahead; outside that range the listener also gets null.
        if (binding.tabLayout.selectedTabPosition != 0) {
            if (selectedTime.isAfter(ZonedDateTime.now().minusDays(1))
                && selectedTime.isBefore(ZonedDateTime.now().plusDays(120))
            ) {
                // The date comes from selectedTime, but hour and minute come from the pickers,
                // with seconds zeroed, in the system zone. For example, pickers at 14:05 give that
                // date at 14:05:00.
                pickedTime = ZonedDateTime.of(selectedTime.year, selectedTime.monthValue, selectedTime.dayOfMonth, binding.hourPicker.value, binding.minutePicker.value, 0, 0, ZoneId.systemDefault())
            }
        }
        timeListener.onTimePickerDismissed(isNowSlider, pickedTime)
    }

    companion object {
        val TAG: String = DateTimePickerDialog::class.java.name

        @JvmStatic
        fun newInstance(search: TravelSearch): DateTimePickerDialog =
            DateTimePickerDialog().apply { arguments = Bundle().apply { putParcelable("travelSearch", search) } }
    }
}
