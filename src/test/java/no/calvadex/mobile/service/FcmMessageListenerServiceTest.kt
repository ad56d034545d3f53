/*
 * Drives the messaging service directly with hand-built RemoteMessages on a background thread.
 * Each call is joined, and then its database writes, notifications or stored preferences are
 * checked. The first test seeds a pickup code and a cache row through raw SQL before the service
 * is created. Writes that finish later are polled for while the main looper is idled.
 */
package no.calvadex.mobile.service

import android.app.NotificationManager
import android.os.Looper
import notifications.NotificationChannels
import org.junit.Assert.assertNotNull
import com.google.firebase.messaging.RemoteMessage
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.PreferenceProvider
import kotlin.concurrent.thread

// Push data messages run their commands in the app's messaging service (PICKUPCODE_UPDATE
// writes the pickup code's new status, CLEAR_CACHE drops the cached data sets) with the app's
// notification channels made, and a new token is stored for the next registration.
@RunWith(RobolectricTestRunner::class)
class FcmMessageListenerServiceTest {

    @After
    fun forgetDatabase() {
        // Clears the static database so the next test initializes its own.
        AppDatabase.INSTANCE = null
    }

    /**
     * Runs a one-value query on the app database and returns the first column of the first row,
     * such as a COUNT(*).
     */
    private fun count(sql: String): Long =
        AppDatabase.getWritableDatabase().query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun dataMessagesRunTheirCommands() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Initialize must run before the inserts, because it creates the database whose open
        // helper gives raw SQL access.
        val db = AppDatabase.initialize(app, app.dataStoreManager, null).openHelper.writableDatabase
        // A DELIVERED pickup code with ref PC-7, which the push below must change to ACTIVATED.
        db.execSQL("INSERT INTO pickup_codes (pickup_code, pickup_url, pickup_code_id, status, order_type, name, product_template_id, action_id, exclude_suggestion, purchased, cancelled, zone_type, adjacent_zones, number_of_zones, valid_all_zones, valid_area, price_text, payment_text, pickup_code_ref) VALUES ('1234', 'u', 7, 'DELIVERED', 0, 'Enkeltbillett', 1, 1, 0, 0, 0, 0, 0, 1, 0, 'Sone 1', '40 kr', 'Kort', 'PC-7')")
        // One cache row, which CLEAR_CACHE must remove.
        db.execSQL("INSERT INTO cache (type_key, owner_id, expiration_date, language, version, content) VALUES ('products', 190, 0, 'nb', '1', '[]')")
        val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()

        // Firebase hands messages to the service on a background thread.
        thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("command", "PICKUPCODE_UPDATE").addData("pickup_code_ref", "PC-7")
                .addData("pickup_code_status", "ACTIVATED").build())
        }.join()
        // Exactly one row may match, so the status changed in place and no second row was written.
        assertEquals(1L, count("SELECT COUNT(*) FROM pickup_codes WHERE status = 'ACTIVATED' AND pickup_code_ref = 'PC-7'"))
        // Handling the message must have created the TICKET notification channel.
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(NotificationChannels.TICKET))

        thread { service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("command", "CLEAR_CACHE").build()) }.join()
        // The cache is cleared asynchronously, so the count is polled for up to 10 seconds while
        // the main looper is idled.
        val deadline = System.currentTimeMillis() + 10_000
        while (count("SELECT COUNT(*) FROM cache") > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(0L, count("SELECT COUNT(*) FROM cache"))

        service.onNewToken("token-1")
        // The token is stored under "fcmRegId" in the app's preferences.
        assertEquals("token-1", PreferenceProvider.getPreferences(app).getString("fcmRegId", null))
    }

    // Two RENEW_TICKET pushes for different tickets each open the renewal of their own ticket.
    @Test
    fun renewPushesOpenTheirOwnTickets() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()
        // Each thread is joined inside the loop, so the two pushes are handled one after the other
        // and never at the same time.
        for (id in listOf("42", "43")) thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("ticket_id", id)
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Billetten går ut").addData("gcm.n.body", "Forny billetten")
                .addData("gcm.n.click_action", "RENEW_TICKET").addData("gcm.n.android_channel_id", "tickets").build())
        }.join()
        // Reads the "ti" extra of each notification's content intent; it defaults to 0 if missing.
        val opened = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent.getLongExtra("ti", 0) }
        // Both ids must appear, so neither notification's intent may carry the other ticket's id.
        assertEquals(setOf(42L, 43L), opened.toSet())
    }
}
