/*
 * Stores one ticket and its zone on a worker thread, then loads purchases through TicketService
 * and checks the result. The stub server starts when JUnit creates the test instance. After the
 * test it is stopped and the static AppDatabase.INSTANCE is cleared. initialize runs only after
 * INSTANCE is cleared, so the database opens for this test's context.
 */
package app.db.dao

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.model.TicketInfo
import app.model.TicketWrapper
import app.model.TicketZone
import app.model.status.TicketStatus
import app.model.status.TicketValidity
import app.payment2.TicketService
import app.ticket.OrderType
import app.ticket.ZoneType
import app.ticket.query.PurchaseQuery
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.io.File
import java.util.concurrent.Executors

// A ticket stored through the ticket DAO (tickets + ticket_zones rows) is read back by
// TicketService.loadPurchases (TicketStore.loadTickets -> Purchase -> TicketWrapper) with its zone
// and its status from its own times, against the product catalogue the app syncs from the (stub)
// backend: v2/actions, v2/products (ProductImporter's tables) and v2/profiles.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredTicketsTest {

    private val server = StubServer(18297).start()

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun storedTicketIsLoadedAsValidTicket() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "stored_tickets.preferences_pb") }
        val status = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
        AppDatabase.INSTANCE = null
        val db = AppDatabase.initialize(context, status, null)
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Seconds since the epoch; the ticket's times below are offsets from it.
        val now = System.currentTimeMillis() / 1000

        val loaded = Executors.newSingleThreadExecutor().submit<List<Any>> {
            val dao = db.getQrCodeDao()
            // Ticket id 42 with times 600 seconds back and 3000 seconds ahead, so the present
            // falls between them and the status checks expect a valid ticket.
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "30-dagersbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            // Zone code "1" is the code listed on the ticket, and the loaded ticket's first
            // location is expected to carry this zone's name.
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
            // The list this returns is the Future's value, which get() hands to the test thread.
            TicketService.loadPurchases(status, context, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        }.get()

        assertEquals(1, loaded.size)
        val ticket = loaded[0] as TicketWrapper
        assertEquals(42L, ticket.raw.ticketId)
        assertEquals("Sone 1", (ticket.locations[0] as TicketZone).zoneName)
        // Both status calls take milliseconds, while the stored times were given in seconds.
        assertEquals(TicketStatus.VALID, ticket.computeStatus(System.currentTimeMillis()))
        assertEquals(TicketValidity.VALID, ticket.getStatus(System.currentTimeMillis()))
        // startsWith, not equals, so the name may carry text after the product name.
        assertTrue(ticket.getTicketName().startsWith("30-dagersbillett"))
    }
}
