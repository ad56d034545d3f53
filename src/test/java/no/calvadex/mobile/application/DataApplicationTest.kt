/*
 * Waits for the app's startup seeding of saved places to finish, then reads the places from the
 * database and expects exactly the two seeded entries, in order.
 */
package no.calvadex.mobile.application

import android.content.Context
import app.zone.data.MyPlaceRelation
import localdb.MyPlaceEntity
import no.calvadex.mobile.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

// The process starts the app's own DataApplication (named in the manifest); its onCreate
// opens the database on a background thread and seeds the "Home" and "Work" places once.
@RunWith(RobolectricTestRunner::class)
class DataApplicationTest {

    @Test
    fun startSeedsHomeAndWorkOnce() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // The "myPlaces" preferences hold the flag that marks seeding as done.
        val flags = app.getSharedPreferences("myPlaces", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 20_000
        // The seeding runs in the background, so this polls for up to 20 seconds.
        while (!flags.getBoolean("myPlacesSetUpKey", false) && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(flags.getBoolean("myPlacesSetUpKey", false))

        val names = Executors.newSingleThreadExecutor().submit<List<String?>> {
            // Each loaded item must be a MyPlaceRelation whose zoneRef is a MyPlaceEntity. Any
            // other type throws a ClassCastException and fails the test.
            AppDatabase.getInstance().getMyPlaceDao().loadMyPlaces().map { ((it as MyPlaceRelation).zoneRef as MyPlaceEntity).name }
        }.get()
        // Exact list equality means a second seeding run would show up as extra entries.
        assertEquals(listOf("Hjem", "Jobb"), names)
    }
}
