package app.db.dao

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cache.UpdateMode
import app.model.TicketInfo
import app.model.TicketWrapper
import app.model.TicketZone
import app.model.status.TicketStatus
import app.model.status.TicketValidity
import app.payment2.TicketService
import app.products.model.ActionQuery
import app.products.model.ProductLookup
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.products.model.TicketCatalogue
import app.products.model.TicketFilter
import app.products.model.TicketWithProfiles
import app.ticket.OrderType
import app.ticket.ZoneType
import app.ticket.query.PurchaseQuery
import app.ticket2.IntPairMap
import app.ticket2.PaymentSchedule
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
import java.io.File
import java.util.concurrent.Executors

// Issue #4: a ticket stored through the ticket DAO (tickets + ticket_zones rows) is read back by
// TicketService.loadPurchases (TicketStore.loadTickets -> Purchase -> TicketWrapper) with its zone
// and its status from its own times.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoredTicketsTest {

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE = null
        TicketCatalogue.current = null
    }

    @Test
    fun storedTicketIsLoadedAsValidTicket() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "stored_tickets.preferences_pb") }
        val status = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
        AppDatabase.INSTANCE = null
        val db = AppDatabase.initialize(context, status, null)
        val template = ProductTemplateDef(3, "Enkeltbillett", "", ProductOwnerDef(190, "Eier", "", ""),
            ZoneType.ZONE_TO_ZONE, false, false, false, true, true, true, false, true, false, 1, 3, 1, "", "Alle soner",
            "", 30, PaymentSchedule(HashMap()), IntPairMap(HashMap<Int, Int>()), emptyMap())
        TicketCatalogue.current = TicketWithProfiles(TicketFilter(ActionQuery(), ArrayList(), ArrayList()),
            ProductLookup(null, arrayListOf(template), null))
        val now = System.currentTimeMillis() / 1000

        val loaded = Executors.newSingleThreadExecutor().submit<List<Any>> {
            val dao = db.getQrCodeDao()
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
            TicketService.loadPurchases(status, context, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        }.get()

        assertEquals(1, loaded.size)
        val ticket = loaded[0] as TicketWrapper
        assertEquals(42L, ticket.raw.ticketId)
        assertEquals("Sone 1", (ticket.locations[0] as TicketZone).zoneName)
        assertEquals(TicketStatus.VALID, ticket.computeStatus(System.currentTimeMillis()))
        assertEquals(TicketValidity.VALID, ticket.getStatus(System.currentTimeMillis()))
        assertTrue(ticket.getTicketName().startsWith("Enkeltbillett"))
    }
}
