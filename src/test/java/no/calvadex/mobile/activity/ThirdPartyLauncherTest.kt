/*
 * Each test points the app at the stub, loads zones on a worker thread and waits for it to finish.
 * It then builds ThirdPartyLauncherActivity with a VIEW intent whose URI carries the version under
 * test. The version-1 test waits for the ticket-type rows, checks the stops, time and launcher
 * flag, then taps the single-ticket row and builds TicketMachineActivity from the intent it
 * starts. The version-2 test waits a fixed time and checks that the content group is hidden and
 * that some other part of the page is shown.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.ticket.query.ZoneQuery
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ClickableRow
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
import ticket.TraceIdFactory

// Another app opens the launcher with a VIEW intent of a trip URI: the screen shows the trip's
// stops and the owner's ticket types; a type opens the ticket machine on that route. Only version 1 is accepted.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp", shadows = [TicketMachineTest.NoPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
/**
 * The configuration uses a 400dp by 3000dp screen and TicketMachineTest's shadow for Play
 * Services, with that package instrumented so the shadow applies.
 */
class ThirdPartyLauncherTest {
    private val server = StubServer(18392).start()

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Returns an activity controller that is already set up, which callers close with use; the
     * database is initialized first because the zone load writes to it.
     */
    private fun launch(version: Int) = (RuntimeEnvironment.getApplication() as DataApplication).let { app ->
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // Set before the zone load below, which fetches from this base URL.
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The app has been used before: its zones are in the database (the launcher reads the stops against them).
        Thread { FavoriteActions.loadZones(app.dataStoreManager, app, TraceIdFactory.newTraceId(), ZoneQuery(190)) }.apply { start(); join() }
        // Only the version parameter differs between the two tests.
        val uri = Uri.parse("ticketapp://buy?from=NSR:StopPlace:1001&to=NSR:StopPlace:1009&version=$version")
        // setClass aims the VIEW intent at the launcher itself, so no intent resolution is
        // involved.
        Robolectric.buildActivity(ThirdPartyLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, uri).setClass(app, ThirdPartyLauncherActivity::class.java)).setup()
    }

    @Test
    fun tripUriShowsRouteAndProductsAndOpensMachine() {
        launch(1).use { controller ->
            val root = controller.get().window.decorView
            // A lambda, so each call re-reads the group's current children; the cast fails if a
            // child is not a ClickableRow.
            val rows = { root.requireViewById<ViewGroup>(R.id.product_types_grp).let { g -> (0 until g.childCount).map { g.getChildAt(it) as ClickableRow } } }
            // Rows appear only after backend data arrives, so this waits up to the default 15
            // seconds.
            waitFor { rows().isNotEmpty() }
            assertEquals("Sentrum", root.requireViewById<TextView>(R.id.from_stop_txt).text.toString())
            assertEquals("Tromsdalen senter", root.requireViewById<TextView>(R.id.to_stop_txt).text.toString())
            // The URI has no time: no start time is shown.
            assertEquals(View.GONE, root.requireViewById<View>(R.id.start_time_txt).visibility)
            assertTrue((RuntimeEnvironment.getApplication() as DataApplication).isInThirdPartyLauncher())
            val single = rows().firstOrNull { it.labelText.toString() == "Enkeltbillett" }
            // The message lists every row label, so a failure shows which types were offered.
            assertTrue("ticket types: " + rows().map { it.labelText }, single != null)
            // A row takes its clicks on its panel.
            single!!.requireViewById<View>(R.id.panel_grp).performClick()
            // Peeking leaves the intent in place for nextStartedActivity to take on the next line.
            waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
            val machineIntent = shadowOf(controller.get()).nextStartedActivity
            assertEquals(TicketMachineActivity::class.java.name, machineIntent.component?.className)
            // The machine's route card names the trip's stops.
            Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntent).setup().use { machine ->
                val label = machine.get().window.decorView.requireViewById<ViewGroup>(R.id.from_stop_row).requireViewById<TextView>(R.id.label_txt)
                // The label is filled asynchronously; waiting first avoids comparing an empty
                // text.
                waitFor { label.text.isNotEmpty() }
                assertEquals("Sentrum", label.text.toString())
            }
        }
    }

    @Test
    fun otherVersionIsRejected() {
        launch(2).use { controller ->
            val root = controller.get().window.decorView
            // A condition that is never true makes this a fixed 2-second wait, which gives the
            // rejection time to show.
            waitFor(2_000) { false }
            assertEquals(View.GONE, root.requireViewById<View>(R.id.content_grp).visibility)
            assertEquals(0, root.requireViewById<ViewGroup>(R.id.product_types_grp).childCount)
            // The page says why (VERSION_THIRD_PART_INVALID) instead.
            val page = root.requireViewById<ViewGroup>(R.id.layout_root)
            // Passes if any direct child of the page other than the content group is shown,
            // without depending on which view carries the message.
            assertTrue((0 until page.childCount).map { page.getChildAt(it) }.any { it.isShown && it.id != R.id.content_grp })
        }
    }

    /**
     * Tests the condition before each round, so it returns at once if the condition already holds;
     * at the deadline it returns quietly and leaves the outcome to the caller's assertions.
     */
    private fun waitFor(millis: Long = 15_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
