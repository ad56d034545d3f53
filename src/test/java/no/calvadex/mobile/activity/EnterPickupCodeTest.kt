/*
 * Covers both outcomes of redeeming a pickup code. A code made through raw stub calls on a second
 * instance is handed to EnterPickupCodeActivity as its pcc extra. The test then polls the recorded
 * started activities and the stored purchases. For an unknown code it polls the screen's error
 * text. Each test sets up the database and the stub base URL itself, and tearDown resets the
 * database singleton and stops the server.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.ticket.query.PurchaseQuery
import instance.BackupSupport
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.json.JSONObject
import org.junit.After
import no.fylkestrafikk.tromsbillett.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import no.calvadex.mobile.call
import ticket.TraceIdFactory
import java.util.concurrent.Executors

// A pickup code another phone made for its ticket, entered on the pickup-code screen, is
// redeemed against the (stub) backend: the ticket is stored here and its screen opens.
@RunWith(RobolectricTestRunner::class)
class EnterPickupCodeTest {
    /**
     * Started per test instance and stopped in tearDown.
     */
    private val server = StubServer(18344).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun enteredCodeStoresTheTicket() {
        // Sends log output to stdout, so the app's logs appear beside a failure.
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // The buyer's phone: a paid ticket turned into a pickup code.
        val buyer = JSONObject(server.call("POST", "v2/instance", null, """{"password":"hemmelig"}""")).getString("instanceId")
        val order = JSONObject(server.call("POST", "v2/purchase", buyer, """{"productTemplateId":1,"nrOfZones":1}"""))
        val orderId = order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId")
        server.markPaid(orderId)
        // The code is made for the first ticket ref of the paid order.
        val ticketRef = JSONObject(server.call("GET", "v2/purchase/$orderId", buyer, null)).getJSONArray("ticketRefs").getString(0)
        val code = JSONObject(server.call("POST", "v2/pickupCode", buyer, """{"ticketRef":"$ticketRef"}"""))
            .getJSONObject("PICKUP_CODE").getJSONObject("content").getString("pickupCode")
        // This phone: registered, with a password (else the screen asks for one first).
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        BackupSupport.setPasswordSet(app)

        // The code arrives as the screen's "pcc" extra (a pickup link), which fills the input and submits it.
        val intent = Intent(app, EnterPickupCodeActivity::class.java).putExtra("pcc", code)
        val screen = Robolectric.buildActivity(EnterPickupCodeActivity::class.java, intent).setup()
        var opened: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s for any started activity; the first one recorded is the one
        // checked.
        while (opened == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            opened = shadowOf(screen.get()).nextStartedActivity
        }

        // On failure the message lists the open dialogs with their text, so an error dialog shown
        // in place of the ticket screen can be seen.
        val shown = screen.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().map { d -> d.javaClass.simpleName + ":" + d.dialog?.findViewById<android.widget.TextView>(android.R.id.message)?.text }
        assertEquals("dialogs $shown", ViewTicketActivity::class.java.name, opened?.component?.className)
        val stored = Executors.newSingleThreadExecutor().submit<List<Any>> {
            TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        }.get()
        // Exactly one ticket is stored, the redeemed one, because this instance bought none.
        assertEquals(1, stored.filterIsInstance<TicketWrapper>().size)
        screen.close()
    }

    // A code the server doesn't know is named under the pickup-code field, not in a dialog.
    @Test
    fun unknownCodeIsNamedUnderTheField() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null)
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        BackupSupport.setPasswordSet(app)
        // Unlike the first test, this one puts the network online before the screen is built.
        no.calvadex.mobile.goOnline(app)
        // A code that was never issued at this stub.
        val intent = Intent(app, EnterPickupCodeActivity::class.java).putExtra("pcc", "123456789")
        Robolectric.buildActivity(EnterPickupCodeActivity::class.java, intent).setup().use { screen ->
            val error = screen.get().findViewById<android.widget.TextView>(R.id.error_txt)!!
            val deadline = System.currentTimeMillis() + 20_000
            // Polls until the error text is shown or 20 s have passed; the assertion below fails
            // if it never appears.
            while (error.visibility != android.view.View.VISIBLE && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(app.getString(R.string.error_PICKUP_CODE_UNKNOWN), error.text.toString())
            // No dialog of any kind may have been shown for the error.
            assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>())
        }
    }
}
