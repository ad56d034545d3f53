/*
 * Checks the stop picker in FILTER_VALID mode. The filter request carries an origin stop item
 * built here, the stub server supplies the data, and typed text narrows the list. The test polls
 * the visible texts of the recycler view until the expected stop appears. It then asserts that a
 * stop outside the valid set is absent. The stub server starts when the test instance is
 * constructed and is stopped in teardown, together with clearing the static database handle.
 */
package no.calvadex.mobile.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.model.StopPoint
import app.model.Zone
import app.transit.StopItem
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.FilterType
import no.calvadex.mobile.activity.fragment.PickLocationIntents
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.calvadex.mobile.db.AppDatabase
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

// Route card filter: the destination picker the route card opens with FILTER_VALID from Hamna lists
// only the stops the server gives as valid destinations (line 20: Universitetet), not UNN.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PickLocationFilterTest {
    /**
     * The server is already running before the test method sets the app's base URL to it.
     */
    private val server = StubServer(18385).start()

    @After
    fun stop() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun validDestinationFilterKeepsOnlyReachableStops() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // This is the origin the FILTER_VALID request filters from; its zone item carries the same
        // tariff zone id as the stop.
        val hamna = StopItem(StopPoint(0, 0, "NSR:StopPlace:1006", "Hamna", "HAMNA", "Tromsø", "TRO:TariffZone:2"),
            Zone(0, 190, "TRO:TariffZone:2", "Tromsøya nord", "TROMSØYA NORD"), null, null)
        val intent = PickLocationIntents.createPickLocationIntent(app, PickLocationMode.STOP, 190, emptyList<Any>(),
            true, false, FilterRequest(FilterType.FILTER_VALID, hamna), null, 7)
        Robolectric.buildActivity(PickLocationActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            idle()
            // These two letters match both Universitetet and UNN, so only the filter can account
            // for UNN's absence.
            activity.requireViewById<EditText>(R.id.location_edit).setText("Un")
            val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
            // Waits up to 40 idle rounds, each with 150 ms of real sleep and 600 ms of looper
            // time, for the result to show.
            repeat(40) { if (texts(list).none { it.contains("Universitetet") }) idle() }
            assertTrue(texts(list).toString(), texts(list).any { it.contains("Universitetet") })
            // This is checked only after Universitetet is shown, so an empty or still-loading list
            // cannot pass it by accident.
            assertFalse(texts(list).toString(), texts(list).any { it.contains("UNN") })
        }
    }

    private fun idle() {
        repeat(3) {
            // idleFor advances the paused looper's clock by 200 ms, which also runs tasks posted
            // with a delay up to that long, not just the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        // Hidden or gone subtrees are skipped, so only texts the user could see are counted.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
