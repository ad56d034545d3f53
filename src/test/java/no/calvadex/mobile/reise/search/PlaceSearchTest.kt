/*
 * Opens the place search activity with the intent SearchFragment builds and types into its search
 * field while the stub server answers the search requests. One test finds the row for the typed
 * place and clicks it. It then expects the activity to finish with RESULT_OK and the place as a
 * parcelable extra, and the place to appear in the recent-places table. The other test types text
 * with no matches and waits for the no-hits header. waitForText and idle poll the main looper with
 * real sleeps, so replies from the stub can arrive.
 */
package no.calvadex.mobile.reise.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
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

// The travel tab's "from" field opens the place search (FindJourneyFragment's intent); a typed
// text lists the geocoder's places, and a picked place goes back to the tab as the result and is
// kept as a recent place. A text
// the geocoder knows nothing of shows the no-hits row.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class PlaceSearchTest {

    @After
    fun forgetDatabase() {
        // The database handle is static; nulling it makes the next test's application open its own
        // database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun typedTextListsPlacesAndPickReturnsIt() {
        val server = StubServer(18080).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SearchActivity::class.java, SearchFragment.createIntent(app, true, true)).setup().use { screen ->
                val activity = screen.get()
                activity.findViewById<EditText>(R.id.search_input)!!.setText("Sentrum")
                // Returns the first visible, non-editable TextView whose text is exactly
                // "Sentrum", or null after the wait runs out.
                val row = waitForText(activity, "Sentrum")
                assertTrue("no Sentrum row: " + texts(activity.window.decorView), row != null)
                (row!!.parent as View).performClick()
                idle()
                assertTrue(activity.isFinishing)
                val shadow = shadowOf(activity)
                assertEquals(Activity.RESULT_OK, shadow.resultCode)
                // The picked place comes back as a parcelable extra under SEARCH_RESULT_NAME.
                val place = shadow.resultIntent.getParcelableExtra<Place>(SearchFragment.SEARCH_RESULT_NAME)
                assertEquals("Sentrum", place?.name)
                // the pick is kept as a recent place (TblRecentPlace), in the background
                val recent = { AppDatabase.INSTANCE!!.recentPlaceDao().findById(place!!.id) }
                // The save happens in the background, so the lookup is retried up to 50 times with
                // 50 ms sleeps, about 2.5 seconds.
                repeat(50) { if (recent() == null) Thread.sleep(50) }
                // A place picked for the first time is expected to be stored with a count of 0.
                assertEquals(0, recent()?.count)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun unknownTextShowsNoHitsRow() {
        // Each test starts its own stub on port 18080 and stops it in finally, so the two tests
        // can take the port in turn.
        val server = StubServer(18080).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SearchActivity::class.java, SearchFragment.createIntent(app, true, true)).setup().use { screen ->
                val activity = screen.get()
                activity.findViewById<EditText>(R.id.search_input)!!.setText("Qqxyz")
                val header = app.getString(R.string.no_search_results_header)
                assertTrue("no no-hits row: " + texts(activity.window.decorView), waitForText(activity, header) != null)
            }
        } finally {
            server.stop()
        }
    }

    private fun waitForText(activity: Activity, text: String): TextView? {
        // Up to 100 rounds, each with about 150 ms of sleeps, so roughly 15 seconds before giving
        // up with null.
        for (i in 0 until 100) {
            idle()
            find(activity.window.decorView, text)?.let { return it }
        }
        return null
    }

    private fun idle() {
        // Three rounds of running the looper and sleeping 50 ms let background replies post their
        // results. The final idle runs whatever the last sleep let in.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * EditText is checked before TextView, which it extends. This keeps the typed search text
     * itself from counting as a result row.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is EditText -> null
        is TextView -> if (view.isShown && view.text.toString() == text) view else null
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Used only for failure messages. It lists every shown TextView's text, including the search
     * field's.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
