/*
 * Drives the ticket machine under Robolectric against a stub backend on port 18378, reaching it
 * the way a user would. The companion's machineIntentFor clicks through the main screen's sheet to
 * capture the machine's intent, routeThroughTwoZones hands the route card two zone results
 * directly, and the tests then poll the view tree with waitFor until the asynchronous pricing
 * shows. Each test calls appOnStub before building any activity, so the database is open and the
 * backend points at the stub. The @After step clears the static database handle and stops the
 * server, so the next test starts from scratch. Product cards and pickers are found by type and
 * text through viewsOf, a depth-first flattening of the hierarchy.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.provider.PassengerPickerCard
import app.provider.ProductCardView
import app.provider.RouteCardView
import app.ticket.query.ZoneQuery
import app.transit.AbstractPickedLocation
import app.transit.StopItem
import app.transit.ZoneItem
import no.calvadex.mobile.activity.fragment.FilterType
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.LocationFilterParcel
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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

// A ticket type of the new-purchase sheet opens the ticket machine; once the route card has two
// zones, the stub prices the route (v2/prices), the machine lists its products, and after one is
// picked, one traveller picker per profile; a traveller gives the stub's price, another changes it;
// "Neste" then opens the confirm screen. A period ticket's zone stepper at one zone prices that zone alone.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp", shadows = [TicketMachineTest.NoPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
/**
 * Robolectric applies shadows only to instrumented classes, and Play services is not a framework
 * package, so instrumentedPackages is what lets NoPlayServices replace GoogleApiAvailability.
 */
class TicketMachineTest {
    /** The test device has no Google Play services (the route card's location lookup then stays off). */
    @Implements(GoogleApiAvailability::class)
    class NoPlayServices {
        /**
         * Returning SERVICE_MISSING for every context sends every availability check down its
         * no-services branch.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SERVICE_MISSING
    }

    private val server = StubServer(18378).start()

    @After
    fun forgetDatabase() {
        // The handle is static; clearing it makes the next test's appOnStub open a database for
        // its own application.
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /** The app with its database open and its backend on the test's stub server. */
    private fun appOnStub(): DataApplication {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // The database must be open before the zone lookup in routeThroughTwoZones, which reads
        // it.
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // AppEnvironment.current is global, so every backend call the app makes afterwards, the
        // v2/prices request included, goes to this test's stub.
        AppEnvironment.current.baseUrl = server.baseUrl()
        return app
    }

    @Test
    fun sheetProductOpensMachineWithTravellersAndPrice() {
        val app = appOnStub()

        val machineIntent = machineIntentFor(app, "Enkeltbillett")
        // The sheet must start the machine itself; the intent is checked by component class before
        // it is reused to build the activity.
        assertEquals(TicketMachineActivity::class.java.name, machineIntent.component?.className)

        // setup() takes the activity through create, start and resume to visible; use destroys it
        // when the block ends.
        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntent).setup().use { controller ->
            val root = controller.get().window.decorView
            routeThroughTwoZones(app, root)

            // The route's products are listed; the travellers (module 2 first) follow the chosen one.
            val product = { viewsOf(root).filterIsInstance<ProductCardView>().firstOrNull { textView(it, "Enkeltbillett") != null } }
            // Product cards appear only after the stub has answered the route's price request, so
            // the test polls for them rather than looking once.
            waitFor { product() != null }
            product()!!.performClick()
            // The lambda searches again on every call, because the pickers exist only after the
            // product is clicked.
            val pickers = { viewsOf(viewsOf(root).first { it is PassengerPickerCard }).filterIsInstance<LabeledNumberPicker>() }
            waitFor { pickers().isNotEmpty() }
            val price = { root.findViewById<TextView>(R.id.price_txt)!!.text.toString() }
            assertNotNull("no +/- mark", pickers().first().requireViewById<ImageButton>(R.id.increment_button).drawable)
            // The first increment gives one traveller; the price text is empty until the stub has
            // priced it.
            pickers().first().requireViewById<View>(R.id.increment_button).performClick()
            waitFor { price().isNotEmpty() }
            val one = price()
            // A second traveller must move the price. The text captured as one is kept, and the
            // wait runs until the shown text differs from it. waitFor never fails on timeout, so
            // the failure, if any, comes from the asserts below.
            pickers().first().requireViewById<View>(R.id.increment_button).performClick()
            waitFor { price() != one }
            assertTrue("no price for one traveller", one.isNotEmpty())
            assertNotEquals(one, price())
            // The priced route goes on to the confirm screen.
            root.requireViewById<View>(R.id.next_btn).performClick()
            // nextStartedActivity removes the recorded intent from the shadow's queue as it
            // returns it.
            assertEquals(ConfirmPurchaseActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        }
    }

    /** A period ticket's zone stepper at one zone: the route is priced for its first zone alone (kr 120, not 160). */
    @Test
    fun stepperAtOneZonePricesOneZone() {
        val app = appOnStub()
        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntentFor(app, "24-timersbillett")).setup().use { controller ->
            val root = controller.get().window.decorView
            routeThroughTwoZones(app, root)
            val product = { viewsOf(root).filterIsInstance<ProductCardView>().firstOrNull { textView(it, "24-timersbillett") != null } }
            waitFor { product() != null }
            product()!!.performClick()
            // The product card's price line ends in "120,00" only when the route is priced for one
            // zone.
            val oneZone = { viewsOf(product()!!).any { it is TextView && it.text.endsWith("120,00") } }
            waitFor { oneZone() }
            // The stepper's value view must read "1" for the one-zone price to be meaningful.
            assertEquals("1", root.requireViewById<View>(R.id.number_of_zones_picker).requireViewById<TextView>(R.id.value_view).text.toString())
            assertTrue("priced for more than the stepper's one zone", oneZone())
        }
    }

