/*
 * Checks that a ticket row written straight into the database appears in the Tickets tab, named
 * from the stub backend's catalogue rather than from the stored name. It also checks that an
 * operating-status push delivered earlier puts an alert at the top of the list. The database, base
 * URL, rows and push are all in place before MainActivity is built, so its first load sees them.
 * The test then polls the main looper and forces list layouts until a ticket row exists.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.firebase.messaging.RemoteMessage
import no.calvadex.mobile.service.FcmMessageListenerService
import java.time.OffsetDateTime
import kotlin.concurrent.thread
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.model.TicketInfo
import app.model.TicketZone
import app.ticket.OrderType
import app.ticket.ZoneType
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.TicketSummaryPanel
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.Executors

// A ticket stored in the database shows as a row in the Tickets tab of the main screen, named
// from the product catalogue the app syncs from the (stub) backend; an operating status pushed
// before shows above the list.
@RunWith(RobolectricTestRunner::class)
class TicketsTabTest {
    /**
     * A new test instance starts its own server, and forgetDatabase stops it.
     */
    private val server = StubServer(18298).start()

    /**
     * This clears the static database handle so the next test's application opens its own.
     */
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun storedTicketShowsInTicketsTab() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        // This points the app's backend calls, including the catalogue sync, at the stub.
        AppEnvironment.current.baseUrl = server.baseUrl()
        val now = System.currentTimeMillis() / 1000
        // The inserts run on a worker thread, and get() blocks until both rows are stored.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // The stored name is "Enkeltbillett", while the assertion below expects the
            // catalogue's name. A pass therefore shows that the row takes its name from the synced
            // catalogue.
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            // The zone row carries 190, the same value the push sends as "owners".
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
        }.get()
        // create() runs the service's onCreate, so onMessageReceived can be called on it directly.
        val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()
        // The message is handled on another thread, and join() waits until handling returns before
        // the activity is built.
        thread {
            // The expiry is one hour ahead, so the status is still current when the screen loads.
            // Titles and bodies are given in both languages.
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("command", "OPERATING_STATUS")
                .addData("owners", "190").addData("operating.status", "true").addData("expiry", OffsetDateTime.now().plusHours(1).toString())
                .addData("title.NORWEGIAN", "Driftsavvik").addData("body.NORWEGIAN", "Salget er nede")
                .addData("title.ENGLISH", "Disruption").addData("body.ENGLISH", "Sales are down").build())
        }.join()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            val list = controller.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
            // Gives the list ten seconds to show a ticket row. Each round runs main-looper tasks
            // and forces a layout so the RecyclerView adds children.
            val deadline = System.currentTimeMillis() + 10_000
            while (row() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(1080, 1920)
                list.layout(0, 0, 1080, 1920)
                Thread.sleep(50)
            }
            // The !! fails the test if no ticket row appeared before the deadline.
            val name = row()!!.requireViewById<TextView>(R.id.name_txt).text.toString()
            assertTrue(name, name.startsWith("30-dagersbillett")) // the stub's template 3
            // The alert sits at index 0, ahead of the ticket rows.
            assertTrue(list.getChildAt(0) is ComposeView) // the status's alert
        }
    }
}
