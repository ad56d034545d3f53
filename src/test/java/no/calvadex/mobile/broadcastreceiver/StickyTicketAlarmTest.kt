/*
 * Fires the sticky-ticket alarm receiver by explicit class name, then waits for its completion
 * message by polling Robolectric's captured log before checking the notification manager. The
 * database is opened and the sticky-notification preference committed before the broadcast, so the
 * receiver finds both in place. The @After hook drops the static database handle for the next
 * test.
 */
package no.calvadex.mobile.broadcastreceiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.pickup2.ZeroCodeConstants
import instance.PreferencesHolder
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The sticky-ticket alarm reaches the app's receiver, which is injected and runs the
// notification update off the main thread; with the setting on and no valid or upcoming ticket
// stored, no sticky notification is shown.
@RunWith(RobolectricTestRunner::class)
class StickyTicketAlarmTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun alarmUpdatesTheStickyNotification() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Opened here, before the broadcast, so the receiver's ticket lookup finds an open, empty
        // database.
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // commit() writes synchronously, so the setting is stored before the receiver reads it.
        PreferencesHolder.defaultSettings.getSettingsFor(app).edit()
            .putBoolean("TicketNotificationSettings.StickyTicketNotification", true).commit()

        app.sendBroadcast(Intent().setClassName(app, ZeroCodeConstants.STICKY_ALARM_RECEIVER))
        // The log line is the only completion signal. The update runs off the main thread, so the
        // loop idles the main looper and sleeps until the message appears or 10 seconds pass.
        val updated = { ShadowLog.getLogsForTag("StickyTicketNotificationAlarmReceiver").any { it.msg.startsWith("StickyNotification updated") } }
        val deadline = System.currentTimeMillis() + 10_000
        while (!updated() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(updated())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Null means nothing was posted under the sticky id, as expected with the setting on and
        // no ticket stored.
        assertNull(shadowOf(manager).getNotification(ZeroCodeConstants.STICKY_NOTIFICATION_ID))
    }
}
