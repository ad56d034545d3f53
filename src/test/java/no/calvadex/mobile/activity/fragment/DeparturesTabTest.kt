/*
 * Each test goes through withFavoriteOnDeparturesTab, which points the app at a stub server on the
 * test's own port and builds MainActivity. It then stores the favourite with
 * FavoriteActions.addFavorite, using a BackupInfo that records whatever answer comes, selects the
 * Departures item and passes the activity, answer and favourite to the test's check. Background
 * work posts back to the main looper, so idle alternates draining it with short sleeps, and
 * callers repeat it a fixed number of times. views and texts walk the view tree depth-first.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.common.AppEnvironment
import app.loading.BackupInfo
import app.model.RealtimeFavorite
import app.payment2.FavoriteActions
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView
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
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.File

// A realtime favourite stored through the app's own facade shows on the Departures tab's
// favourites page of the main screen, with its next departure from the stub's timetable; its
// removal's undo stores it again. Refreshing the favourites keeps one divider decoration on its
// departures list.
@RunWith(RobolectricTestRunner::class)
class DeparturesTabTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun storedFavoriteShowsOnDeparturesTab() = withFavoriteOnDeparturesTab(18301, "departures-test") { activity, stored, favorite ->
        val app = RuntimeEnvironment.getApplication()
        // An error recorded by onError or onServerError is not a List, so the check fails with
        // that error's text as its message.
        assertTrue("$stored", stored is List<*> && stored.contains(favorite))
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { "Sentrum" in it })
        // Accepts a departure shown as minutes ("5 min"), as a clock time ("14:05" or "14.05"), or
        // as "Nå"/"nå"; matches must cover the whole trimmed text.
        assertTrue(texts.toString(), texts.any { Regex("""\d+ min|\d{2}[:.]\d{2}|[Nn]å""").matches(it.trim()) })
        assertFalse(texts.toString(), texts.any { "Ingen avganger" in it })

        // Removing it offers an undo that stores it again, back in the list.
        val view = views(activity.window.decorView).filterIsInstance<RealtimeFavoritesView>().single()
        // with(RealtimeFavoritesView) brings its companion's deleteFavorite into scope; it gets
        // position 0 and the first row view.
        with(RealtimeFavoritesView) { view.deleteFavorite(0, views(view).filterIsInstance<RealtimeFavoriteItem>().first()) }
        repeat(10) { idle() }
        // single fails if the undo text is on no TextView or on more than one.
        views(activity.window.decorView).filterIsInstance<TextView>().single { it.text == app.getString(R.string.undo) }.performClick()
        repeat(10) { idle() }
        assertTrue(texts(activity.window.decorView).any { "Sentrum" in it })
    }

    @Test
    fun refreshKeepsOneDividerPerFavorite() = withFavoriteOnDeparturesTab(18304, "departures-refresh") { activity, _, _ ->
        // Two refreshes of the favourites (as their timer makes) bind the row's departures again.
        val view = views(activity.window.decorView).filterIsInstance<RealtimeFavoritesView>().single()
        // Five idles after each reload let its rebinding finish before the next reload starts.
        repeat(2) { view.reload(); repeat(5) { idle() } }
        val list = views(view).filterIsInstance<RealtimeFavoriteItem>().first().binding.realtimeDeparturesListGrp
        assertTrue("${list.adapter?.itemCount}", (list.adapter?.itemCount ?: 0) > 0)
        // Two reloads still leave one decoration, so rebinding must not add another divider each
        // time.
        assertEquals(1, list.itemDecorationCount)
    }

    // Stores the Sentrum / line 20 favourite through the app's facade, then shows the main screen's
    // Departures tab; hands on the facade's answer.
    private fun withFavoriteOnDeparturesTab(port: Int, prefsName: String, check: (MainActivity, Any?, RealtimeFavorite) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        // The base url is set before the activity is built, so its first loads already go to the
        // stub.
        AppEnvironment.current.baseUrl = StubServer(port).start().baseUrl()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            idle()
            // A preferences file per test keeps one test's DataStore apart from another's.
            val prefs = PreferenceDataStoreFactory.create { File(app.filesDir, "$prefsName.preferences_pb") }
            val state = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
            var stored: Any? = null
            val favorite = RealtimeFavorite("NSR:StopPlace:1001", "Sentrum", "TRO:Line:20", "20", "Hamna", "D52B1E", "FFFFFF", "69.6492", "18.9553", false)
            FavoriteActions.addFavorite(favorite, state, TraceIdFactory.create(), object : BackupInfo(app) {
                override fun onSuccess(data: Any?) { stored = data }
                override fun onServerError(e: ServerException) { stored = e }
                override fun onError(e: AppException) { stored = e }
            })
            // Up to 20 idles, about 300 ms of sleep each; idling stops once any answer is
            // recorded, and stored stays null if none comes.
            repeat(20) { if (stored == null) idle() }
            val activity = main.get()
            activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_departures
            repeat(10) { idle() }
            check(activity, stored, favorite)
        }
    }

    private fun idle() {
        // The final idle after the loop runs callbacks that background threads posted during the
        // last sleep.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The view itself comes first, then its descendants depth-first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = when {
        // A subtree that is INVISIBLE or GONE contributes no text, so hidden rows never match.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
