/*
 * Opens the ticket screen the way a user does. tapStoredTicket puts a ticket in place, either
 * written through the DAO or bought at the stub server for a given order, then clicks its row in
 * the Tickets tab and captures the intent the click starts. Each test builds ViewTicketActivity
 * from that intent and polls with idleUntil until the view it checks is ready. The tests cover the
 * title, zone and validity, the server clock check, the inspection dialog, starting a carnet trip,
 * the phone card and the details toggle. Every test closes the MainActivity controller it got
 * back.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.model.EncodedTicket
import app.model.TicketInfo
import app.model.TicketZone
import app.ticket.OrderType
import app.ticket.ZoneType
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.ViewTicketActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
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
import stubserver.StubServer
import no.calvadex.mobile.service.ticket.buyTicket
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Executors

// A ticket stored through the app's DAO, tapped in the Tickets tab, opens the ticket screen,
// which shows the ticket's name, zone and validity.
@RunWith(RobolectricTestRunner::class)
class ViewTicketTest {
    /**
     * A new test instance starts its own server, and forgetDatabase stops it.
     */
    private val server = StubServer(18299).start()

    /**
     * This clears the static database handle and stops this test's server.
     */
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Polls done() every 50 ms after running main-looper tasks, until it is true or timeoutMs
     * passes. It forces no layout, so callers that need rows lay out inside done.
     */
    private fun idleUntil(timeoutMs: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Stores a valid ticket through the app's DAO (or the ticket of the paid [order] bought at the server),
     * taps it in the Tickets tab and gives the intent the tap starts.
     */
    private fun tapStoredTicket(order: String? = null): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, android.content.Intent> {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Sends the log output to stdout so app logs show in the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        // network-provided time on: the screen shows the ticket without a server clock check
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME, 1)
        // Together with AUTO_TIME, this makes the device look fully network-timed. A test may
        // switch AUTO_TIME off again after the tap.
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME_ZONE, 1)
        // The database and base URL are set before either ticket source runs, so both the purchase
        // and the direct insert land in this test's database.
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // With an order, the ticket comes from the stub's purchase flow under a fresh trace id.
        // Without one, storeTicket writes a fixed ticket.
        if (order != null) server.buyTicket(app, ticket.TraceIdFactory.create(), order) else storeTicket(db)

        // The controller is not wrapped in use, so it stays alive while the ticket screen runs.
        // The caller closes it.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val list = main.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
        // Layout happens inside done, so each poll gives the RecyclerView a chance to create its
        // rows.
        idleUntil(10_000) { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row() != null }
        row()!!.getChildAt(0).performClick() // the panel hands its clicks to its card
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of launching them. This pops the intent,
        // which each test then builds into ViewTicketActivity itself.
        val opened = shadowOf(main.get()).nextStartedActivity
        assertEquals(ViewTicketActivity::class.java.name, opened.component!!.className)
        // Returns the live MainActivity controller together with the recorded intent.
        return main to opened
    }

    /** A valid ticket (template 3, zone "Sone 1") stored through the app's DAO. */
    private fun storeTicket(db: AppDatabase) {
        // Epoch seconds are used for TicketInfo. The payload below holds the same instants in
        // milliseconds, for example (now - 600) * 1000.
        val now = System.currentTimeMillis() / 1000
        // The JSON is stored Base64-encoded as the ticket body. Its values mirror the TicketInfo
        // row, including the one-day-ahead instant (now + 86400).
        val payload = JSONObject().put("p1", 1).put("p2", 42L).put("t1", 7L).put("t3", 1).put("p3", "Enkeltbillett")
            .put("p6", 3).put("p14", 5).put("p7", false).put("t4", (now - 600) * 1000).put("t5", (now + 3000) * 1000)
            .put("p8", (now - 600) * 1000).put("p9", 0L).put("t6", 0L).put("t7", 0L).put("t8", 0L).put("t9", 0L).put("t10", 0L)
            .put("t11", 0L).put("s2", (now + 86400) * 1000).put("s3", 0).put("s7", false).put("s8", 1).put("s9", false)
            .put("p10", JSONArray().put("1")).put("t20", "Sone 1").put("p11", "40 kr").put("p12", "Vipps").put("t14", JSONObject.NULL)
            .put("t18", JSONObject.NULL).put("t13", JSONObject.NULL).put("t19", 0L).put("t21", JSONObject.NULL).put("t22", JSONObject.NULL)
            .put("t23", JSONObject.NULL).put("t24", JSONObject.NULL).put("s11", "REF42")
            .put("p13", JSONArray()).put("s10", JSONArray().put(JSONObject().put("zi", "1").put("zn", "Sone 1").put("oi", 0)))
        // Writes all three rows on a worker thread, and get() waits so they exist before
        // MainActivity loads.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // Unlike the other tests' row, this TicketInfo carries now + 86400 in one time field,
            // the same instant as the payload's millisecond value.
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, now + 86400, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
            // NO_WRAP keeps the Base64 text on one line, without line breaks.
            dao.ticketDao.insert(EncodedTicket(1, 1, Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP), "UVI=", ""))
        }.get()
    }

    @Test
    fun tappedTicketShowsItsScreen() {
        val (main, opened) = tapStoredTicket()

        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            // Gives an empty string while the title view or its text is missing, so polling can
            // start before the layout exists.
            val title = { screen.findViewById<TextView>(R.id.ticket_title_txt)?.text?.toString().orEmpty() }
            idleUntil(10_000) { title().isNotEmpty() }
            // Used only in the assertion message. It reports whether the screen is finishing and
            // which fragments, with their arguments, are attached.
            val state = "finishing=${screen.isFinishing} fragments=${screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments + it.parentFragmentManager.fragments }.map { it.javaClass.simpleName + it.arguments?.let { a -> a.keySet().map { k -> a.get(k) } } }}"
            // The stored row says "Enkeltbillett", so a pass shows the title comes from the
            // catalogue.
            assertTrue(title() + " " + state, title().startsWith("30-dagersbillett")) // the stub's template 3
            val zone = screen.requireViewById<TextView>(R.id.ticket_zone_txt).text.toString()
            assertTrue(zone, zone.contains("1")) // "Gyldig i" + the ticket's zone
            // Validity only has to be non-empty, because its text depends on the current time.
            assertTrue(screen.requireViewById<TextView>(R.id.ticket_validity_txt).text.isNotEmpty())
        }
        // The ticket screen is already destroyed by use; this tears down the main screen too.
        main.close()
    }

    // With a hand-set clock: the screen first has the server check the time (ViewUpdateCallback kind 1,
    // GET status); with no WRONG_CLIENT_TIME in the answer the ticket is fetched and shown.
    @Test
    fun handSetClockIsCheckedBeforeTheTicketShows() {
        // The tap happens with network time on. The switch-off below then affects only the ticket
        // screen.
        val (main, opened) = tapStoredTicket()
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Global.putInt(app.contentResolver, android.provider.Settings.Global.AUTO_TIME, 0)
        // Counts the requests made so far, so that only those sent after the ticket screen opens
        // are searched.
        val before = server.requestLog().size

        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val title = { controller.get().findViewById<TextView>(R.id.ticket_title_txt)?.text?.toString().orEmpty() }
            idleUntil(10_000) { title().isNotEmpty() }
            // drop(before) skips the earlier requests. The request log itself is the failure
            // message.
            assertTrue(server.requestLog().toString(), server.requestLog().drop(before).contains("GET status"))
            assertTrue(title(), title().startsWith("30-dagersbillett"))
        }
        main.close()
    }

    // Inspection: the screen's inspection button opens the inspection view of a valid ticket bought
    // at the server, with its travellers and area, the time of showing, the server's QR image and its
    // animation, drawn by the platform's own decoders.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inspectionShowsForValidTicket() {
        // Buys a ticket for template 1 with one zone at the stub, so the inspection data comes
        // from the server.
        val (main, opened) = tapStoredTicket("""{"productTemplateId":1,"nrOfZones":1}""")
        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            val fab = { screen.findViewById<android.view.View>(R.id.inspection_fab) }
            // The button is clicked only once visible, because clicking before that would not open
            // the dialog.
            idleUntil(10_000) { fab()?.visibility == android.view.View.VISIBLE }
            fab()!!.performClick()
            // Searches both top-level and child fragments, since the dialog may be attached under
            // either.
            val dialog = { screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<app.dialog.InspectionDialogFragment>().firstOrNull() }
            // Waits until the dialog window is actually showing, not just attached as a fragment.
            idleUntil(10_000) { dialog()?.dialog?.isShowing == true }
            val details = dialog()!!.binding.inspectionText.text.toString()
            // The inspection text must carry the bought ticket's area, containing "Sentrum", with
            // its travellers.
            assertTrue(details, details.contains("Sentrum"))
            assertTrue(dialog()!!.binding.timestamp.text.isNotEmpty())
            // A BitmapDrawable on the QR view shows that the server's image was decoded and set.
            assertTrue((dialog()!!.binding.qrCode as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable)
            val animation = { (dialog()!!.binding.animationView as android.widget.ImageView).drawable }
            // The animation is set after the bitmap, so it gets its own five-second wait. The cast
            // fails if the view is not an ImageView.
            idleUntil(5_000) { animation() is android.graphics.drawable.AnimatedImageDrawable }
            assertTrue("${animation()}", animation() is android.graphics.drawable.AnimatedImageDrawable)
        }
        main.close()
    }

    // Carnet: a fresh carnet bought at the server waits for its first trip; "Start billetten nå",
    // confirmed, starts one (the server's consume) and the screen shows the running trip.
    @Test
    fun carnetStartsATrip() {
        // Template 4 with one zone makes the stub sell a carnet that has no trip started yet.
        val (main, opened) = tapStoredTicket("""{"productTemplateId":4,"nrOfZones":1}""")
        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            val status = { screen.findViewById<TextView>(R.id.ticket_status_txt)?.text?.toString() }
            // Flattens a view tree depth-first, the root first and then each child's subtree in
            // order.
            fun views(v: android.view.View): List<android.view.View> =
                listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
            // Finds the row whose label equals the start_ticket_now string. This gives null until
            // the ticket panel exists and holds that row.
            val start = { screen.findViewById<android.view.View>(R.id.ticket_pnl)?.let { views(it) }.orEmpty()
                .filterIsInstance<no.calvadex.mobile.view.module.ClickableRow>().firstOrNull { it.labelText.toString() == screen.getString(R.string.start_ticket_now) } }
            idleUntil(10_000) { start() != null }
            // Before a trip starts, the status shows the pending headline.
            assertEquals(screen.getString(R.string.pre_valid_headline_pending), status())
            // The click goes to the row's panel_grp child, which carries the click handling.
            start()!!.requireViewById<android.view.View>(R.id.panel_grp).performClick()
            // Takes the first DialogFragment among top-level and child fragments, and gives its
            // dialog once created.
            val confirm = { screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()?.dialog }
            idleUntil(3_000) { confirm() != null }
            (confirm() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // Allows 15 seconds for the consume round trip and the screen refresh that follows it.
            idleUntil(15_000) { status() == screen.getString(R.string.ticket_headline_valid) }
            assertEquals(screen.getString(R.string.ticket_headline_valid), status())
            // Checks that a request ending in /consume reached the server.
            assertTrue(server.requestLog().toString(), server.requestLog().any { it.endsWith("/consume") })
        }
        main.close()
    }

    // With no phone number stored, the ticket screen shows the phone card; its "add" opens
    // phone registration (PanelClickHandler, the ticket screen's card action).
    @Test
    fun phoneCardAddOpensRegistration() {
        // The stored ticket comes with no phone number set, so the screen shows the phone card.
        val (main, opened) = tapStoredTicket()
        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            val card = { screen.findViewById<no.calvadex.mobile.view.module.CardNotificationPanel>(R.id.card_pnl) }
            // findViewsWithText matches views whose text contains the string, ignoring case. The
            // exact-equality filters below therefore pick the add label itself.
            val add = { card()?.let { c -> ArrayList<android.view.View>().also { c.findViewsWithText(it, screen.getString(R.string.add), android.view.View.FIND_VIEWS_WITH_TEXT) } } }
            // The wait needs both the card visible and the exact add label present, because the
            // card may appear before its contents are bound.
            idleUntil(10_000) { card()?.visibility == android.view.View.VISIBLE && add()?.any { (it as? TextView)?.text?.toString() == screen.getString(R.string.add) } == true }
            add()!!.first { (it as? TextView)?.text?.toString() == screen.getString(R.string.add) }.performClick()
            // The click's intent is recorded, not launched, and its target class is checked.
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(no.calvadex.mobile.activity.PhoneRegistrationActivity::class.java.name, next.component!!.className)
        }
        main.close()
    }

    // The card's show/hide details button (ClickActionListener's last mode) stores the expanded
    // state and shows the details.
    @Test
    fun detailsButtonShowsTheDetails() {
        val (main, opened) = tapStoredTicket()
        Robolectric.buildActivity(ViewTicketActivity::class.java, opened).setup().use { controller ->
            val screen = controller.get()
            val button = { screen.findViewById<android.view.View>(R.id.show_details_btn) }
            idleUntil(10_000) { button()?.isShown == true }
            button()!!.performClick()
            // The preference is asserted right after the click, before any idling. It is therefore
            // written synchronously by the click handler.
            assertTrue(instance.PreferencesHolder.getPreferences(screen).getBoolean("TicketDetailsPref.Expanded", false))
            val details = { screen.requireViewById<android.view.View>(R.id.details_grp).visibility }
            // The details group's visibility may change on a later looper pass, so it is polled.
            idleUntil(3_000) { details() == android.view.View.VISIBLE }
            assertEquals(android.view.View.VISIBLE, details())
        }
        main.close()
    }
}
