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
import ticket.TraceIdFactory
import java.util.concurrent.Executors

// J23: a pickup code stored through the app's DAO, tapped in the Tickets tab, opens its screen,
// which shows the code; its share action offers the code as text through the share sheet.
@RunWith(RobolectricTestRunner::class)
class ViewPickupCodeTest {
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
    fun storedCodeShowsAndShares() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppEnvironment.current.baseUrl = server.baseUrl()
        val db = AppDatabase.initialize(app, app.dataStoreManager, null)
        Executors.newSingleThreadExecutor().submit {
            FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create())
            val dao = db.pickupCodeDao()
            val now = System.currentTimeMillis() / 1000
            val key = dao.pickupCodeAdapter.insertAndReturnId(PickupCode(0, "123456789", "pickup/123456789", 5L, PickupStatus.CREATED,
                OrderType.MOBILE_TICKET, "Enkeltbillett", 1, 11, false, now - 60, 0L, ZoneType.ZONE_TO_ZONE, false, 1, false, "",
                "40,00 kr", "Betalt med kort", "P42"))
            dao.profileAdapter.insert(PickupCodeProfile(0, key.toInt(), 1, 1, 101))
            dao.zoneAdapter.insert(PickupZone(0L, "1", 0, 190, "Sone 1").apply { pickupCodePrimaryKey = key })
        }.get()

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup()
        val list = main.get().requireViewById<RecyclerView>(R.id.purchase_list_grp)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PickupCodeSummaryPanel>().firstOrNull() }
        idleUntil(15_000) { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); row() != null }
        row()!!.getChildAt(0).performClick() // the panel hands its clicks to its card
        shadowOf(Looper.getMainLooper()).idle()
        val opened: Intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(ViewPickupCodeActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(ViewPickupCodeActivity::class.java, opened).setup()
        val code = { screen.get().findViewById<TextView>(R.id.pickup_code_txt)?.text?.toString().orEmpty() }
        idleUntil(10_000) { code().isNotEmpty() }
        assertEquals("123456789", code())

        // The card's share action opens the share sheet with the code.
        screen.get().supportFragmentManager.fragments.filterIsInstance<no.calvadex.mobile.activity.fragment.ViewPickupCodeFragment>()
            .first().onShareClick()
        val chooser = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!, sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("123456789"))
        screen.close()
        main.close()
    }
}
