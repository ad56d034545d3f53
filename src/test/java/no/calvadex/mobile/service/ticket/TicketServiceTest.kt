/*
 * Buys a ticket on the stub server, builds TicketService with a CANCEL command intent that carries
 * it, binds a Messenger client and only then starts the command, so the service has somewhere to
 * send its reply before it works. The first test then polls the service's pending task and checks
 * the foreground notification title, the stored tickets, that the service stopped itself and that
 * exactly one reply came back. The second test checks only that starting CHANGE_ZONES throws.
 */
package no.calvadex.mobile.service.ticket

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.TicketService as Tickets
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import app.widget.TicketCommand
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.TicketRequest
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// Nothing in the app starts TicketService; Android starts it with a command and its request
// ("d") in the intent. It runs one operation in the foreground against the (stub) backend.
@RunWith(RobolectricTestRunner::class)
class TicketServiceTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test starts its own server on
     * this port, and tearDown stops it.
     */
    private val server = StubServer(18435).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication
    private val traceId = TraceIdFactory.create()

    @After
    fun tearDown() {
        // Clears the static database instance so that a later test in the same process does not
        // get this test's instance.
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * The command goes in as its enum name under TicketCommand.KEY, and the request bundle goes in
     * under d.
     */
    private fun intent(command: TicketCommand, data: Bundle) =
        Intent(app, TicketService::class.java).putExtra(TicketCommand.KEY, command.name).putExtra("d", data)

    @Test
    fun cancelRunsInTheForegroundAndStoresTheCancelledTicket() {
        val ticket = server.buyTicket(app, traceId, """{"productTemplateId":1,"nrOfZones":1}""")
        val data = Bundle()
        data.putBundle("CTR", TicketRequest(traceId, ticket).toBundle())
        val controller = Robolectric.buildService(TicketService::class.java, intent(TicketCommand.CANCEL, data)).create()
        val service = controller.get()
        // A bound client registers its reply messenger; the operation's reply comes back there.
        val replies = mutableListOf<Int>()
        val client = Messenger(Handler(Looper.getMainLooper()) { replies.add(it.what); true })
        Messenger(service.onBind(controller.intent)).send(Message.obtain().also { it.replyTo = client })
        // Idles the main looper so that a registration handled there is finished before the
        // command starts.
        shadowOf(Looper.getMainLooper()).idle()
        controller.startCommand(0, 1)

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.dialog_cancelTicket_spinner), notification.extras.getString(Notification.EXTRA_TITLE))
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 s in 100 ms steps. The !! needs startCommand to have set pendingTask, and
        // a timeout leaves the asserts below to fail.
        while (service.pendingTask!!.isActive() && System.currentTimeMillis() < deadline) Thread.sleep(100)

        assertTrue(storedTickets(app).isEmpty())
        assertTrue((storedTickets(app, includeCancelled = true).single() as TicketWrapper).isCancelledByTime)
        // The client's handler runs on the main looper, so the reply reaches replies only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertEquals(listOf(0), replies)
    }

    // CHANGE_ZONES (and SET_EXPIRATION_DATE) are not implemented: the start call throws.
    @Test
    fun changeZonesIsNotImplemented() {
        val controller = Robolectric.buildService(TicketService::class.java, intent(TicketCommand.CHANGE_ZONES, Bundle())).create()
        assertThrows(NotImplementedError::class.java) { controller.startCommand(0, 1) }
    }
}