    /**
     * A single ticket filters its destinations: the route card's to-row tapped before any start opens the
     * stop picker unfiltered; once the from-row's picker has given Giæverbukta, the to-row asks for the
     * valid destinations from that stop.
     */
    @Test
    fun toRowFiltersDestinationsOnlyFromAPickedStart() {
        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntentFor(appOnStub(), "Enkeltbillett")).setup().use { controller ->
            val machine = controller.get()
            val filterOf = { intent: Intent -> intent.getParcelableExtra<LocationFilterParcel>(LocationFilterParcel.TAG)!! }
            val tap = { id: Int ->
                machine.window.decorView.requireViewById<View>(id).performClick()
                shadowOf(machine).nextStartedActivity!!
            }
            // Before any start is picked, the to-row's picker is launched with
            // FilterType.NO_FILTER.
            assertEquals(FilterType.NO_FILTER, filterOf(tap(R.id.to_stop_grp)).filter)
            // Cycles the machine through pause and resume, as when a launched screen closes,
            // before the next tap.
            controller.pause().resume()

            val fromPicker = tap(R.id.from_stop_grp)
            // The picker is built from the very intent the from-row started, so it receives the
            // same extras.
            Robolectric.buildActivity(PickLocationActivity::class.java, fromPicker).setup().use { picker ->
                picker.get().requireViewById<EditText>(R.id.location_edit).setText("Giæverbukta")
                val list = picker.get().requireViewById<RecyclerView>(R.id.recycler_view)
                // Only the RecyclerView's attached children are searched, for the first row
                // holding a TextView whose text contains the stop name.
                val row = { (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { viewsOf(it).any { v -> v is TextView && v.text.contains("Giæverbukta") } } }
                waitFor { row() != null }
                row()!!.performClick()
                // The picker sets its result intent asynchronously after the row click.
                waitFor { shadowOf(picker.get()).resultIntent != null }
                // Pausing before receiveResult matches Android's order, where the result arrives
                // before onResume. The shadow pairs the result with the request by the intent
                // fromPicker.
                controller.pause()
                shadowOf(machine).receiveResult(fromPicker, Activity.RESULT_OK, shadowOf(picker.get()).resultIntent)
                controller.resume()
            }
            val filter = filterOf(tap(R.id.to_stop_grp))
            assertEquals(FilterType.FILTER_VALID, filter.filter)
            // The cast throws, and so fails the test, if the from-location is not a StopItem.
            assertEquals("Giæverbukta", (filter.fromLocation as StopItem).stop.stopName)
        }
    }

    /**
     * Stateless helpers shared by all three tests.
     */
    companion object {
        /** Main screen -> "Kjøp billett" -> the sheet's product: the intent that opens the ticket machine. */
        fun machineIntentFor(app: DataApplication, product: String): Intent =
            Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
                controller.get().requireViewById<View>(R.id.buy_ticket_btn).performClick()
                // The tab fragment is found by type, and the sheet is that fragment's child under
                // the NEW_PURCHASE_SHEET tag.
                val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<ListPurchasesFragment>().first()
                val sheetView = { tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET)?.view }
                waitFor { sheetView()?.let { textView(it, product) } != null }
                var clickable: View? = textView(sheetView()!!, product)
                // The label itself may carry no listener, so the loop climbs to the nearest
                // ancestor that does. If no ancestor has one, clickable ends as null and the !!
                // below throws.
                while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
                clickable!!.performClick()
                // The peek leaves the intent queued, so the next line can still return it.
                waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
                shadowOf(controller.get()).nextStartedActivity
            }

        /** The machine's route: zones 1 and 4, as the zone pickers answer them. */
        fun routeThroughTwoZones(app: DataApplication, root: View) {
            val card = viewsOf(root).filterIsInstance<RouteCardView>().first()
            // Asks for tariff zones 1 and 4, with 190 passed to ZoneQuery as it stands.
            val query = ZoneQuery(190).apply { zoneIds = listOf("TRO:TariffZone:1", "TRO:TariffZone:4") }
            var zones: List<ZoneItem> = emptyList()
            // The zone lookup reads the database, which is not allowed on the main thread.
            Thread { zones = FavoriteActions.loadZones(app.dataStoreManager, app, TraceIdFactory.newTraceId(), query).map { it as ZoneItem } }
                .apply { start(); join() }
            // Zone 1 goes in as a location result and zone 4 as a picker result, with codes 22 and
            // 21 as given. first throws NoSuchElementException if the stub returned either zone
            // missing.
            card.onLocationResult(picked(zones.first { it.zone.zoneId == "TRO:TariffZone:1" }, 22))
            card.onPickerResult(21, picked(zones.first { it.zone.zoneId == "TRO:TariffZone:4" }, 21))
        }

        /**
         * Wraps the zone under AbstractPickedLocation's bundle key, with the int extra "plrc" set
         * to code.
         */
        fun picked(zone: ZoneItem, code: Int) = Intent().putExtras(Bundle().apply {
            putParcelable(AbstractPickedLocation.SERIAL_VERSION.bundleKey(), zone)
            putInt("plrc", code)
        })

        /**
         * Polls for at most 15 s. Each round checks the condition, runs everything queued on the
         * main looper, then sleeps 50 ms so background work can post more. A condition that turns
         * true on the fourth check returns after about 150 ms; a timeout returns silently.
         */
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 15_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }

        /**
         * Pre-order walk with the view itself first: a group with two leaf children gives [group,
         * child0, child1].
         */
        fun viewsOf(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) } else emptyList()

        /**
         * Matches the whole text exactly, not a substring.
         */
        fun textView(root: View, text: String): View? =
            viewsOf(root).firstOrNull { it is TextView && it.text.toString() == text }
    }
}
