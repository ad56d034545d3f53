/*
 * Drives the new-favourite screen under Robolectric against a local stub server. The test points
 * the app at the stub, opens the database itself, and runs the zone and stop sync on a worker
 * thread, waiting until it is done. It then starts the screen for one stop and pumps the main
 * looper until the line rows appear. Finally it taps the first row and polls until a favourite for
 * that stop is stored.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.login.ApiHolder
import app.model.StopPoint
import instance.BiometricUtils
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ticket.TraceIdFactory

// The new-favourite screen lists the lines of a stop (from the stub's timetable); tapping a
// line stores it as a realtime favourite.
@RunWith(RobolectricTestRunner::class)
class NewRealtimeFavoriteTest {

    @After
    fun forgetDatabase() {
        // Clearing the static handle makes the next test's application open a fresh database
        // instead of reusing this one.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun tappingLineStoresFavorite() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = StubServer(18303).start().baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null) // not left to the app's background open
        // The zones and stops come from the stub through the app's own sync (ZONES, STOP -> StopImporter).
        Executors.newSingleThreadExecutor().submit {
            // Each fetch runs on the executor's thread, and get() blocks until both have finished,
            // so the screen opens only after its data is stored.
            for (type in listOf(StopUpdateType.ZONES, StopUpdateType.STOP))
                ApiHolder.apiClient.fetchCached(app.dataStoreManager, app, TraceIdFactory.newTraceId(), CacheKey(type, UpdateMode.NORMAL_UPDATED, 190))
        }.get()
        // The stop handed to the screen carries the same stop place id that the favourite check at
        // the end looks for.
        val stop = StopPoint(0L, 190, "NSR:StopPlace:1001", "Sentrum", "SENTRUM", null, "TRO:TariffZone:1")
        val intent = Intent(app, NewRealtimeFavoriteActivity::class.java).putExtra("s", stop)
        Robolectric.buildActivity(NewRealtimeFavoriteActivity::class.java, intent).setup().use { screen ->
            repeat(10) { idle() }
            val rows = items(screen.get().window.decorView)
            assertTrue("no lines listed", rows.isNotEmpty())
            rows.first().performClick()
            // Pumping stops as soon as any favourite is stored, so at most ten rounds run.
            repeat(10) { if (BiometricUtils.getFavorites().isEmpty()) idle() }
            // The favourites list is the failure message, so a mismatch shows what was actually
            // stored.
            assertTrue(BiometricUtils.getFavorites().toString(),
                BiometricUtils.getFavorites().any { (it as app.model.RealtimeFavorite).stopId == "NSR:StopPlace:1001" })
        }
    }

    /**
     * Three rounds of running the posted tasks and then sleeping 100 ms let work finished on other
     * threads reach the main looper; the last idle() runs whatever the final sleep let in, so one
     * call takes at least 300 ms.
     */
    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree depth first and collects every RealtimeFavoriteItem in layout order, so
     * first() is the earliest row; views that are neither items nor groups add nothing.
     */
    private fun items(view: View): List<RealtimeFavoriteItem> = when (view) {
        is RealtimeFavoriteItem -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { items(view.getChildAt(it)) }
        else -> emptyList()
    }
}
