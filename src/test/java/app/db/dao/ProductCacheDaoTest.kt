/*
 * Fetches the products answer from a stub server through GetRequest and opens AppDatabase. On a
 * worker thread it inserts the answer as a cache row, runs the expire-by-type statement and reads
 * every row back. The assertions then check the single row's type, owner, zeroed expiration and
 * product count against the fetched body. AppDatabase.INSTANCE is static, so it is cleared before
 * initialize and again after the test.
 */
package app.db.dao

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.SharedSQLiteStatement
import app.cache.StopUpdateType
import app.common.AppEnvironment
import app.model.Cache
import app.remote.GetRequest
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import c6.CacheInsertionAdapter
import no.calvadex.mobile.db.AppDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.File
import java.util.concurrent.Executors

// The product list as the backend answers it is kept in the cache table through the
// cache DAO (insert adapter, expire-by-type statement, row mapper) and reads back whole, expired.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCacheDaoTest {

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun productAnswerIsCachedThenExpiredByType() {
        // The stub listens on a fixed port and is stopped in the finally block even when an
        // assertion fails.
        val server = StubServer(18087).start()
        try {
            val context = RuntimeEnvironment.getApplication()
            AppEnvironment.current.baseUrl = server.baseUrl()
            val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "cache_dao.preferences_pb") }
            val status = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
            // Owner 190 here matches the ownerId inserted and asserted below.
            val path = StopUpdateType.PRODUCTS.path(190)
            val body = TraceIdFactory.send(GetRequest(status, context, path, ArrayList<Any>(), null, TraceIdFactory.create(), null, 16))
            AppDatabase.INSTANCE = null
            val db = AppDatabase.initialize(context, status, null)

            // get() blocks until the task ends and rethrows any failure wrapped in
            // ExecutionException.
            val rows = Executors.newSingleThreadExecutor().submit<List<Cache>> {
                // The row's expiration is set an hour ahead, so reading 0 afterwards can only come
                // from the expire statement.
                val dao = db.getStopsDependencyRegistry()
                (dao.insertAdapter as CacheInsertionAdapter).insert(
                    Cache(0, StopUpdateType.PRODUCTS, 190, System.currentTimeMillis() + 3_600_000, "nb", "1", body))
                val expire = dao.expireByType as SharedSQLiteStatement
                // The shared statement is acquired, bound with the PRODUCTS key, and released
                // after use so it can be reused.
                val statement = expire.acquire()
                statement.bindString(1, StopUpdateType.PRODUCTS.key)
                statement.executeUpdateDelete()
                expire.release(statement)
                // use closes the cursor; the sequence ends at the first null, which comes when
                // moveToNext returns false.
                db.query("SELECT * FROM cache", null).use { c -> generateSequence { if (c.moveToNext()) dao.readCursorEntry(c) else null }.toList() }
            }.get()

            assertEquals(1, rows.size)
            val row = rows[0]
            assertEquals(StopUpdateType.PRODUCTS, row.type)
            assertEquals(190, row.ownerId)
            assertEquals(0L, row.expirationDate)
            assertEquals(JSONObject(body).getJSONArray("products").length(), JSONObject(row.content).getJSONArray("products").length())
        } finally {
            server.stop()
        }
    }
}
