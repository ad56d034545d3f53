/*
 * Opens TravelResultsActivity for a trip between two fixed StopPlaces against a stub. The
 * w400dp-h3000dp qualifier gives a tall screen, so more rows are shown at once. waitFor idles the
 * looper and re-reads the shown texts until a condition holds, at most 150 rounds, and the test
 * treats a text containing " – " as a trip. It waits for such rows, opens the filter, switches the
 * bus off, dismisses the sheet and waits for the texts to change. It then expects the stored bus
 * flag to be false and no trip text left.
 */
package app.transport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.AppEnvironment
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.travel.results.TravelResultsActivity
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

// Filter sheet: the results screen's filter button opens the travel filter; switching the bus off
// and closing the sheet searches again without buses, so the stub's bus trips leave the list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TravelFilterTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    private val sentrum = StopPlace("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", LatLng(69.6492, 18.9553), emptyList())
    private val universitetet = StopPlace("NSR:StopPlace:1003", "Universitetet", "Tromsø", "Troms", LatLng(69.6817, 18.9737), emptyList())

    @Test
    fun busOffLeavesNoBusTrips() {
        // Pointed at the stub before the activity is built and starts its search.
        AppEnvironment.current.baseUrl = StubServer(18370).start().baseUrl()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, universitetet)).setup().use { screen ->
            val activity = screen.get()
            // Waits until at least one trip is shown; if the 150 rounds run out, the assertion
            // below fails and prints the texts.
            val before = waitFor(activity.window.decorView) { texts -> texts.any { it.contains(" – ") } }
            println("before: $before")
            assertTrue(before.toString(), before.any { it.contains(" – ") })

            activity.findViewById<View>(R.id.filter_fab_include)!!.performClick()
            idle()
            // The sheet may hang off the activity or off one of its fragments, so both levels are
            // searched; single() requires exactly one.
            val sheet = activity.supportFragmentManager.fragments
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<TravelFilterFragment>().single()
            // The bus starts switched on, so one click turns it off.
            assertTrue(sheet.binding.toggleBus.isChecked)
            sheet.binding.toggleBus.performClick()
            // The toggle is clicked before dismiss, so the setting is already in place when the
            // sheet closes.
            sheet.dismiss()

            // Any change from the earlier texts ends the wait; the assertions after it then check
            // what the change was.
            val after = waitFor(activity.window.decorView) { texts -> texts != before }
            println("after: $after")
            // The default is true, so this passes only if the key was written as false.
            assertFalse(app.getSharedPreferences("transportTypes", 0).getBoolean("bus", true))
            assertFalse(after.toString(), after.any { it.contains(" – ") })
        }
    }

    private fun waitFor(root: View, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // Each idle() sleeps 3 × 100 ms, so 150 rounds bound the wait to about 45 seconds plus the
        // work done.
        for (i in 0 until 150) {
            idle()
            texts = texts(root)
            if (done(texts)) break
        }
        return texts
    }

    private fun idle() {
        // Sleeping between idles lets background threads post their results to the main looper;
        // the final idle runs what they posted.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only shown TextViews count, so hidden rows and closed sheets cannot match the trip check.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
