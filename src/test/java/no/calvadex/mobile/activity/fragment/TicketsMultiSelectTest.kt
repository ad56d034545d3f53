/*
 * Drives the Tickets tab's multi-select through a real MainActivity against the stub backend: one
 * ticket is written to the database, long-pressed into selection, deleted from the action mode and
 * restored through the snackbar's action. The flag is read straight from SQLite after each step,
 * so the database effect is checked apart from the screen. The tall screen qualifier and the
 * forced measure/layout in waitFor are what make the RecyclerView create its row views.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Looper
import android.widget.TextView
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.Executors

// Multi-select: a long press on a stored ticket in the Tickets tab starts the action bar with the
// count; its delete takes the ticket out of the quick-purchase suggestions (exclude_suggestion) and
// offers undo in a snackbar, which puts it back.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TicketsMultiSelectTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here
     * and forgetDatabase stops it.
     */
    private val server = StubServer(18415).start()

    /**
     * AppDatabase.INSTANCE is a static handle. Clearing it makes the next test's initialize open a
     * database for that test's new application.
     */
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Polls until done() is true or ten seconds pass, and returns quietly on timeout, so callers
     * assert afterwards. Each round runs pending main-looper tasks, then measures and lays out the
     * list at 1080x1920, because a RecyclerView only adds child views during layout. It then
     * sleeps 50 ms so background work can move on.
     */
    private fun waitFor(list: RecyclerView, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            Thread.sleep(50)
        }
    }

    /**
     * Blocks on a separate thread for the exclude_suggestion value of ticket 42. If that row is
     * missing, moveToFirst returns false and getInt throws, failing the test.
     */
    private fun excluded(db: AppDatabase): Int = Executors.newSingleThreadExecutor().submit<Int> {
        db.openHelper.readableDatabase.query("SELECT exclude_suggestion FROM tickets WHERE ticket_id = 42")
            .use { it.moveToFirst(); it.getInt(0) }
    }.get()

    @Test
    fun longPressSelectsAndDeleteHidesFromSuggestions() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // The database is opened before the activity is built, so the screen's first queries see
        // the rows inserted below.
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // This is epoch seconds. The ticket's times are ten minutes before (now - 600) and fifty
        // minutes after (now + 3000) this moment.
        val now = System.currentTimeMillis() / 1000
        // The inserts run off the test thread, and get() waits for them, so the rows exist before
        // MainActivity loads.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // The 42L here is the ticket id that excluded() looks up.
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
        }.get()

        // setup() runs the activity through create, start and resume. use destroys it when the
        // block ends.
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            val activity = controller.get()
            val list = activity.requireViewById<RecyclerView>(R.id.purchase_list_grp)
            // This is re-evaluated on each call, because the list's children change as it rebinds.
            // It gives null until a ticket row exists.
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
            waitFor(list) { row() != null }
            // single() fails the test unless exactly one ListPurchasesFragment is attached.
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ListPurchasesFragment>().single()

            row()!!.getChildAt(0).performLongClick() // the panel hands its presses to its card
            // Runs the selection callbacks posted by the long press before the action mode is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // The !! fails the test if no action mode started. The title carries the selection
            // count, which is 1 for the one ticket.
            val mode = fragment.pickPurchasesHandler.actionMode!!
            assertEquals("1", mode.title.toString())

            // Triggers the delete item as if it were tapped in the action bar.
            mode.menu.performIdentifierAction(R.id.menu_delete, 0)
            // The snackbar's appearance is the sign that the delete went through. Only then is the
            // database flag read.
            waitFor(list) { fragment.fragmentSnackbar.snackbar != null }
            assertEquals(1, excluded(db))
            assertNull(fragment.pickPurchasesHandler.actionMode)
            val snackbar = fragment.fragmentSnackbar.snackbar!!
            assertEquals("1 kjøp slettet",
                snackbar.view.requireViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

            // The snackbar's action undoes the delete. It clears the flag asynchronously, hence
            // the wait for 0.
            snackbar.view.requireViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
            waitFor(list) { excluded(db) == 0 }
            assertEquals(0, excluded(db))
        }
    }
}
