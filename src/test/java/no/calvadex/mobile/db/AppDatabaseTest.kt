/*
 * Builds the app's Room database directly against a plain Application, then exercises one DAO and
 * inspects sqlite_master. The status holder the database needs is backed by a throwaway
 * preferences DataStore file. The insert and load run together on a single-thread executor, and
 * get() blocks the test thread until their result is ready. The schema check reads sqlite_master
 * through the open helper.
 */
package no.calvadex.mobile.db

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import app.zone.data.MyPlaceRelation
import localdb.MyPlaceEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

// The app's Room database opens as the app opens it, creates the schema-44 tables, and a DAO
// stores and reads back a row (off the main thread, as Room requires). A plain Application hosts it,
// so the test does not depend on the app's start-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    // Each test gets a new app, but the database handle is static: the next app opens its own.
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun opensWithItsTablesAndStoresAMyPlace() {
        val context = RuntimeEnvironment.getApplication()
        // All three stores share this one DataStore, since only one DataStore may be active per
        // file.
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "db_test.preferences_pb") }
        val status = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
        AppDatabase.INSTANCE = null // another test's app may have opened it in this JVM
        val db = AppDatabase.initialize(context, status, null)

        // The insert and the load run on the same worker thread in order, so the load sees the new
        // row. get() rethrows any DAO failure wrapped in an ExecutionException.
        val places = Executors.newSingleThreadExecutor().submit<List<*>> {
            db.getMyPlaceDao().insertPlace(MyPlaceEntity(null, "Hjem", "NSR:StopPlace:1001", 0))
            db.getMyPlaceDao().loadMyPlaces()
        }.get()
        assertEquals(1, places.size)
        // The relation wraps the stored entity as zoneRef, and the name round-trips unchanged.
        assertEquals("Hjem", ((places[0] as MyPlaceRelation).zoneRef as MyPlaceEntity).name)

        val tables = mutableSetOf<String>()
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use {
            while (it.moveToNext()) tables += it.getString(0)
        }
        // containsAll rather than equality, because sqlite_master also lists SQLite's and Room's
        // own tables, such as room_master_table and android_metadata.
        assertTrue(tables.containsAll(AppDatabase_Impl.TABLES.toList()))
    }
}
