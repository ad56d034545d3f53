/*
 * Follows a ticket-renew push end to end under Robolectric. On a worker thread, the test writes a
 * product, a zone template and an encoded ticket for ticket 42 into the database. It then hands a
 * RemoteMessage to the messaging service on a separate thread and waits for it. The single posted
 * notification must open RenewTicketActivity with 42 under the ti extra. That intent then starts
 * the renew page, which is polled until its action button has a label, and tapping the button
 * opens the ticket view.
 */
package no.calvadex.mobile.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import app.common.AppEnvironment
import app.model.EncodedTicket
import app.model.TicketInfo
import app.model.TicketZone
import app.ticket.OrderType
import app.ticket.ZoneType
import com.google.firebase.messaging.RemoteMessage
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.service.FcmMessageListenerService
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.Executors
import kotlin.concurrent.thread

// A RENEW_TICKET push for a stored ticket shows a notification that opens the renew page,
// which shows that ticket and its next step.
@RunWith(RobolectricTestRunner::class)
class RenewTicketTest {
    private val server = StubServer(18345).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Runs the main looper every 50 ms until done() is true or 10 seconds pass. It returns either
     * way, so the caller's asserts report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun renewPushOpensThePageOfItsTicket() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // These are seconds since the epoch. The ticket row below stores times in seconds, while
        // the encoded payload holds the same moments multiplied by 1000.
        val now = System.currentTimeMillis() / 1000
        // The payload's times are offsets from now: 600 s back, 3000 s ahead and 86400 s ahead,
        // all in milliseconds; the p2 and t1 values match the ticket row's 42 and 7.
        val payload = JSONObject().put("p1", 1).put("p2", 42L).put("t1", 7L).put("t3", 1).put("p3", "Enkeltbillett")
            .put("p6", 3).put("p14", 5).put("p7", false).put("t4", (now - 600) * 1000).put("t5", (now + 3000) * 1000)
            .put("p8", (now - 600) * 1000).put("p9", 0L).put("t6", 0L).put("t7", 0L).put("t8", 0L).put("t9", 0L).put("t10", 0L)
            .put("t11", 0L).put("s2", (now + 86400) * 1000).put("s3", 0).put("s7", false).put("s8", 1).put("s9", false)
            .put("p10", JSONArray().put("1")).put("t20", "Sone 1").put("p11", "40 kr").put("p12", "Vipps").put("t14", JSONObject.NULL)
            .put("t18", JSONObject.NULL).put("t13", JSONObject.NULL).put("t19", 0L).put("t21", JSONObject.NULL).put("t22", JSONObject.NULL)
            .put("t23", JSONObject.NULL).put("t24", JSONObject.NULL).put("s11", "REF42")
            .put("p13", JSONArray()).put("s10", JSONArray().put(JSONObject().put("zi", "1").put("zn", "Sone 1").put("oi", 0)))
        // The inserts run off the main thread, and get() waits for them, so the rows exist before
        // the push arrives.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // The 42 here is the same id the push sends as ticket_id and the notification's intent
            // must carry.
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, now + 86400, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            // The zone row ties id 1 and the name Sone 1 to the 190 given here, matching the
            // payload's single zone entry.
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
            // NO_WRAP stores the Base64 text as one line, with no line breaks.
            dao.ticketDao.insert(EncodedTicket(1, 1, Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP), "UVI=", ""))
        }.get()

        val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()
        // The message is delivered on a background thread, and join() waits for it before the
        // notification is read.
        thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("ticket_id", "42")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Billetten går ut").addData("gcm.n.body", "Forny billetten")
                .addData("gcm.n.click_action", "RENEW_TICKET").addData("gcm.n.android_channel_id", "tickets").build())
        }.join()
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The pending intent's saved intent is read from its shadow without firing it.
        val opened = shadowOf(shown.contentIntent).savedIntent
        assertEquals(RenewTicketActivity::class.java.name, opened.component!!.className)
        assertEquals(42L, opened.getLongExtra("ti", 0))

        Robolectric.buildActivity(RenewTicketActivity::class.java, opened).setup().use { controller ->
            val page = controller.get()
            val button = page.requireViewById<Button>(R.id.action_btn)
            // The button has no label right after setup, so the test polls until one is set.
            idleUntil { button.text.isNotEmpty() }
            // not refundable (the stub's template): the page links to the ticket
            assertEquals(page.getString(R.string.my_tickets), button.text.toString())
            val panel = page.requireViewById<android.view.View>(R.id.ticket_summary_pnl)
            val title = panel.requireViewById<TextView>(R.id.name_txt).text.toString()
            assertTrue(title, title.startsWith("30-dagersbillett")) // the stub's template 3
            button.performClick()
            // The click's started activity is read from the page's shadow without being launched.
            assertEquals(ViewTicketActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        }
    }
}
