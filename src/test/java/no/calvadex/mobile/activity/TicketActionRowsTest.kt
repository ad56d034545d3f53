/*
 * Seeds the database with one ticket (its product record, a zone and the encoded ticket) on a
 * worker thread. It then opens MainActivity and waits until the Tickets tab's list lays out a
 * TicketSummaryPanel. Clicking the panel yields the ViewTicketActivity intent, which is built into
 * its own controller. The test then finds the ticket card's row labelled with the change-ticket
 * string, clicks its panel and waits for ChangeZonesBottomSheet by its class-name tag. The sheet
 * must hold ticket 43 and show its change-zones menu.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import app.common.AppEnvironment
import app.model.EncodedTicket
import app.model.TicketInfo
import app.model.TicketZone
import app.ticket.OrderType
import app.ticket.ZoneType
import app.ticket.ui.ChangeZonesBottomSheet
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ClickableRow
import no.calvadex.mobile.view.module.TicketSummaryPanel
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.concurrent.Executors

// Ticket action rows + change zones: a renewable single ticket with no end, opened from the Tickets tab, gets
// the card's "change ticket" row (AvailableActionsCoroutine); tapping it opens the change-zones sheet.
@RunWith(RobolectricTestRunner::class)
class TicketActionRowsTest {
    private val server = StubServer(18346).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Polls every 50 ms for up to 10 seconds, draining the main looper each round; it never fails
     * by itself, so the caller's assertion decides.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Collects every ClickableRow in the tree, depth-first; a row's own children are not searched.
     */
    private fun rows(view: View): List<ClickableRow> = when (view) {
        is ClickableRow -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun changeTicketRowOpensTheChangeZonesSheet() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Automatic time and automatic time zone are both set to 1 before any screen starts.
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME_ZONE, 1)
        // Kept as db so that the seeding thread writes through this same instance.
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Seconds since the epoch. The payload takes milliseconds, so ten minutes ago becomes (now
        // - 600) * 1000, while TicketInfo takes the seconds value now - 600 as is.
        val now = System.currentTimeMillis() / 1000
        // template 1 (single ticket: renewable), started 10 minutes ago, no end
        val payload = JSONObject().put("p1", 1).put("p2", 43L).put("t1", 8L).put("t3", 1).put("p3", "Enkeltbillett")
            .put("p6", 1).put("p14", 5).put("p7", false).put("t4", (now - 600) * 1000).put("t5", 0L)
            .put("p8", (now - 600) * 1000).put("p9", 0L).put("t6", 0L).put("t7", 0L).put("t8", 0L).put("t9", 0L).put("t10", 0L)
            .put("t11", 0L).put("s2", (now + 86400) * 1000).put("s3", 0).put("s7", false).put("s8", 1).put("s9", false)
            .put("p10", JSONArray().put("1")).put("t20", "Sone 1").put("p11", "40 kr").put("p12", "Vipps").put("t14", JSONObject.NULL)
            .put("t18", JSONObject.NULL).put("t13", JSONObject.NULL).put("t19", 0L).put("t21", JSONObject.NULL).put("t22", JSONObject.NULL)
            .put("t23", JSONObject.NULL).put("t24", JSONObject.NULL).put("s11", "REF43")
            .put("p13", JSONArray()).put("s10", JSONArray().put(JSONObject().put("zi", "1").put("zn", "Sone 1").put("oi", 0)))
        // The inserts run on a worker thread; get() blocks until they finish and rethrows any
        // exception they threw.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // 43 is the ticket id the sheet is checked for at the end.
            dao.productDao.insert(TicketInfo(0, 43L, 8L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 1, 5, false,
                now - 600, 0L, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, now + 86400, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
            // The payload JSON is stored Base64-encoded without line wraps.
            dao.ticketDao.insert(EncodedTicket(1, 1, Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP), "UVI=", ""))
        }.get()

        // the Tickets tab's row opens the ticket screen
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val list = main.get().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.purchase_list_grp)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
        // The list is measured and laid out on every round, so the RecyclerView creates its child
        // views before row() looks for them.
        idleUntil { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row() != null }
        // The panel's first child takes the click.
        row()!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent started by the click is taken from the main activity's shadow.
        val opened: Intent = shadowOf(main.get()).nextStartedActivity

        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            val card = { screen.findViewById<View>(R.id.ticket_pnl) }
            // Re-evaluated on each call because the card and its rows appear asynchronously; the
            // result is null until both exist.
            val change = { card()?.let { c -> rows(c).firstOrNull { it.labelText.toString() == screen.getString(R.string.change_ticket) } } }
            idleUntil { change() != null }
            assertNotNull("no change-ticket row", change())
            change()!!.requireViewById<View>(R.id.panel_grp).performClick() // the row hands its clicks to its panel
            idleUntil { screen.supportFragmentManager.findFragmentByTag(ChangeZonesBottomSheet::class.java.name) != null }
            val sheet = screen.supportFragmentManager.findFragmentByTag(ChangeZonesBottomSheet::class.java.name) as? ChangeZonesBottomSheet
            // On failure, the message lists every fragment and its children.
            assertNotNull(screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.toString(), sheet)
            sheet!!
            // Matches the ticket id seeded above, so the sheet holds that ticket.
            assertEquals(43L, sheet.ticket!!.raw.ticketId)
            assertEquals(View.VISIBLE, sheet.requireView().requireViewById<View>(R.id.menu_change_zones).visibility)
        }
        // The main controller was not opened with use, so it is closed explicitly.
        main.close()
    }
}
