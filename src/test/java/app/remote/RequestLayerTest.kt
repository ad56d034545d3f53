/*
 * Four request tests share setUp: one stub per test, the base URL pointed at it, and one DataStore
 * file behind AppStatusStore, LastSelectedTabStore and UpgradeNoteDataStore. notes is kept so the
 * upgrade test can read its keys. Requests are built as GetRequest or PostRequest objects and run
 * through TraceIdFactory.send, which returns the body or throws ServerException. The stub's
 * instanceIds and requestLog let the tests check what reached the server, not just what came back.
 */
package app.remote

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
import app.common.AppEnvironment
import app.login.upgradeNoteCheck
import app.ticket2.PlaceSearchParams
import app.ticket2.TextAndMessage
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import instance.BackupSupport
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.calvadex.mobile.exception.ServerException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import no.calvadex.mobile.db.AppDatabase
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import places.Place
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.File

// The request rules through app/remote against the stub backend: the bearer header, the mapping of
// an error answer, the upgrade note, and the blocked state's status refresh before a request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestLayerTest {

    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var state: AppStatusHolder
    private lateinit var notes: UpgradeNoteDataStore

    @Before
    fun setUp() {
        server = StubServer(18085).start()
        context = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "net-test.preferences_pb") }
        notes = UpgradeNoteDataStore(store)
        state = AppStatusHolder(AppStatusStore(store), LastSelectedTabStore(store), notes)
    }

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun requestsCarryTheRegisteredInstanceAsBearer() {
        // No instance is registered beforehand. The stub must then know the id the app stored, and
        // the body must name that same id.
        val body = TraceIdFactory.send(GetRequest(state, context, "v2/instance", ArrayList<Any>(), null, TraceIdFactory.create(), null, 16))
        val id = BackupSupport.getOwnInstanceId(context)
        assertTrue(server.instanceIds().contains(id))
        assertEquals(id, JSONObject(body).getString("instanceId"))
    }

    @Test
    fun errorAnswerBecomesServerExceptionWithItsCode() {
        try {
            // The new password has only two characters; the stub's error answer must surface as a
            // ServerException carrying its code.
            TraceIdFactory.send(PostRequest(state, context, "v2/instance/password", JSONObject().put("newPassword", "12"), null, TraceIdFactory.create(), 16))
            // fail throws AssertionError, which this catch does not take, so an accepted request
            // fails the test.
            fail("a short password is refused")
        } catch (e: ServerException) {
            assertEquals("NEW_PASSWORD_INVALID", e.messageCode.code)
        }
    }

    @Test
    fun versionNotSupportedStoresUpgradeNote() = runBlocking {
        // The Place carries the code VERSION_NOT_SUPPORTED and the note's title and text.
        val message = Place("VERSION_NOT_SUPPORTED", TextAndMessage("Oppdater appen", "Denne versjonen støttes ikke lenger."))
        upgradeNoteCheck(state, context, PlaceSearchParams("99.0", "99.0", message), TraceIdFactory.create())
        assertTrue(notes.isUpgradeRequired(context))
        // Reads the raw rv key as stored: the 99.0 passed in must come out unchanged.
        // isUpgradeRequired above covers the flag.
        assertEquals("99.0", notes.preferencesStore4.data.first()[stringPreferencesKey("rv")])
    }

    @Test
    fun whileAnUpdateIsNeededARequestFirstAsksForTheStatus() = runBlocking {
        // The same request as in the first test, wrapped so it can be sent twice.
        val get = { TraceIdFactory.send(GetRequest(state, context, "v2/instance", ArrayList<Any>(), null, TraceIdFactory.create(), null, 16)) }
        get()
        // With no update flagged, the first call goes straight to its endpoint and asks for no
        // status.
        assertFalse(server.requestLog().contains("GET status"))
        // Sets the flag directly in the DataStore; edit suspends until the value is written, which
        // is why this test runs inside runBlocking.
        state.appStatus.preferencesStore2.edit { it[state.appStatus.updateNeededKey] = true }
        // Cleared so that only the second call's requests are compared.
        server.requestLog().clear()
        get()
        val log = server.requestLog().toList()
        // An exact list: the status request must come first, then the instance request, and
        // nothing else.
        assertEquals(listOf("GET status", "GET v2/instance"), log)
    }
}
