/*
 * Tests the start-time picker by building the PickDateData bundle a caller would pass, opening the
 * activity, setting a day through the date dialog's listener and confirming. The result intent's
 * "time" extra is compared with epoch milliseconds computed in the Europe/Oslo zone from the
 * expected LocalDateTime. The first test uses windows spanning the whole day, so the picked day
 * keeps the start's time of day. The second uses morning-only windows, so a time past the picked
 * day's window rolls forward.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.pickup2.ValidPeriodParser
import app.ticket2.SpecifiedDateTimes
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import formatting.formatDate
import models.PickDateData
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

// The change-start-time screen, started as the ticket screen starts it (PickDateData in the
// intent); a day picked in its date dialog comes back as the new start time in the result.
@RunWith(RobolectricTestRunner::class)
class PickDateTest {
    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun pickedDayComesBackAsTheStartTime() {
        val app = RuntimeEnvironment.getApplication()
        // The start is one hour ahead in whole minutes; the expected result at the end reuses this
        // time of day.
        val start = LocalDateTime.now().plusHours(1).withSecond(0).withNano(0)
        // Builds a JSON list of seven entries, d from 1 to 7, each holding one window written as
        // 0,0 to 23,59.
        val allDay = (1..7).joinToString(",", "[", "]") { """{"d":$it,"t":[{"fh":0,"fm":0,"th":23,"tm":59}]}""" }
        // The valid range runs from start to three days later, so the day picked below, start plus
        // two days, lies inside it.
        val times = SpecifiedDateTimes(1, ValidPeriodParser.parse(allDay), start, start.plusDays(3))
        val data = PickDateData("Endre starttid", "Startdato", "Starttid", "Senest om tre dager", "Bekreft", start, times)
        val intent = Intent(app, PickDateActivity::class.java).putExtra(PickDateData.bundleKey(), data.toBundle())
        Robolectric.buildActivity(PickDateActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The first PickDateData string becomes the action bar title.
            assertEquals("Endre starttid", activity.supportActionBar!!.title)
            val date = activity.requireViewById<ElementButton>(R.id.date_pnl)
            // Before any pick, the date button's sub-label shows the start's date in the app's
            // date format.
            assertEquals(start.toLocalDate().formatDate(app), date.getSubLabelTxt().toString())

            date.performClick()
            // Running the looper lets the click's work finish, so the dialog is in the fragment
            // manager when single() looks for it.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
            val day = start.toLocalDate().plusDays(2)
            // The listener takes a zero-based month, so a day in March is passed as 2.
            dialog.onDateSetListener.onDateSet(dialog, day.year, day.monthValue - 1, day.dayOfMonth)
            // The sub-label follows the pick at once, before confirming.
            assertEquals(day.formatDate(app), date.getSubLabelTxt().toString())

            activity.requireViewById<android.widget.Button>(R.id.confirmBtn).performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The expected value is the picked day at the start's original time, read as Oslo
            // local time: with a 14:00 start, picking two days later expects that day at 14:00.
            val picked = LocalDateTime.of(day, start.toLocalTime()).atZone(ZoneId.of("Europe/Oslo")).toInstant().toEpochMilli()
            assertEquals(picked, shadowOf(activity).resultIntent.getLongExtra("time", 0))
        }
    }

    /** A day picked at a time of day after that day's last start goes on to the next day's first start. */
    @Test
    fun dayPickedAfterItsLastStartMovesToTheNextDay() {
        val app = RuntimeEnvironment.getApplication()
        // Starting from tomorrow keeps the whole range in the future whatever the current time is.
        val first = LocalDate.now().plusDays(1)
        // Every entry from 1 to 7 allows only the window written as 6,0 to 9,0.
        val mornings = (1..7).joinToString(",", "[", "]") { """{"d":$it,"t":[{"fh":6,"fm":0,"th":9,"tm":0}]}""" }
        val times = SpecifiedDateTimes(1, ValidPeriodParser.parse(mornings), first.atStartOfDay(), first.plusDays(3).atTime(23, 59))
        // The current start is 10:00, after the end of the 6:00 to 9:00 window.
        val data = PickDateData("Endre starttid", "Startdato", "Starttid", "Senest om tre dager", "Bekreft", first.atTime(10, 0), times)
        val intent = Intent(app, PickDateActivity::class.java).putExtra(PickDateData.bundleKey(), data.toBundle())
        Robolectric.buildActivity(PickDateActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            activity.requireViewById<ElementButton>(R.id.date_pnl).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single()
            // Picking the second day keeps the 10:00 time of day, which falls after that day's
            // window. The result is therefore the following day at 6:00, the earliest allowed
            // start; that day is still inside the range ending three days after first.
            val day = first.plusDays(1)
            dialog.onDateSetListener.onDateSet(dialog, day.year, day.monthValue - 1, day.dayOfMonth)

            activity.requireViewById<android.widget.Button>(R.id.confirmBtn).performClick()
            val next = day.plusDays(1).atTime(6, 0).atZone(ZoneId.of("Europe/Oslo")).toInstant().toEpochMilli()
            assertEquals(next, shadowOf(activity).resultIntent.getLongExtra("time", 0))
        }
    }
}
