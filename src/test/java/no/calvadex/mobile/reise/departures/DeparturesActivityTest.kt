/*
 * Builds the departures activity with no location permission granted and runs the main looper
 * until idle. It then checks that the screen holds no location and that the first child of its
 * content view is a TextView showing departures_no_location.
 */
package no.calvadex.mobile.reise.departures

import android.os.Looper
import android.widget.TextView
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The travel planner's departures screen; without a location permission it sets up its
// refresh timer without coordinates and says so.
@RunWith(RobolectricTestRunner::class)
class DeparturesActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun withoutLocationShowsUnknownPosition() {
        Robolectric.buildActivity(DeparturesActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val screen = controller.get()
            assertEquals(null, screen.location)
            // The cast expects the content root's first child to be a TextView; any other view
            // fails here with ClassCastException.
            val text = (screen.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as TextView
            assertEquals(screen.getString(R.string.departures_no_location), text.text.toString())
        }
    }
}
