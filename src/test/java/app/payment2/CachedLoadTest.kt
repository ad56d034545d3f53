package app.payment2

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cache.CacheKey
import app.cache.CacheReference
import app.cache.StopUpdateType
import app.cache.TicketCache
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.infopage.InfoPageCache
import app.sync.importer.ItemImporter
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import no.calvadex.mobile.db.AppDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.BufferedReader
import java.io.File
import java.io.StringReader
import java.util.concurrent.Executors

// The cache rule (FavoriteActions.loadCached): a data set fetched from the backend is stored in the
// cache table, and a mode that accepts an expired entry reads it back from there with the server gone.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedLoadTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun fetchedInfoPageIsStoredAndReadBackOffline() {
        val server = StubServer(18296).start()
        val context: Context = RuntimeEnvironment.getApplication()
        val state = openDatabase(context, server, "cache-test")
        val client = FavoriteActions(18, 0)

        val fetched = client.loadCached(state, context, TraceIdFactory.create(), CacheKey(StopUpdateType.INFO_PAGE, UpdateMode.FORCE_UPDATE, 190)) as InfoPageCache
        server.stop()
        TicketCache.cache.evictAll()
        val stored = client.loadCached(state, context, TraceIdFactory.create(), CacheKey(StopUpdateType.INFO_PAGE, UpdateMode.ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE, 190)) as InfoPageCache

        assertTrue(JSONObject(fetched.entry.content).getJSONArray("sections").length() > 0)
        assertEquals(fetched.entry.content, stored.entry.content)
    }

    // An imported set (the zones) broken off mid-answer fails its import and keeps the zones stored before.
    @Test
    fun brokenZonesAnswerKeepsTheStoredZones() {
        val server = StubServer(18462).start()
        val context: Context = RuntimeEnvironment.getApplication()
        val state = openDatabase(context, server, "zones-test")
        val zones = { AppDatabase.getWritableDatabase().query("SELECT COUNT(*) FROM zones").use { it.moveToFirst(); it.getInt(0) } }

        Executors.newSingleThreadExecutor().submit {
            FavoriteActions(18, 0).loadCached(state, context, TraceIdFactory.create(), CacheKey(StopUpdateType.ZONES, UpdateMode.FORCE_UPDATE, 190))
            val stored = zones()
            assertTrue(stored > 0)
            assertTrue(runCatching { ItemImporter().handle(state, context, null, CacheReference(StopUpdateType.ZONES, 190), BufferedReader(StringReader("""[{"zoneId":"TRO:Tar"""))) }.isFailure)
            assertEquals(stored, zones())
        }.get()
        server.stop()
    }

    // A type refreshed after a change on the server is asked of the server again by an ordinary load,
    // though its stored copy has not expired (as a max-age of an hour leaves it).
    @Test
    fun refreshedTypeIsFetchedAgain() {
        val server = StubServer(18517).start()
        val context: Context = RuntimeEnvironment.getApplication()
        val state = openDatabase(context, server, "refresh-test")
        val load = { mode: UpdateMode -> FavoriteActions(18, 0).loadCached(state, context, TraceIdFactory.create(), CacheKey(StopUpdateType.INFO_PAGE, mode, 0)) }

        load(UpdateMode.FORCE_UPDATE)
        AppDatabase.getWritableDatabase().execSQL("UPDATE cache SET expiration_date = ?", arrayOf<Any>(System.currentTimeMillis() / 1000 + 3600))
        FavoriteActions.refresh(null, StopUpdateType.INFO_PAGE)
        load(UpdateMode.NORMAL_UPDATED)
        server.stop()

        assertEquals(2, server.requestLog().count { it == "GET v2/infoPage" })
    }

    // Points the app at the stub and opens the database with its own preferences file.
    private fun openDatabase(context: Context, server: StubServer, prefsName: String): AppStatusHolder {
        AppEnvironment.current.baseUrl = server.baseUrl()
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "$prefsName.preferences_pb") }
        val state = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
        AppDatabase.initialize(context, state, null)
        return state
    }
}
