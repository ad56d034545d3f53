/*
 * Robolectric tests for TravelResultsActivity, built from TravelResultsFragment.createIntent with
 * a from place and a to place. Planner tests start a StubServer on their own port and point
 * AppEnvironment.current.baseUrl at it; resultsSentrumToUniversitetet wraps that start and the
 * stop in finally. The checks poll idle for at most 150 rounds, each over 300 ms, until the rows
 * they need appear, then read them from the views or from the fragment's adapterItems. The
 * permission tests replay the system permission dialog's result through receiveResult with the
 * platform's extra keys.
 */
package no.calvadex.mobile.reise.travel.results

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.datetime.DateTimePickerDialog
import app.error.RuterError
import app.travel.ui.TravelProposalItem
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.travel.stages.TravelStagesActivity
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.ZonedDateTime

// The travel tab's search (the intent FindJourneyFragment builds for two places) opens the
// results screen, which lists the journey planner's trips (a tall screen, so that the rows below the
// header are laid out) and, from its last row, the later ones; the same place as from and to shows the
// empty row instead of searching; a refused location shows the error row.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TravelResultsTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    /**
     * The two stop places the stub plans trips between.
     */
    private val sentrum = StopPlace("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", LatLng(69.6492, 18.9553), emptyList())
    private val universitetet = StopPlace("NSR:StopPlace:1003", "Universitetet", "Tromsø", "Troms", LatLng(69.6817, 18.9737), emptyList())

    /** The results screen for Sentrum to Universitetet against the stub on [port], as the travel tab opens it. */
    private fun resultsSentrumToUniversitetet(port: Int, check: (android.app.Application, org.robolectric.android.controller.ActivityController<TravelResultsActivity>) -> Unit) {
        // The server is stopped in finally even when check throws. Each caller passes its own
        // port, so no two tests share one.
        val server = StubServer(port).start()
        try {
            AppEnvironment.current.baseUrl = server.baseUrl()
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, universitetet)).setup().use { check(app, it) }
        } finally {
            server.stop()
        }
    }

    // The results list's time button, tapped once it shows: the date-time sheet it opens.
    private fun openTimeSheet(screen: org.robolectric.android.controller.ActivityController<TravelResultsActivity>, list: RecyclerView): DateTimePickerDialog {
        // The time button is taken as the first direct child of the list that is a TextView with a
        // click listener. The search waits at most 150 rounds for it.
        var time: TextView? = null
        for (i in 0 until 150) {
            idle()
            time = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull { it.hasOnClickListeners() }
            if (time != null) break
        }
        time!!.performClick()
        idle()
        // single() requires exactly one DateTimePickerDialog among the fragments.
        return screen.get().supportFragmentManager.fragments.filterIsInstance<DateTimePickerDialog>().single()
    }

    @Test
    fun searchListsTrips() {
        // This server is started outside resultsSentrumToUniversitetet, on its own port.
        AppEnvironment.current.baseUrl = StubServer(18353).start().baseUrl()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, universitetet)).setup().use { screen ->
            var texts = emptyList<String>()
            for (i in 0 until 150) {
                idle()
                texts = texts(screen.get().window.decorView)
                // Any visible text containing " – " is taken as a listed trip.
                if (texts.any { it.contains(" – ") }) break
            }
            assertTrue(texts.toString(), texts.any { it.contains(" – ") })
        }
    }

    // Walk option: the planner's walk-only trip is a row with its duration; a tap opens its stages.
    @Test
    fun walkRowOpensTheWalk() {
        resultsSentrumToUniversitetet(18431) { app, screen ->
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        var walk: View? = null
        for (i in 0 until 150) {
            idle()
            // The walk row is recognised by its content description starting with "Gange, ".
            walk = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.startsWith("Gange, ") == true }
            if (walk != null) break
        }
        val duration = walk!!.findViewById<TextView>(R.id.duration)!!.text.toString()
        // The row's content description must end with the same duration text the row shows.
        assertTrue(duration, duration.isNotEmpty() && walk.contentDescription.endsWith(duration))
        assertTrue(walk.findViewById<android.widget.ImageView>(R.id.icon)!!.drawable != null) // the walk icon shows
        walk.performClick()
        // Read right after the click: the tap must start TravelStagesActivity.
        val started = shadowOf(screen.get()).nextStartedActivity
        assertEquals(TravelStagesActivity::class.java.name, started.component!!.className)
        }
    }

    // Time: the time button opens the date-time sheet; arrival tomorrow at 10:00 is the header and
    // the search the planner gets (its trips arrive by then).
    @Test
    fun timeSheetSearchesArrivalTomorrow() {
        resultsSentrumToUniversitetet(18432) { app, screen ->
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        val picker = openTimeSheet(screen, list)
        // One next-day press moves the picked day to tomorrow.
        picker.binding.nextDayButton.performClick()
        val tabs = picker.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Ankomst" }.view.performClick()
        picker.binding.hourPicker.value = 10
        picker.binding.minutePicker.value = 0
        // Dismissing the sheet is what the test expects to apply the choice to the header and the
        // search.
        picker.dismiss()
        // The arrival limit is tomorrow at exactly 10:00:00.0 in the local zone.
        val by = ZonedDateTime.now().plusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0)
        val results = screen.get().supportFragmentManager.fragments.filterIsInstance<TravelResultsFragment>().single()
        fun header() = texts(list).first { it.startsWith("Ankomst ") || it.startsWith("Avreise ") }
        fun trips() = results.adapterItems.filterIsInstance<TravelProposalItem>()
        // Every trip must end no later than the limit and after the same time one day earlier. For
        // example, a trip ending tomorrow at 09:40 passes, while one ending today at 09:40 fails.
        fun arriveBy() = trips().isNotEmpty() && trips().all { !it.tripPattern.endTime.isAfter(by) && it.tripPattern.endTime.isAfter(by.minusDays(1)) }
        for (i in 0 until 150) {
            idle()
            if (header().startsWith("Ankomst ") && arriveBy()) break
        }
        // The header must hold the day of the month as " N. "; for example, day 7 gives " 7. ".
        assertTrue(header(), header().startsWith("Ankomst ") && header().contains(" ${by.dayOfMonth}. "))
        assertTrue(trips().map { it.tripPattern.endTime }.toString(), arriveBy())
        }
    }

    // Each next-day press steps one more day, past tomorrow.
    @Test
    fun nextDayStepsPastTomorrow() {
        resultsSentrumToUniversitetet(18437) { app, screen ->
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        val picker = openTimeSheet(screen, list)
        picker.binding.nextDayButton.performClick()
        picker.binding.nextDayButton.performClick()
        // Read before dismissing: two presses give today plus 2 days.
        val picked = picker.selectedTime.toLocalDate()
        picker.dismiss()
        idle()
        assertEquals(ZonedDateTime.now().plusDays(2).toLocalDate(), picked)
        }
    }

    // Later trips: the list's last row asks the journey planner for the trips after the last one shown.
    @Test
    fun laterTripsRowAddsLaterTrips() {
        resultsSentrumToUniversitetet(18433) { app, screen ->
        val results = screen.get().supportFragmentManager.fragments.filterIsInstance<TravelResultsFragment>().single()
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        fun starts() = results.adapterItems.filterIsInstance<TravelProposalItem>().map { it.tripPattern.startTime }
        for (i in 0 until 150) { idle(); if (starts().isNotEmpty()) break }
        val first = starts()
        // Scrolls to the last adapter item, the row that asks for later trips, so it gets bound.
        list.scrollToPosition(results.adapterItems.size - 1)
        idle()
        // The first attached child holding an R.id.button view is that row's button.
        val later = (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOf { it.findViewById<TextView>(R.id.button) }
        assertEquals(app.getString(R.string.load_more_travels), later.text.toString())
        later.performClick()
        // Waits until the list holds more trips than before.
        for (i in 0 until 150) { idle(); if (starts().size > first.size) break }
        val added = starts().drop(first.size)
        // The old trips must stay first and in order, and every added trip must start after the
        // last old one.
        assertTrue(starts().toString(), starts().take(first.size) == first && added.isNotEmpty() && added.all { it.isAfter(first.last()) })
        }
    }

    // A "my location" search without the location permission ends in the error row; its "Tillat" asks again.
    @Test
    fun deniedLocationShowsTheAllowRow() {
        val app = RuntimeEnvironment.getApplication()
        // MyLocation as the from place, with no location permission granted.
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, MyLocation(), universitetet)).setup().use { screen ->
            idle()
            // The screen asked for location; Robolectric records both the request and the dialog
            // intent it started for a result.
            val asked = shadowOf(screen.get()).lastRequestedPermission!!
            val dialog = shadowOf(screen.get()).nextStartedActivityForResult.intent // the system's permission dialog
            // Replays the dialog's answer with two denied results for the requested names.
            shadowOf(screen.get()).receiveResult(dialog, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)))
            idle()
            val texts = texts(screen.get().window.decorView)
            // The expected header is the one RuterError(1001) gives.
            assertTrue(texts.toString(), texts.contains(RuterError(1001).getErrorHeader(app, null)))
            val allow = screen.get().findViewById<TextView>(R.id.error_button)!!
            assertEquals(app.getString(R.string.allow), allow.text.toString())
            // Tapping the allow button must make a new request object for the same permissions.
            allow.performClick()
            val again = shadowOf(screen.get()).lastRequestedPermission!!
            assertTrue(again !== asked && again.requestedPermissions.toList() == asked.requestedPermissions.toList())
        }
    }

    // A cancelled permission dialog (no results) also ends in the error row.
    @Test
    fun cancelledLocationDialogShowsTheAllowRow() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, MyLocation(), universitetet)).setup().use { screen ->
            idle()
            val dialog = shadowOf(screen.get()).nextStartedActivityForResult.intent
            // A cancelled dialog returns empty name and result arrays, and this must also lead to
            // the error row.
            shadowOf(screen.get()).receiveResult(dialog, Activity.RESULT_CANCELED, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf<String>())
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf()))
            idle()
            val texts = texts(screen.get().window.decorView)
            assertTrue(texts.toString(), texts.contains(RuterError(1001).getErrorHeader(app, null)))
        }
    }

    @Test
    fun samePlaceShowsNoTrips() {
        val app = RuntimeEnvironment.getApplication()
        // The same stop as both from and to; this test starts no stub and expects the same_to_from
        // message after one idle.
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, sentrum)).setup().use { screen ->
            idle()
            val texts = texts(screen.get().window.decorView)
            assertTrue(texts.toString(), texts.contains(app.getString(R.string.same_to_from)))
        }
    }

    private fun idle() {
        // Three rounds of idle plus 100 ms sleep, then a final idle, so each call lets background
        // work post back at least three times.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only shown TextViews count, so hidden error or empty rows never match a check.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
