package no.calvadex.mobile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.provider.RouteCardView
import app.ticket.query.ZoneQuery
import app.transit.AbstractPickedLocation
import app.transit.ZoneItem
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import stubserver.StubServer
import ticket.TraceIdFactory

// J10: a ticket type of the new-purchase sheet (Tickets tab -> "Kjøp billett") opens the ticket machine,
// which sets up with its route card.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp", shadows = [TicketMachineTest.NoPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
class TicketMachineTest {
    /** The test device has no Google Play services (the route card's location lookup then stays off). */
    @Implements(GoogleApiAvailability::class)
    class NoPlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SERVICE_MISSING
    }

    private val server = StubServer(18378).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun sheetProductOpensMachine() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()

        val machineIntent = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            controller.get().requireViewById<View>(R.id.buy_ticket_btn).performClick()
            val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<ListPurchasesFragment>().first()
            val sheetView = { tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET)?.view }
            waitFor { sheetView()?.let { textView(it, "Enkeltbillett") } != null }
            var clickable: View? = textView(sheetView()!!, "Enkeltbillett")
            while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
            clickable!!.performClick()
            waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
            shadowOf(controller.get()).nextStartedActivity
        }
        assertEquals(TicketMachineActivity::class.java.name, machineIntent.component?.className)

        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntent).setup().use { controller ->
            val root = controller.get().window.decorView
            // The machine sets up with its route card (zones are picked there; the price step is still open).
            assertTrue(viewsOf(root).any { it is RouteCardView })
        }
    }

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
