/*
 * Drives a ticket change from end to end under Robolectric against a local stub server.
 * storeTicketWithoutEnd buys and stores the ticket on an executor thread. The test then walks the
 * main list, the ticket screen, the change sheet and ChangeZonesActivity, and hands that
 * activity's result back to the ticket screen. waitFor and idle pump the main looper in 50 ms
 * steps so background loading and posted UI work can interleave. The stored zone names are read
 * before the result is delivered and again after the work has finished, so the comparison covers
 * only what the enqueued work did.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.parsing.TicketParser
import app.provider.RouteCardView
import app.ticket.query.ZoneQuery
import app.ticket.ui.ChangeZonesBottomSheet
import app.tickets.TicketRepository
import app.transit.AbstractPickedLocation
import app.transit.ZoneItem
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ClickableRow
import no.calvadex.mobile.view.module.TicketSummaryPanel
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
import org.robolectric.annotation.Config
import androidx.work.WorkInfo
import androidx.work.WorkManager
import no.calvadex.mobile.service.ticket.TicketWorker
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// Tickets tab -> a valid ticket without an end (bought at the stub for zone 1) -> "Endre billett"
// -> the sheet's change-zones row -> ChangeZonesActivity: a new from-zone on the route card, next,
// confirm -> the ticket screen enqueues TicketWorker CHANGE_ZONES work, which the worker leaves
// unimplemented (it stays as the code has it), so the stored ticket keeps its zones and the screen tells of the failure.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ChangeZonesTest {
    /**
     * The stub starts when the test instance is built, and JUnit builds a new instance for each
     * test method, so every test gets a fresh server on this port; tearDown stops it.
     */
    private val server = StubServer(18357).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication
    /**
     * One trace id is shared by every backend call the test makes itself, from the purchase to the
     * zone lookup.
     */
    private val traceId = TraceIdFactory.create()

    @After
    fun tearDown() {
        // Reset so that no AppDatabase instance outlives this test.
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Sends a raw request to the stub with the InstanceId header. A body turns on output mode with
     * a JSON content type. Returns the whole response text; a non-2xx answer makes inputStream
     * throw, which fails the test at once.
     */
    private fun call(method: String, path: String, instance: String, body: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("InstanceId", instance)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            // doOutput is set before the stream is opened, because writing to the stream is what
            // sends the body with the request.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /** A paid single ticket for zone 1 at the stub, stored as the app stores it, but without an end (renewable, valid now). */
    private fun storeTicketWithoutEnd() = Executors.newSingleThreadExecutor().submit {
        // The installation id comes through the app's own path, so the stub's ticket list below
        // belongs to the same instance the app uses.
        val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
        val order = JSONObject(call("POST", "v2/purchase", instance, """{"productTemplateId":1,"fromZoneId":"TRO:TariffZone:1","nrOfZones":1}"""))
        // The order comes back unpaid; marking it paid at the stub is what puts its ticket into
        // the list fetched next.
        server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        val entry = JSONArray(call("GET", "v2/ticket", instance)).getJSONObject(0)
        // The ticket payload is Base64-encoded JSON. Setting t5 to 0 is the change the KDoc calls
        // storing the ticket without an end, and re-encoding with NO_WRAP keeps the same form the
        // stub sent.
        val payload = JSONObject(String(Base64.decode(entry.getString("data"), Base64.NO_WRAP))).put("t5", 0L)
        entry.put("data", Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP))
        // Parsed and stored through the repository the app itself uses, so the main list shows
        // this ticket like any fetched one.
        TicketRepository.applyTicketResponse(app.dataStoreManager, app, traceId, TicketParser.parse(entry))
    }.get()

    @Test
    fun pickedZonesGoToTheTicketWorker() {
        // Automatic time and time zone are switched on before any screen is built.
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME_ZONE, 1)
        // The database and the stub base URL are set up before storeTicketWithoutEnd, which goes
        // through both.
        AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        storeTicketWithoutEnd()

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val list = main.get().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.purchase_list_grp)
        // Evaluated again on each poll, because the RecyclerView's children change as it binds;
        // only TicketSummaryPanel rows count.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
        // Measuring and laying out the list by hand on every poll makes the RecyclerView create
        // children for its items, so the row can be found once it is bound.
        waitFor { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row() != null }
        row()!!.getChildAt(0).performClick()
        idle()
        // Robolectric only records the started intent, so the ticket screen is built by hand from
        // the intent MainActivity recorded.
        val ticketScreen = Robolectric.buildActivity(ViewTicketActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val screen = ticketScreen.get()
        // Searches the ticket panel's whole view tree for the ClickableRow whose label equals the
        // change_ticket string; the result is null until the panel exists.
        val change = { screen.findViewById<View>(R.id.ticket_pnl)?.let { c -> viewsOf(c).filterIsInstance<ClickableRow>()
            .firstOrNull { it.labelText.toString() == screen.getString(R.string.change_ticket) } } }
        waitFor { change() != null }
        // The row's panel_grp child takes the click. The sheet it opens is then found by its class
        // name, used as the fragment tag.
        change()!!.requireViewById<View>(R.id.panel_grp).performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag(ChangeZonesBottomSheet::class.java.name)?.view }
        waitFor { sheet() != null }
        val zonesRow = sheet()!!.requireViewById<View>(R.id.menu_extra_zones)
        // Fails the test if the sheet hides the change-zones row for this ticket.
        assertEquals(View.VISIBLE, zonesRow.visibility)
        zonesRow.requireViewById<View>(R.id.panel_grp).performClick()
        val seen = ArrayList<String>()
        var found: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor {
            // Drains every recorded start-for-result on each poll and keeps the class names in
            // seen, so a timeout can report what was started instead.
            generateSequence { shadowOf(screen).nextStartedActivityForResult }.forEach {
                seen += "${it.intent.component?.className}"
                if (it.intent.component?.className == ChangeZonesActivity::class.java.name) found = it
            }
            found != null
        }
        // If ChangeZonesActivity was never started, the test fails with the list of classes that
        // were.
        val started = found ?: throw AssertionError("ChangeZonesActivity not started: $seen")

        // The route card gets a new from-zone (as the zone picker hands it back), then next and confirm.
        val result = Robolectric.buildActivity(ChangeZonesActivity::class.java, started.intent).setup().use { controller ->
            val root = controller.get().window.decorView
            val card = viewsOf(root).filterIsInstance<RouteCardView>().first()
            var zones: List<ZoneItem> = emptyList()
            // Zone 2 is looked up the way the picker would find it. The lookup runs on a separate
            // thread that is joined at once, keeping the blocking load off the main looper.
            // single() below needs exactly one match.
            Thread { zones = FavoriteActions.loadZones(app.dataStoreManager, app, traceId, ZoneQuery(190).apply { zoneIds = listOf("TRO:TariffZone:2") })
                .map { it as ZoneItem } }.apply { start(); join() }
            // Calls the route card's handler with the extras a picked location brings back: the
            // zone under the AbstractPickedLocation key, plus a plrc value of 22.
            card.onLocationResult(Intent().putExtras(Bundle().apply {
                putParcelable(AbstractPickedLocation.SERIAL_VERSION.bundleKey(), zones.single())
                putInt("plrc", 22)
            }))
            idle()
            // A zero height would mean the card was never laid out, and the clicks below would not
            // act on a drawn screen.
            assertTrue("route card not laid out", card.height > 0)
            val next = root.requireViewById<View>(R.id.next_btn)
            assertEquals(true, next.isEnabled)
            next.performClick()
            idle()
            // The confirm dialog may belong to a child fragment manager, so one level of child
            // fragments is searched as well; its positive button confirms the change.
            val dialog = controller.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<DialogFragment>().first().dialog as AlertDialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // The result code and result intent are what the ticket screen receives below.
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
            shadowOf(controller.get()).resultIntent
        }
        // Reads every ticket_zones name on an executor thread and joins them with ", " in cursor
        // order; use closes the cursor.
        val zoneNames = {
            Executors.newSingleThreadExecutor().submit<String> {
                AppDatabase.getInstance().query("SELECT name FROM ticket_zones", arrayOf<Any?>()).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(0) else null }.joinToString()
                }
            }.get()
        }
        // Taken before the result is delivered, so the later comparison covers only the enqueued
        // work.
        val before = zoneNames()
        // Hands the change back as if ChangeZonesActivity had finished; this makes the ticket
        // screen enqueue the work.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result)

        // The ticket screen hands the change to TicketWorker as CHANGE_ZONES work, which the worker
        // does not implement (as the code has it): the work fails and the stored ticket keeps its zones.
        val works = { WorkManager.getInstance(app).getWorkInfosByTag(TicketWorker::class.java.name).get()
            .filter { it.state.isFinished } }
        // Waits up to 30 s for any tagged work to reach FAILED.
        waitFor(30_000) { works().any { it.state == WorkInfo.State.FAILED } }
        // Besides any earlier failure, the last finished entry must be FAILED too.
        assertEquals(WorkInfo.State.FAILED, works().last().state)
        assertEquals(before, zoneNames())
        // The screen ends the failed work as it ends a failed operation: the spinner goes and the error is told.
        waitFor(5_000) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.exception_server_error_title), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // No spinner dialog may remain in the fragment manager once the failure has been handled.
        assertEquals(null, TicketService.findSpinnerDialog(screen.supportFragmentManager))
        // Closed in reverse order of creation: the ticket screen first, then the main screen.
        ticketScreen.close()
        main.close()
    }

    /**
     * The condition is never true, so this always pumps the looper for the full 600 ms.
     */
    private fun idle() = waitFor(600) { false }

    /**
     * Polls condition, idling the main looper and sleeping 50 ms between tries, until it holds or
     * millis pass. It never fails on a timeout, so callers check the state afterwards. A final
     * idle runs any queued main-thread work in either case.
     */
    private fun waitFor(millis: Long = 15_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first over the whole tree rooted at view, including view itself, with each parent
     * listed before its children.
     */
    private fun viewsOf(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()
}
