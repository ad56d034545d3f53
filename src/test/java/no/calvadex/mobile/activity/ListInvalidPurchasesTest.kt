/*
 * Stores one expired ticket and one valid ticket directly through the app's DAO, then opens
 * ListInvalidPurchasesActivity and checks that only the expired one is listed. Times are in epoch
 * seconds. The expired ticket starts 40 days ago and lasts one day. The valid one runs from ten
 * minutes ago to fifty minutes ahead. The list fills asynchronously, so the test drives the main
 * looper and forces a layout until rows appear.
 */
package no.calvadex.mobile.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.model.TicketInfo
import app.model.TicketZone
import app.ticket.OrderType
import app.ticket.ZoneType
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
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
import java.util.concurrent.Executors

// Of two tickets stored through the app's DAO, the expired one is listed on the
// expired-purchases screen (with its month headline); the valid one is not.
@RunWith(RobolectricTestRunner::class)
class ListInvalidPurchasesTest {
    private val server = StubServer(18331).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun expiredTicketIsListed() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // Cleared first so that initialize builds a new database for this application instead of
        // reusing a handle.
        AppDatabase.INSTANCE = null
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Seconds, to match the TicketInfo time fields set below.
        val now = System.currentTimeMillis() / 1000
        // 40 × 86400 = 3,456,000 s back. The first ticket's end, start + 86400, is therefore 39
        // days ago.
        val start = now - 40 * 86400
        // The inserts run on a worker thread, and get() blocks until they finish, so the screen
        // opens with both rows already stored.
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            // ticket 42 ended 39 days ago; ticket 43 is valid now
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "30-dagersbillett", null, 3, 5, false,
                start, start + 86400, start, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.productDao.insert(TicketInfo(0, 43L, 8L, OrderType.MOBILE_TICKET, "30-dagersbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            // The zone id "1" matches the zone list listOf("1") given to both tickets.
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
        }.get()

        Robolectric.buildActivity(ListInvalidPurchasesActivity::class.java).setup().use { controller ->
            val list = controller.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
            val deadline = System.currentTimeMillis() + 10_000
            // Robolectric does not lay out views by itself, so the list is measured and laid out
            // at 1080×1920 on each round until it has children or 10 s pass.
            while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(1080, 1920)
                list.layout(0, 0, 1080, 1920)
                Thread.sleep(50)
            }
            // Exactly one item, so the valid ticket 43 is not listed.
            assertEquals(1, list.adapter!!.itemCount)
            val row = list.getChildAt(0)
            val title = row.requireViewById<TextView>(R.id.receipt_title_txt).text.toString()
            // The title is passed as the failure message so that a mismatch shows what was
            // actually drawn.
            assertTrue(title, title.startsWith("30-dagersbillett"))
            assertTrue(row.requireViewById<TextView>(R.id.receipt_month_txt).text.isNotEmpty())
        }
    }
}
