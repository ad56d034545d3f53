/*
 * Sets up a waiting pickup code end to end before opening any screen. The stub backend on port
 * 18347 is called directly to get an instance id, buy a ticket, mark it paid, read its ticket ref
 * and create a pickup code. Matching rows are then written through the DAO so the main screen's
 * ticket list shows the code. Database and network calls run on single-thread executors and are
 * awaited with get(), because they must not run on the main thread. The test then follows the row
 * into the code's screen, checks the share intent and the confirmed cancel, and reads the status
 * column back from the database.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.model.PickupCode
import app.model.PickupCodeProfile
import app.model.PickupZone
import app.payment2.FavoriteActions
import app.pickup.PickupStatus
import app.ticket.OrderType
import app.ticket.ZoneType
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel
import no.fylkestrafikk.tromsbillett.R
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
import no.calvadex.mobile.call
import ticket.TraceIdFactory
import java.util.concurrent.Executors
import androidx.core.view.allViews
import no.calvadex.mobile.view.module.ClickableRow
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog

// A pickup code stored through the app's DAO, tapped in the Tickets tab, opens its screen,
// which shows the code; a waiting code's card offers share and cancel: share offers the code as
// text through the share sheet, cancel (confirmed) cancels it at the backend and here.
@RunWith(RobolectricTestRunner::class)
class ViewPickupCodeTest {
    /**
     * Each test instance starts its own server on the fixed port; tearDown stops it.
     */
    private val server = StubServer(18347).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    private fun idleUntil(timeoutMs: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun waitingCodeSharesAndCancels() {
        // Sends Robolectric's captured log to stdout.
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppEnvironment.current.baseUrl = server.baseUrl()
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        // A code this phone made for one of its tickets at the (stub) backend, stored through the DAO.
        val me = Executors.newSingleThreadExecutor().submit<String> { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        // The purchase reply nests the order id under PAYMENT_ACTION, then content.
        val orderId = JSONObject(server.call("POST", "v2/purchase", me, """{"productTemplateId":1,"nrOfZones":1}"""))
            .getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId")
        // Only once marked paid does the purchase carry ticketRefs, the first of which is read
        // next.
        server.markPaid(orderId)
        val ticketRef = JSONObject(server.call("GET", "v2/purchase/$orderId", me, null)).getJSONArray("ticketRefs").getString(0)
        val made = JSONObject(server.call("POST", "v2/pickupCode", me, """{"ticketRef":"$ticketRef"}""")).getJSONObject("PICKUP_CODE").getJSONObject("content")
        val dao = db.pickupCodeDao()
        Executors.newSingleThreadExecutor().submit {
            val now = System.currentTimeMillis() / 1000
            // Id 0 lets insertAndReturnId assign the key. Time is kept in seconds, so now - 60
            // marks the code as created a minute ago. Status CREATED is the waiting state whose
            // card offers share and cancel.
            val key = dao.pickupCodeAdapter.insertAndReturnId(PickupCode(0, made.getString("pickupCode"), "pickup/x", 5L, PickupStatus.CREATED,
                OrderType.MOBILE_TICKET, "Enkeltbillett", 1, 11, false, now - 60, 0L, ZoneType.ZONE_TO_ZONE, false, 1, false, "",
                "40,00 kr", "Betalt med kort", made.getString("pickupCodeRef")))
            // The profile and zone rows point at the key just assigned, tying them to this code.
            dao.profileAdapter.insert(PickupCodeProfile(0, key.toInt(), 1, 1, 101))
            dao.zoneAdapter.insert(PickupZone(0L, "1", 0, 190, "Sone 1").apply { pickupCodePrimaryKey = key })
        }.get()

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val list = main.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PickupCodeSummaryPanel>().firstOrNull() }
        // The list is measured and laid out on every round so the RecyclerView binds its rows and
        // a PickupCodeSummaryPanel can appear among its children.
        idleUntil(15_000) { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row() != null }
        row()!!.getChildAt(0).performClick() // the panel hands its clicks to its card
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent and removes it from the shadow's queue.
        val opened: Intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(ViewPickupCodeActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(ViewPickupCodeActivity::class.java, opened).setup()
        // orEmpty makes a missing view or text read as empty, so the wait keeps polling instead of
        // throwing.
        val code = { screen.get().findViewById<TextView>(R.id.pickup_code_txt)?.text?.toString().orEmpty() }
        idleUntil(10_000) { code().isNotEmpty() }
        assertEquals(made.getString("pickupCode"), code())

        // The card's rows: share and cancel.
        val rows = { screen.get().window.decorView.allViews.filterIsInstance<ClickableRow>().associateBy { it.labelText.toString() } }
        idleUntil(10_000) { rows().isNotEmpty() }
        // Exactly two rows, share first and cancel second.
        assertEquals(listOf(app.getString(R.string.share), app.getString(R.string.cancel_ticket)), rows().keys.toList())
        // allViews starts at the row itself, so the row is clicked when it has a listener, else
        // its first descendant that does.
        val tap = { label: Int -> rows().getValue(app.getString(label)).allViews.first { it.hasOnClickListeners() }.performClick() }
        tap(R.string.share)
        val chooser = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent under EXTRA_INTENT. The assert message is the shared
        // text, so a failure shows what was sent.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!, sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(made.getString("pickupCode")))

        tap(R.string.cancel_ticket)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Reads the raw status column directly, off the main thread, to see what the app stored.
        val status = { Executors.newSingleThreadExecutor().submit<String> {
            db.openHelper.readableDatabase.query("SELECT status FROM pickup_codes").use { it.moveToFirst(); it.getString(0) } }.get() }
        idleUntil(10_000) { status() == PickupStatus.CANCELLED.name }
        assertEquals(PickupStatus.CANCELLED.name, status())
        // The controllers are not in use blocks, so they are closed here.
        screen.close()
        main.close()
    }
}
