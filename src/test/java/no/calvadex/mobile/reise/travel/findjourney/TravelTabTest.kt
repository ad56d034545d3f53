/*
 * Robolectric tests for MainActivity's travel-planner tab. openTab builds the activity and takes
 * the database from the Hilt entry point. It then seeds a history stop place and a my place named
 * Skolen pointing at that stop, switches to the tab, idles, and hands the activity and database to
 * each test. The main field keeps the controller, so a test can pause and resume the activity to
 * make the tab reload. idle, findText and texts poll the looper and search the view tree.
 */
package no.calvadex.mobile.reise.travel.findjourney

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.journey.list.FindJourneyAdapter
import app.myplace2.MyPlaceItem
import app.myplaces.ui.MyPlacesHeaderItem
import app.di.ApplicationComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.EntryPointAccessors
import localdb.MyPlaceEntity
import localdb.PlaceEntity
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.application.DataApplication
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity
import org.junit.Assert.assertEquals

// The main screen's travel-planner tab lists the stored my places (the seeded home/work and
// one saved with its stop), with the from/to search buttons (from the current location).
@RunWith(RobolectricTestRunner::class)
class TravelTabTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    // The screen is tall enough for the search buttons below the my-place cards.
    @Test
    @Config(qualifiers = "h800dp")
    fun travelTabShowsStoredPlaces() = openTab { activity, _ ->
        val texts = texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Skolen"))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.home)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.work)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.current_location_cap))) // the from field
    }

    // The card of a place with a stop holds its travel-proposal row (here with the no-location message).
    @Test
    fun placeCardShowsItsProposalRow() = openTab { activity, _ ->
        val name = findText(activity.requireViewById(R.id.list), "Skolen")!!
        // The proposal row sits under the same parent as the place's name text. Its isShown being
        // true means it and every ancestor are visible.
        assertTrue((name.parent as View).findViewById<View>(R.id.travel_alternative)?.isShown == true)
    }

    // The delete mode as the long press starts it (the compiled hub ModeAwareCallback, travel-tab case): preparing the mode
    // selects the places, its delete action hands them to onDelete (they leave the database and the list) and toasts the count.
    @Test
    fun deleteModeRemovesPlaces() = openTab { activity, db ->
        val adapter = activity.requireViewById<RecyclerView>(R.id.list).adapter as FindJourneyAdapter
        // Counted before deleting, because the toast must report this number.
        val places = adapter.currentItems.count { it is MyPlaceItem }
        // Starts the mode with the adapter's own callback instead of a long press. The !! requires
        // the activity to return a mode.
        val mode = activity.startSupportActionMode(adapter.ActionModeCallback())!!
        // performIdentifierAction returns true only when the delete item is handled.
        assertTrue(mode.menu.performIdentifierAction(R.id.delete, 0))
        repeat(10) { idle() }
        var names = emptyList<String>()
        // The DAO read runs on a plain thread joined before names is read. blockingGet waits for
        // the RxJava result.
        Thread { names = db.getFavoriteDao().getAll().blockingGet().map { it.myName } }.apply { start(); join() }
        assertFalse(names.toString(), names.contains("Skolen"))
        assertFalse(texts(activity.window.decorView).contains("Skolen"))
        // The expected toast takes the count as a string; for example, 3 my-place items give the
        // string with "3".
        assertEquals(activity.getString(R.string.nr_of_my_places_deleted, places.toString()), ShadowToast.getTextOfLatestToast())
    }

    // With location on, a reload (the tab's onResume) shows the places under the my-places header while their trips are
    // searched (RefreshFavoritesAndRecentCoroutine); the header's add button opens the place editor.
    @Test
    fun headerAddOpensTheEditor() {
        // Granting fine location before the activity is built sends the reload down the location
        // path described above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openTab { activity, _ ->
            val list = activity.requireViewById<RecyclerView>(R.id.list)
            val adapter = list.adapter as FindJourneyAdapter
            var header: View? = null
            // Only onChanged is overridden, so the header is caught on whole-list change
            // notifications. Its view holder is created directly from the adapter, so the header
            // view exists even if it is never laid out.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val at = adapter.currentItems.indexOfFirst { it is MyPlacesHeaderItem }
                    if (header == null && at >= 0) header = adapter.createViewHolder(list, adapter.getItemViewType(at)).itemView
                }
            })
            // Pausing and resuming runs the tab's onResume reload.
            main.pause().resume()
            repeat(10) { if (header == null) idle() }
            assertTrue(header != null && findText(header!!, activity.getString(R.string.my_places)) != null)
            findText(header!!, activity.getString(R.string.add))!!.performClick()
            repeat(20) { idle() }
            assertEquals(DalvoLorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    /**
     * Assigned by openTab before check runs; reading it outside openTab throws.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Unlike texts, this also matches hidden TextViews.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun openTab(check: (MainActivity, AppDatabase) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            this.main = main
            idle()
            // The database comes through the Hilt entry point, so it is the same instance the app
            // uses.
            val db = (EntryPointAccessors.fromApplication(app, DataApplication.DataApplicationMarker::class.java) as ApplicationComponent)
                .databaseProvider.get()
            // The thread is joined, so both rows exist before the tab is selected and loads them.
            Thread {
                // The history entry stores the stop whose id the Skolen row refers to.
                db.getHistoryDao().saveEntry(PlaceEntity("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", null, 1, null, null, null, 0, 69.6492, 18.9553))
                db.getFavoriteDao().insertPlace(MyPlaceEntity(null, "Skolen", "NSR:StopPlace:1001", 3))
            }.apply { start(); join() }

            val activity = main.get()
            activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_travel_planner
            // Ten idle rounds, at least 3 s of sleeps, let the tab load its list before the test
            // checks it.
            repeat(10) { idle() }
            check(activity, db)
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
