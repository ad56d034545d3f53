/*
 * Sends the package-replaced broadcast to a Robolectric app whose backend is a local stub server,
 * then polls WorkManager until the tagged migration work finishes and checks what it left in the
 * settings store and backup support. The @Before and @After hooks clear the static WorkManager and
 * database singletons, so each test's application builds its own. The server is stopped in a
 * finally block, so a failed assertion still releases its fixed port.
 */
package no.calvadex.mobile.broadcastreceiver

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Before
import app.common.AppEnvironment
import datastore.isInitialDataLoaded
import datastore.settingsStore
import instance.BackupSupport
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

// The app's update broadcast reaches the manifest's PackageReplacedReceiver, which starts
// the database migration as WorkManager work (API >= 31); the app's worker factory builds the
// migrator worker, which opens the database, registers the installation with the backend and
// records that the initial data is loaded.
@RunWith(RobolectricTestRunner::class)
class PackageReplacedMigrationTest {

    // WorkManager's instance is static: drop the one an earlier test's app made, so this app makes its own.
    @Before
    fun freshWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // The cached default instance is cleared by reflection because the field is private. While
        // it stays set, getInstance would hand back the previous application's WorkManager.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    // Each test gets a new app, but the database handle is static: the next app opens its own.
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun appUpdateRunsTheDatabaseMigration() {
        val server = StubServer(18086).start()
        try {
            val app = RuntimeEnvironment.getApplication() as DataApplication
            // Points the app's backend calls at the stub before the broadcast, so the worker's
            // installation registration reaches it.
            AppEnvironment.current.baseUrl = server.baseUrl()

            app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))

            // A lambda, so every call takes a fresh WorkInfo snapshot instead of reusing a stale
            // one.
            val work = { WorkManager.getInstance(app).getWorkInfosByTag("AppDatabaseMigratorForegroundService").get() }
            val deadline = System.currentTimeMillis() + 30_000
            // Idling the main looper lets the receiver and WorkManager's main-thread callbacks
            // run. The loop stops once the first tagged work is in a finished state (succeeded,
            // failed or cancelled), or after 30 seconds. Each sleep gives the worker's background
            // thread time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            while (System.currentTimeMillis() < deadline && work().firstOrNull()?.state?.isFinished != true) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            // single() also fails if more than one migration was enqueued under the tag.
            assertEquals(WorkInfo.State.SUCCEEDED, work().single().state)
            assertTrue(app.dataStoreManager.settingsStore.isInitialDataLoaded())
            assertNotNull(BackupSupport.getOwnInstanceId(app))
        } finally {
            server.stop()
        }
    }
}
