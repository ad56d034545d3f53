/*
 * Robolectric test that inserts one MyPlaceEntity straight into AppDatabase and then builds
 * MyPlacesActivity. It polls the view texts until the stored name shows as a row.
 */
package no.calvadex.mobile.reise.settings.myplaces

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import localdb.MyPlaceEntity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.settings.myplaces.myplaceslist.MyPlacesActivity
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The my-places screen lists the stored places (rows drawn from the app database).
@RunWith(RobolectricTestRunner::class)
class MyPlacesActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun storedPlaceShowsAsRow() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // The database is opened before the activity, so the screen finds the inserted row when it
        // first loads.
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        // The insert runs on an executor thread and get() waits for it, so the row exists before
        // the activity is built.
        Executors.newSingleThreadExecutor().submit { db.myPlaceDao().insert(MyPlaceEntity(null, "Svømmehallen", null, 1)) }.get()
        Robolectric.buildActivity(MyPlacesActivity::class.java).setup().use { screen ->
            var texts = emptyList<String>()
            // At most 20 rounds of 100 ms each. Once the name has been seen, the remaining rounds
            // skip the idle.
            repeat(20) {
                if ("Svømmehallen" !in texts) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(100)
                    texts = texts(screen.get().window.decorView)
                }
            }
            assertTrue(texts.toString(), "Svømmehallen" in texts)
        }
    }

    /**
     * Unlike the other tests' helpers, this one also collects hidden TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
