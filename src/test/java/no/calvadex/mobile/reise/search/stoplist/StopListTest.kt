/*
 * Robolectric tests for StopListActivity, opened for one fixed Poi, checking both the list the
 * journey planner's stub returns and the failing case. openStopList starts a StubServer on a fixed
 * port and points AppEnvironment.current.baseUrl at it before the activity is built, so the
 * screen's first request reaches the stub. tearDown stops that server and clears the static
 * database handle after every test. idle, waitForText, find and texts poll and search the live
 * view tree, because rows appear only after background work posts back to the main looper.
 */
package no.calvadex.mobile.reise.search.stoplist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mapping.PlaceListAdapter
import app.common.AppEnvironment
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.Poi
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

// The place search opens the stop list for a place that is not a stop (SearchFragment's
// StopListActivity.startIntent); it lists the journey planner's nearest stop places, and a picked
// stop goes back to the search as "placeResultName".
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class StopListTest {
    /**
     * Set only by openStopList; it stays null in unreachablePlannerShowsError, so tearDown's ?.
     * call then stops nothing.
     */
    private var server: StubServer? = null
    private val polaria = Poi("TRO:Poi:1", "Polaria", "Tromsø", "Troms", LatLng(69.6430, 18.9470))

    @After
    fun tearDown() {
        server?.stop()
        // AppDatabase.INSTANCE is static; clearing it lets the next test's application open its
        // own database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun listsNearestStopsAndReturnsThePickedOne() {
        openStopList { activity ->
            val row = waitForText(activity, "Sentrum")
            // The failure message dumps every visible text, so a missing row shows what the screen
            // held instead.
            assertTrue("no Sentrum row: " + texts(activity.window.decorView), row != null)
            assertTrue(texts(activity.window.decorView).contains("Hurtigbåtkaia"))
            (row!!.parent as View).performClick()
            // Picking a stop must finish the screen with RESULT_OK and a Place extra under
            // PLACE_RESULT_NAME, which has to be the StopPlace with Sentrum's id.
            assertTrue(activity.isFinishing)
            val result = shadowOf(activity).resultIntent.getParcelableExtra<Place>(StopListActivity.PLACE_RESULT_NAME)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(result is StopPlace)
            assertEquals("NSR:StopPlace:1001", result!!.id)
        }
    }

    // On a short screen the rows are recycled while scrolling; each row still shows its own stop.
    @Test
    @Config(qualifiers = "w400dp-h400dp")
    fun scrolledRowsShowTheirOwnStops() {
        openStopList { activity ->
            assertTrue(waitForText(activity, "Sentrum") != null)
            // Scrolling to the last row and back to the first makes the RecyclerView rebind
            // recycled holders. Each attached child's adapter position then names the place it
            // must show, and that name is compared with its place_name text.
            val list = activity.findViewById<RecyclerView>(R.id.stop_list)!!
            val places = (list.adapter as PlaceListAdapter).places
            list.scrollToPosition(places.size - 1)
            idle()
            list.scrollToPosition(0)
            idle()
            val shown = (0 until list.childCount).map { list.getChildAt(it) }
            assertEquals(shown.map { (places[list.getChildAdapterPosition(it)] as Place).name },
                shown.map { it.findViewById<TextView>(R.id.place_name)!!.text.toString() })
        }
    }

    // The stop list for Polaria on the stub's journey planner.
    private fun openStopList(check: (StopListActivity) -> Unit) {
        server = StubServer(18390).start()
        AppEnvironment.current.baseUrl = server!!.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        // Waits at most 50 × 100 ms = 5 s for the application to set AppDatabase.INSTANCE. Once it
        // is set, the remaining rounds do nothing.
        repeat(50) { if (AppDatabase.INSTANCE == null) Thread.sleep(100) }
        // setup() runs the activity through create, start and resume. use closes the controller
        // when check returns or throws.
        Robolectric.buildActivity(StopListActivity::class.java, StopListActivity.startIntent(app, polaria)).setup().use { check(it.get()) }
    }

    @Test
    fun unreachablePlannerShowsError() {
        // This test starts no stub on this port, so the planner request fails. The screen must
        // then toast the generic error and keep the list empty.
        AppEnvironment.current.baseUrl = "http://127.0.0.1:18391/"
        val app = RuntimeEnvironment.getApplication()
        repeat(50) { if (AppDatabase.INSTANCE == null) Thread.sleep(100) }
        Robolectric.buildActivity(StopListActivity::class.java, StopListActivity.startIntent(app, polaria)).setup().use { screen ->
            repeat(40) { if (ShadowToast.getLatestToast() == null) idle() }
            assertEquals(app.getString(R.string.generic_error_body), ShadowToast.getTextOfLatestToast())
            assertEquals(0, screen.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.stop_list)!!.adapter!!.itemCount)
        }
    }

    private fun waitForText(activity: Activity, text: String): TextView? {
        // 60 rounds of idle, each sleeping 50 ms, give the rows at least about 3 s to appear.
        for (i in 0 until 60) {
            idle()
            find(activity.window.decorView, text)?.let { return it }
        }
        return null
    }

    private fun idle() {
        // The first idle runs the queued main-thread tasks. The sleep lets background threads
        // finish and post, and the second idle runs what they posted.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search that returns the first match in child order. Only TextViews whose isShown
     * is true count, meaning the view and all its ancestors are visible.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> if (view.isShown && view.text.toString() == text) view else null
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
