/*
 * Groups two static entry points: one starts a coroutine through launchWithStore and returns its
 * Job, and the other shows a date picker limited to the allowed days.
 */
package util

import androidx.fragment.app.Fragment
import app.loading.BackupInfo
import app.ticket2.SpecifiedDateTimes
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

/** Static helpers the screens and view models reach under this name. */
object DateTimeFormatUtils {

    /** Runs a coroutine body (a loader such as app.login.InfoPageLoader) and reports to [callback]. */
    @JvmStatic
    fun runRequest(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo, block: Function2<Any?, Any?, Any?>): Job =
        launchWithStore(dataStoreManager, traceId, callback, block)

    /**
     * Shows a date dialog on [time]'s day in which only the days [dateTimes] allows can be picked;
     * the picked day goes to [onPicked].
     */
    @JvmStatic
    fun showDatePicker(fragment: Fragment, time: LocalDateTime, dateTimes: SpecifiedDateTimes, onPicked: (LocalDate) -> Unit) {
        // The picker counts months from 0 while java.time counts from 1, hence the minus one here
        // and the plus one in the callback: December is 11 for the dialog and 12 for LocalDate.
        val dialog = DatePickerDialog.newInstance(
            { _, year, month, day -> onPicked(LocalDate.of(year, month + 1, day)) },
            time.year, time.monthValue - 1, time.dayOfMonth
        )
        // Each allowed day becomes a Calendar set to local midnight in the system time zone, the
        // form setSelectableDays takes.
        dialog.setSelectableDays(dateTimes.getValidDates().map { day ->
            Calendar.getInstance().apply { timeInMillis = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        }.toTypedArray())
        dialog.show(fragment.parentFragmentManager, DATE_PICKER_TAG)
    }

    private const val DATE_PICKER_TAG = "date_picker"
}
