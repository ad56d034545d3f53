package app.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.AppEnvironment
import app.provider.SeasonTicketPickerView
import android.content.Intent
import android.os.Bundle
import app.payment2.FavoriteActions
import app.provider.RouteCardView
import app.ticket.query.ZoneQuery
import app.transit.AbstractPickedLocation
import app.transit.ZoneItem
import no.calvadex.mobile.activity.TicketMachineTest
import ticket.TraceIdFactory
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.TicketMachineActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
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
import org.robolectric.annotation.Config
import stubserver.StubServer

// J10, a period ticket (one traveller): the ticket machine's profile button opens the options dialog
// (OptionsDialogFragment + RadioItemAdapter) with the route's profiles as radio rows, the chosen one
// checked; a tap on another row makes it the purchase's traveller.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp", shadows = [TicketMachineTest.NoPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
class OptionsDialogTest {

    private val server = StubServer(18450).start()

    @After
    fun stop() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun profileButtonOpensOptionsAndPicks() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()

        val machineIntent = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            controller.get().requireViewById<View>(R.id.buy_ticket_btn).performClick()
            val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<ListPurchasesFragment>().first()
            val sheetView = { tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET)?.view }
            waitFor { sheetView()?.let { textView(it, "30-dagersbillett") } != null }
            var clickable: View? = textView(sheetView()!!, "30-dagersbillett")
            while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
            clickable!!.performClick()
            waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
            shadowOf(controller.get()).nextStartedActivity
        }

        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntent).setup().use { controller ->
            val root = controller.get().window.decorView
            // The route: two zones (as the ticket machine test sets them), so the route's profiles are offered.
            val card = viewsOf(root).filterIsInstance<RouteCardView>().first()
            val query = ZoneQuery(190).apply { zoneIds = listOf("TRO:TariffZone:1", "TRO:TariffZone:4") }
            var zones: List<ZoneItem> = emptyList()
            Thread { zones = FavoriteActions.loadZones(app.dataStoreManager, app, TraceIdFactory.newTraceId(), query).map { it as ZoneItem } }
                .apply { start(); join() }
            card.onLocationResult(picked(zones.first { it.zone.zoneId == "TRO:TariffZone:1" }, 22))
            card.onPickerResult(21, picked(zones.first { it.zone.zoneId == "TRO:TariffZone:4" }, 21))
            val picker = { viewsOf(root).filterIsInstance<SeasonTicketPickerView>().firstOrNull { it.visibility == View.VISIBLE } }
            waitFor { picker() != null }
            val button = viewsOf(picker()!!).filterIsInstance<Button>().first()
            val before = button.text.toString()
            button.performClick()
            val dialog = { controller.get().supportFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().firstOrNull()?.dialog as AlertDialog? }
            waitFor { dialog()?.isShowing == true }
            val list: ListView = dialog()!!.listView
            val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            val titles = rows.map { it.requireViewById<TextView>(R.id.title).text.toString() }
            assertTrue("no profiles offered", titles.size > 1)
            assertEquals(before, titles[rows.indexOfFirst { it.requireViewById<RadioButton>(R.id.radiobutton).isChecked }])

            val other = titles.indexOfFirst { it != before }
            list.performItemClick(rows[other], other, list.adapter.getItemId(other))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(titles[other], button.text.toString())
        }
    }

    private fun picked(zone: ZoneItem, code: Int) = Intent().putExtras(Bundle().apply {
        putParcelable(AbstractPickedLocation.SERIAL_VERSION.bundleKey(), zone)
        putInt("plrc", code)
    })

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun viewsOf(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()

    private fun textView(root: View, text: String): View? =
        viewsOf(root).firstOrNull { it is TextView && it.text.toString() == text }
}
