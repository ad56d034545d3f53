package no.calvadex.mobile.activity.fragment

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.TicketInfo
import app.model.TicketZone
import app.products.model.ActionQuery
import app.products.model.ProductLookup
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.products.model.TicketCatalogue
import app.products.model.TicketFilter
import app.products.model.TicketWithProfiles
import app.ticket.OrderType
import app.ticket.ZoneType
import app.ticket2.IntPairMap
import app.ticket2.PaymentSchedule
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.TicketSummaryPanel
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

// J05: a ticket stored in the database shows as a row in the Tickets tab of the main screen.
@RunWith(RobolectricTestRunner::class)
class TicketsTabTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        TicketCatalogue.current = null
    }

    @Test
    fun storedTicketShowsInTicketsTab() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        val template = ProductTemplateDef(3, "Enkeltbillett", "", ProductOwnerDef(190, "Eier", "", ""),
            ZoneType.ZONE_TO_ZONE, false, false, false, true, true, true, false, true, false, 1, 3, 1, "", "Alle soner",
            "", 30, PaymentSchedule(HashMap()), IntPairMap(HashMap<Int, Int>()), emptyMap())
        TicketCatalogue.current = TicketWithProfiles(TicketFilter(ActionQuery(), ArrayList(), ArrayList()),
            ProductLookup(null, arrayListOf(template), null))
        val now = System.currentTimeMillis() / 1000
        Executors.newSingleThreadExecutor().submit {
            val dao = db.getQrCodeDao()
            dao.productDao.insert(TicketInfo(0, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
                now - 600, now + 3000, now - 600, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
                false, listOf("1"), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null))
            dao.templateDao.insert(TicketZone(0L, "1", 1, 190, "Sone 1"))
        }.get()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            val list = controller.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<TicketSummaryPanel>().firstOrNull() }
            val deadline = System.currentTimeMillis() + 10_000
            while (row() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(1080, 1920)
                list.layout(0, 0, 1080, 1920)
                Thread.sleep(50)
            }
            val name = row()!!.requireViewById<TextView>(R.id.name_txt).text.toString()
            assertEquals("Enkeltbillett", name)
        }
    }
}
