/*
 * Starts MainActivity against the stub server and stores a realtime favourite through
 * FavoriteActions, waiting for its callback. It then switches the bottom navigation to the
 * departures tab and clicks the bell of the first RealtimeFavoriteItem in the view tree. The
 * favourites are read off the main thread, and the only one must have its subscription turned on.
 */
package no.calvadex.mobile.view.module.realtime

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.common.AppEnvironment
import app.loading.BackupInfo
import app.model.RealtimeFavorite
import app.payment2.FavoriteActions
import com.google.android.material.bottomnavigation.BottomNavigationView
import instance.BiometricUtils
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.ServerException
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ticket.TraceIdFactory
import java.util.concurrent.Executors

// The bell of a favourite on the Departures tab (ClickDispatcher kind 5) turns its situation
// subscription on and stores the favourite with it.
@RunWith(RobolectricTestRunner::class)
class SituationBellTest {
    private val server = StubServer(18491).start()

    @After
    fun after() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Four rounds of idling, with 100 ms sleeps between them, let background work post its results
     * back to the main looper.
     */
    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /**
     * Flattens the view tree depth first, each group before its children.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun bellSubscribesTheFavourite() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Set before the activity is built so that its requests go to this test's server.
        AppEnvironment.current.baseUrl = server.baseUrl()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            idle()
            var stored: Any? = null
            val favorite = RealtimeFavorite("NSR:StopPlace:1001", "Sentrum", "TRO:Line:20", "20", "Hamna", "D52B1E", "FFFFFF", "69.6492", "18.9553", false)
            FavoriteActions.addFavorite(favorite, app.dataStoreManager, TraceIdFactory.create(), object : BackupInfo(app) {
                override fun onSuccess(data: Any?) { stored = data }
                override fun onServerError(e: ServerException) { stored = e }
            })
            // Up to 20 idle calls of about 400 ms each, doing nothing once either callback has
            // run. A server error also ends the wait, and this test does not check which callback
            // ran.
            repeat(20) { if (stored == null) idle() }
            val activity = main.get()
            // Setting selectedItemId selects the tab the same way a tap on it would.
            activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_departures
            repeat(5) { idle() }
            // first() throws if no favourite row was laid out.
            val item = views(activity.window.decorView).filterIsInstance<RealtimeFavoriteItem>().first()

            item.binding.situationSubscriptionImg.performClick()
            repeat(5) { idle() }
            val saved = Executors.newSingleThreadExecutor().submit<List<*>> { BiometricUtils.getFavorites() }.get()
            assertEquals(listOf(true), saved.map { (it as RealtimeFavorite).situationSubscription })
        }
    }
}
