package no.calvadex.mobile.reise.travel.stages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.travel.results.TravelResultsActivity
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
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

// J41 trip details: a tap on a trip in the travel results opens TravelStagesActivity with that trip
// (the intent the results list builds), which lists its legs: the walk, the stops the ride leaves and
// reaches, and the trip's time range on top.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TravelStagesTest {
    private val server = StubServer(18371).start()

    @After
    fun stop() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    private val sentrum = StopPlace("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", LatLng(69.6492, 18.9553), emptyList())
    private val universitetet = StopPlace("NSR:StopPlace:1003", "Universitetet", "Tromsø", "Troms", LatLng(69.6817, 18.9737), emptyList())

    @Test
    fun tripTapShowsItsLegs() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, universitetet)).setup().use { results ->
            val list = results.get().findViewById<RecyclerView>(R.id.list)!!
            var trip: View? = null
            for (i in 0 until 150) {
                idle()
                trip = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(" – ") } }
                if (trip != null) break
            }
            trip!!.performClick()
            val started = shadowOf(results.get()).nextStartedActivity
            assertEquals(TravelStagesActivity::class.java.name, started.component!!.className)

            Robolectric.buildActivity(TravelStagesActivity::class.java, started).setup().use { stages ->
                idle()
                val texts = texts(stages.get().window.decorView)
                println("stages: $texts")
                assertTrue(texts.toString(), texts.any { it.contains("–") && it.contains("(") })
                assertTrue(texts.toString(), texts.contains("Universitetet"))
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.to_place, "Universitetet")))
            }
        }
    }

    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
