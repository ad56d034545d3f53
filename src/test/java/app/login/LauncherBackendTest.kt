/*
 * Runs two launcher paths under Robolectric against a StubServer whose base URL is written into
 * AppEnvironment.current before each test. setUp builds one preferences DataStore file and wraps
 * it in AppStatusStore and AppStatusHolder, which the migrations and FavoriteActions read and
 * write. The first test reads the stored flags back through that same store. The second registers
 * an instance, makes the backup look as if it was written on another device, and expects
 * verifyBackup to throw. It then invalidates the database and checks that the next getInstanceId
 * gives a different id that the server knows.
 */
package app.login

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import instance.BackupSupport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.File

// The launcher steps against the stub backend: the old-backend migration gives the app its
// instance, and data restored from another device is found and reset to a new instance.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherBackendTest {
    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var store: AppStatusStore
    private lateinit var state: AppStatusHolder

    @Before
    fun setUp() {
        // A fresh stub is started for each test and stopped in tearDown; the app environment is
        // pointed at it before any launcher call runs.
        server = StubServer(18292).start()
        context = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // AppStatusStore, LastSelectedTabStore and UpgradeNoteDataStore all share this one
        // DataStore, so what the migrations write through the holder can be read back through
        // store's keys.
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "launcher-test.preferences_pb") }
        store = AppStatusStore(prefs)
        state = AppStatusHolder(store, LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun sapiMigrationRegistersInstanceThenV2MigrationClearsItsFlag() = runBlocking {
        // This call comes first because it is what leaves this device's instance id registered on
        // the stub, which the next two lines check.
        sapiMigration(context, state, TraceIdFactory.create())
        val id = BackupSupport.getOwnInstanceId(context)
        assertTrue(server.instanceIds().contains(id))
        val prefs = store.preferencesStore2.data.first()
        // Both flags must be present after the migration: false, and an empty set rather than
        // absent, since a missing key reads as null and would fail these equals.
        assertEquals(false, prefs[store.sapiMigrate2ApitaNeededKey])
        assertEquals(emptySet<String>(), prefs[store.sapiMigrate3TicketsKey])
        // Runs after the sapi migration, as the test name orders them; only its own needed flag is
        // checked.
        v2Migration(context, state, TraceIdFactory.create())
        assertEquals(false, store.preferencesStore2.data.first()[store.v2MigrateNeededKey])
    }

    @Test
    fun dataRestoredFromAnotherDeviceIsResetToANewInstance() {
        val old = FavoriteActions.getInstanceId(context, state, TraceIdFactory.create())
        // The first verifyBackup runs on the device's own data and must pass; only after deviceId
        // is overwritten with a foreign value is it expected to throw.
        BackupSupport.verifyBackup(context)
        BackupSupport.putValue(context, "deviceId", "another-device")
        try {
            BackupSupport.verifyBackup(context)
            // fail throws AssertionError, which the IllegalStateException catch does not take, so
            // a backup that is not refused fails the test.
            fail("a backup written on another device is found")
        } catch (e: IllegalStateException) {
            // Handling the refusal: the database is invalidated so the following getInstanceId
            // cannot return the old id.
            FavoriteActions.invalidateDatabase(context, TraceIdFactory.create())
        }
        val fresh = FavoriteActions.getInstanceId(context, state, TraceIdFactory.create())
        assertNotEquals(old, fresh)
        assertTrue(server.instanceIds().contains(fresh))
    }
}
