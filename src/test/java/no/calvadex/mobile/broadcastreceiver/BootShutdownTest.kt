/*
 * Sends real shutdown and boot broadcasts to the app and checks their effects on preferences, the
 * alarm manager and WorkManager. An alarm is armed first through ZeroCodeConstants.scheduleAlarm.
 * FavoriteActions.check is read before and after each broadcast as a view of whether the shutdown
 * note is present. The test ends by polling until the migration work finishes, so the work does
 * not outlive the test.
 */
package no.calvadex.mobile.broadcastreceiver

import analytics.AnalyticsLogger
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Before
import app.notification.TimedCount
import app.payment2.FavoriteActions
import app.pickup2.ZeroCodeConstants
import app.specs.BaseSpecConstants
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ticket.TraceIdFactory

// A shutdown while the sticky-ticket alarm is armed notes it (encoded "ss" flag) and cancels
// the alarm; the next boot reads and clears the flag, arms the alarm again and starts the
// database migration.
@RunWith(RobolectricTestRunner::class)
class BootShutdownTest {

    // WorkManager's instance is static: drop the one an earlier test's app made, so this app makes its own.
    @Before
    fun freshWorkManager() {
        // The field is reached by reflection, since WorkManager offers no call to reset it.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    // Each test gets a new app, but the database handle is static: the next app opens its own.
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun shutdownNotesTheAlarmAndBootRestoresIt() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // These are the preferences where the shutdown receiver writes its encoded flag.
        val prefs = BaseSpecConstants.spec.getSharedPreferences(app)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Arms the alarm ten minutes ahead, so the shutdown finds it armed.
        ZeroCodeConstants.scheduleAlarm(app, TimedCount(System.currentTimeMillis() + 600_000, null), TraceIdFactory.create())
        // Before any shutdown, no note is present.
        assertFalse(FavoriteActions.check(app))

        // setPackage limits the broadcast to this app's receivers. Idling the looper then runs
        // their onReceive.
        app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // The stored value is encoded, and decoding it gives "true".
        assertEquals("true", AnalyticsLogger.decode(prefs.getString("ss", "")!!))
        assertTrue(FavoriteActions.check(app))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // A null with a null default shows the key was removed, not set to false.
        assertNull(prefs.getString("ss", null))
        assertFalse(FavoriteActions.check(app))
        // A pending alarm after boot shows the receiver armed it again.
        assertNotNull(alarms.nextScheduledAlarm)
        // This is the work the boot receiver enqueues, found by its tag.
        val work = { WorkManager.getInstance(app).getWorkInfosByTag("AppDatabaseMigratorForegroundService").get() }
        assertTrue(work().isNotEmpty())

        // The migration runs on (no backend here, so it ends failed) before the test lets go.
        val deadline = System.currentTimeMillis() + 30_000
        // Runs main-looper tasks every 100 ms until every tagged work item reaches a finished
        // state, or 30 seconds pass.
        while (System.currentTimeMillis() < deadline && !work().all { it.state.isFinished }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }
}
