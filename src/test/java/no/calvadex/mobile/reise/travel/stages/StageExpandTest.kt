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

// J41 trip details: line 24's ride Sentrum -> Kroken passes Tromsdalen senter; the ride's expand button
// (the expandable row's LambdaDispatcher) shows that stop, a second tap hides it again.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class StageExpandTest {
    private val server = StubServer(18476).start()

    @After
    fun stop() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun expandShowsTheIntermediateStops() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        val sentrum = StopPlace("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", LatLng(69.6492, 18.9553), emptyList())
        val kroken = StopPlace("NSR:StopPlace:1011", "Kroken", "Tromsø", "Troms", LatLng(69.6950, 19.0450), emptyList())
        val intent = Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, kroken)).setup().use { results ->
            val list = results.get().findViewById<RecyclerView>(R.id.list)!!
            var trip: View? = null
            for (i in 0 until 150) {
                idle()
                trip = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(" – ") } }
                if (trip != null) break
            }
            trip!!.performClick()
            shadowOf(results.get()).nextStartedActivity
        }
        Robolectric.buildActivity(TravelStagesActivity::class.java, intent).setup().use { stages ->
            idle()
            val root = stages.get().window.decorView
            assertFalse(texts(root).contains("Tromsdalen senter"))
            val button = views(root).single { it.id == R.id.mivi_dor_expandable_button }
            button.performClick()
            idle()
            assertTrue(texts(root).toString(), texts(root).contains("Tromsdalen senter"))
            views(root).single { it.id == R.id.mivi_dor_expandable_button }.performClick()
            idle()
            assertEquals(false, texts(root).contains("Tromsdalen senter"))
        }
    }

    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> =
        views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
