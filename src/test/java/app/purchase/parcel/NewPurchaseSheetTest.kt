/*
 * Starts a StubServer as a field, initializes the database with the DataApplication's
 * dataStoreManager, and launches MainActivity. A click on the buy button should add a new-purchase
 * sheet to the Tickets tab's child fragments. The test polls the sheet's texts until the last
 * expected name appears or fifteen seconds pass, idling the main looper between checks. It then
 * clicks the row for buying for someone else and expects the fragment under the same tag to be a
 * PickupCodeSheetFragment. forgetDatabase clears the static handle and stops the server.
 */
package app.purchase.parcel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.AppEnvironment
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

// The buy button of the Tickets tab opens the new-purchase sheet, which lists the ticket types
// the (stub) backend offers for the app's product owner.
@RunWith(RobolectricTestRunner::class)
class NewPurchaseSheetTest {
    /**
     * Started when the test object is built, and JUnit builds one per test, so each test has its
     * own server, stopped in forgetDatabase.
     */
    private val server = StubServer(18327).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun buyButtonShowsTheOwnersTicketTypes() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { controller ->
            controller.get().requireViewById<View>(R.id.buy_ticket_btn).performClick()
            val tab = controller.get().supportFragmentManager.fragments.filterIsInstance<ListPurchasesFragment>().first()
            // A lambda, so each call looks the sheet up again; while the sheet or its view is
            // missing it yields an empty list rather than null.
            val texts = {
                val sheet = tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET)
                sheet?.view?.let(::textsOf).orEmpty()
            }
            // Polls in 50 ms steps for up to 15 000 ms. If the name never appears the loop simply
            // ends, and the assertions below report what was shown.
            val deadline = System.currentTimeMillis() + 15_000
            while (!texts().contains("Klippekort 10 turer") && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val shown = texts()
            // The stub's templates: two ticket buttons, the others as rows (the stub's action ids avoid 3, which TicketFilter leaves out).
            for (name in listOf("Enkeltbillett", "24-timersbillett", "30-dagersbillett", "Klippekort 10 turer")) {
                assertTrue("$name not in $shown", shown.contains(name))
            }
            // The sheet's "buy for someone else" row swaps it for the pickup-code sheet.
            val sheet = tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET)!!
            val label = ArrayList<View>().also { sheet.requireView().findViewsWithText(it, "Kjøp billett til andre", View.FIND_VIEWS_WITH_TEXT) }
            // The label TextView may have no listener itself, so the walk climbs its parents to
            // the first view that has one and clicks that; single() requires exactly one view with
            // this text.
            generateSequence(label.single()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // Idling lets the fragment transaction run before the tag is looked up again.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(tab.childFragmentManager.findFragmentByTag(ListPurchasesFragment.NEW_PURCHASE_SHEET) is PickupCodeSheetFragment)
        }
    }

    /**
     * Collects texts depth-first in child order; only TextViews contribute, whether shown or not.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
