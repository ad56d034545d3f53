/*
 * Builds MainActivity twice from the same intent. The first run checks the four tab titles in menu
 * order, that Tickets is selected, and that ListPurchasesFragment is the only visible fragment. It
 * then opens More, taps the expired-tickets row, and finally selects Departures. The activity is
 * closed by use before the second build, which must come up with Departures selected. That proves
 * the last chosen tab outlives the activity.
 */
package no.calvadex.mobile.activity

import com.google.android.material.bottomnavigation.BottomNavigationView
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View

// The main screen opened with its own intent shows the four tabs (travel planner, tickets,
// departures, more) with Tickets selected and the Tickets list in the content area; the More
// sheet's expired tickets row opens their list, and a new start shows the tab last chosen.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun opensOnTicketsTab() {
        val intent = MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val bar = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view)
            // Titles are read in menu order, so the assertion also checks the tab order.
            val titles = (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }
            assertEquals(
                listOf(R.string.title_travel_planner, R.string.tickets, R.string.departures, R.string.more).map(activity::getString),
                titles,
            )
            assertEquals(R.id.nav_tickets, bar.selectedItemId)
            // Exactly one visible fragment, so no other tab's fragment is shown alongside the
            // list.
            val shown = activity.supportFragmentManager.fragments.filter { it.isVisible }
            assertTrue(shown.single() is ListPurchasesFragment)

            // Setting selectedItemId selects the tab as a tap would.
            bar.selectedItemId = R.id.nav_more
            shadowOf(Looper.getMainLooper()).idle()
            // The click goes to the row's inner panel_grp, the view that carries the click
            // handling in that row.
            activity.requireViewById<View>(R.id.menu_invalid_tickets_pnl).requireViewById<View>(R.id.panel_grp).performClick()
            assertEquals(ListInvalidPurchasesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // Chosen before the activity closes, so that the second build can read it back.
            bar.selectedItemId = R.id.nav_departures
            shadowOf(Looper.getMainLooper()).idle()
        }
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val bar = controller.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view)
            assertEquals(R.id.nav_departures, bar.selectedItemId)
        }
    }
}
