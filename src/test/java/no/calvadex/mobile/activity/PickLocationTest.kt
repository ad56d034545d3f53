/*
 * Exercises the location picker in stop mode without a filter and in zone mode, against a stub
 * server. Each test starts the activity from the intent that PickLocationIntents builds and types
 * into the search field. It polls the visible view texts with waitFor until the expected rows
 * show, then taps the first row and checks the result code. The zone test also counts rows in the
 * zones_history table to confirm the pick was stored.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.transit.AbstractPickedLocation
import app.transit.StopItem
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.FilterType
import no.calvadex.mobile.activity.fragment.PickLocationIntents
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.calvadex.mobile.db.AppDatabase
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
import stubserver.StubServer

// The stop picker as the Departures tab's "new favourite" starts it: the stub's stops and zones
// are loaded into the app database; a typo finds nothing and offers the closest stop name, the right
// name lists the stop and a tap on it returns the pick.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PickLocationTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun typedTextListsStopsAndReturnsThePick() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = StubServer(18356).start().baseUrl()
        val intent = PickLocationIntents.createPickLocationIntent(app, PickLocationMode.STOP, 190, emptyList<Any>(),
            true, false, FilterRequest(FilterType.NO_FILTER, null), null, 7)
        Robolectric.buildActivity(PickLocationActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            idle()
            val edit = activity.requireViewById<EditText>(R.id.location_edit)
            // The whole window is searched, so the closest-name offer is found wherever the layout
            // places it.
            val notFound = activity.window.decorView

            // This text is one letter off from Hamna; the check below looks for a text exactly
            // equal to Hamna.
            edit.setText("Hamnx")
            // waitFor returns as soon as the condition holds, or after 40 idle rounds; the assert
            // that follows reports the texts seen if it never held.
            waitFor { texts(notFound).any { it == "Hamna" } }
            assertTrue(texts(notFound).toString(), texts(notFound).any { it == "Hamna" })

            // The right name lists the stop; a tap on its row hands the pick back to the caller.
            edit.setText("Hamna")
            val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
            waitFor { texts(list).any { it.contains("Hamna") } }
            assertTrue(texts(list).toString(), texts(list).any { it.contains("Hamna") })
            // Child 0 is the first bound row; the check needs only RESULT_OK, not a particular
            // stop.
            list.getChildAt(0).performClick()
            // The looper runs before the result code is read, so any work the click posted has
            // finished.
            idle()
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        }
    }

    // The route card's zone picker: a name part inside a zone's name ("øya") lists those zones, and
    // a tap returns the zone and stores it in the zone history.
    @Test
    fun typedTextListsZonesAndSavesThePick() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = StubServer(18357).start().baseUrl()
        // Compared with the stop test, the positional arguments differ only in the mode, the
        // second boolean (true) and the last number (22).
        val intent = PickLocationIntents.createPickLocationIntent(app, PickLocationMode.ZONE, 190, emptyList<Any>(),
            true, true, FilterRequest(FilterType.NO_FILTER, null), null, 22)
        Robolectric.buildActivity(PickLocationActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            idle()
            activity.requireViewById<EditText>(R.id.location_edit).setText("øya")
            val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
            // Blank texts are dropped and the rest sorted, so the comparison does not depend on
            // row order or empty labels.
            val zones = { texts(list).filter { it.isNotBlank() }.sorted() }
            // Polls for exactly three rows, so a list that is still filling does not end the wait
            // early.
            waitFor { zones().size == 3 }
            // Each row text carries the "Sone " prefix before the zone name.
            assertEquals(listOf("Sone Kvaløya", "Sone Tromsøya nord", "Sone Tromsøya sør"), zones())
            list.getChildAt(0).performClick()
            // Each round runs a new query on the table and counts its rows; use closes the cursor.
            waitFor { AppDatabase.getWritableDatabase().query("SELECT * FROM zones_history").use { it.count } > 0 }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // Exactly one row: the single tap stored one zone into the fresh database this test
            // opened.
            assertEquals(1, AppDatabase.getWritableDatabase().query("SELECT * FROM zones_history").use { it.count })
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Runs at most 40 rounds; the condition is checked before each round, so once it holds no
        // more time is spent.
        repeat(40) { if (!condition()) idle() }
    }

    /**
     * Each round advances the looper clock by 200 ms and sleeps 50 ms, and a final idle() runs
     * what arrived during the last sleep.
     */
    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        // Hidden or gone subtrees contribute nothing, so only visible texts are matched.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
