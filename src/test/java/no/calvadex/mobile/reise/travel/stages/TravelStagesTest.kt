/*
 * Checks the trip details screen end to end against a stub backend, with each test starting from
 * the screen a tapped search result opens. tapFirstTrip starts the stub server, searches from
 * Sentrum, waits for the first trip row, taps it and returns the intent that tap starts. Each test
 * then builds TravelStagesActivity from that intent and checks its views. Compose content is
 * reached through its semantics nodes, and classic views through the view tree. idle() must run
 * after each step, because results arrive from background threads and are posted back to the main
 * looper.
 */
package no.calvadex.mobile.reise.travel.stages

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.common.AppEnvironment
import com.google.android.gms.maps.model.LatLng
import app.pickup2.NewPurchaseDetails
import app.ticket2.FindJourneyRequest
import app.ticket2.DateTimeUtils
import app.transit.StopItem
import journey.query.DistanceRequest
import no.calvadex.mobile.activity.TicketMachineActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.deviations.SituationActivity
import no.calvadex.mobile.reise.map.MapFragment
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.travel.map.TravelMapActivity
import no.calvadex.mobile.reise.travel.results.TravelResultsActivity
import no.calvadex.mobile.reise.travel.results.TravelResultsFragment
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.StubServer

// Trip details: a tap on a trip in the travel results opens TravelStagesActivity with that trip
// (the intent the results list builds), which lists its legs: the ride's from and to stops and the
// trip's time range on top. The list's show-in-map button opens the travel map with that trip.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class TravelStagesTest {
    /**
     * Set by tapFirstTrip, so it stays null in any test that never searched, which is why stop()
     * uses a safe call.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
        // The database is held in a static field, and clearing it makes the next test initialize
        // its own database for its own application.
        AppDatabase.INSTANCE = null
    }

    /**
     * The trip endpoints sent to TravelResultsFragment.createIntent; sentrum is always the origin,
     * and the destination defaults to universitetet.
     */
    private val sentrum = StopPlace("NSR:StopPlace:1001", "Sentrum", "Tromsø", "Troms", LatLng(69.6492, 18.9553), emptyList())
    private val universitetet = StopPlace("NSR:StopPlace:1003", "Universitetet", "Tromsø", "Troms", LatLng(69.6817, 18.9737), emptyList())
    private val kroken = StopPlace("NSR:StopPlace:1011", "Kroken", "Tromsø", "Troms", LatLng(69.6950, 19.0450), emptyList())

    @Test
    fun tripTapShowsItsLegs() {
        val app = RuntimeEnvironment.getApplication()
        // Each test passes its own port, so every test gets a fresh StubServer.
        Robolectric.buildActivity(TravelStagesActivity::class.java, tapFirstTrip(18371)).setup().use { stages ->
            idle()
            val texts = texts(stages.get().window.decorView)
            println("stages: $texts")
            // The same times as the tapped row in the results (both in the app's zone).
            assertTrue(texts.toString(), texts.any { it.startsWith(tappedTimes.replace(" – ", "–") + " (") })
            // The stages screen must name both stops of the ride and show the to_place string for
            // the destination.
            assertTrue(texts.toString(), texts.contains("Universitetet"))
            assertTrue(texts.toString(), texts.contains("Sentrum"))
            assertTrue(texts.toString(), texts.contains(app.getString(R.string.to_place, "Universitetet")))
        }
    }

    @Test
    @Config(shadows = [PlainMapRenderer::class], instrumentedPackages = ["com.google.android.gms.dynamic"])
    fun mapButtonOpensTheTripMap() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelStagesActivity::class.java, tapFirstTrip(18384)).setup().use { stages ->
            idle()
            // The only fragment in the activity; its "currentSearch" argument is compared with the
            // id of the search the map opens.
            val trip = (stages.get().supportFragmentManager.fragments.single() as TravelStagesFragment)
            // Exactly one shown or hidden TextView must carry the show_in_map text, otherwise
            // single throws.
            val button = views(stages.get().window.decorView).filterIsInstance<TextView>().single { it.text == app.getString(R.string.show_in_map) }
            button.performClick()
            // The click only records an intent in Robolectric's shadow, and here that intent is
            // replayed into a real TravelMapActivity.
            val started = shadowOf(stages.get()).nextStartedActivity
            assertEquals(TravelMapActivity::class.java.name, started.component!!.className)
            Robolectric.buildActivity(TravelMapActivity::class.java, started).setup().use { map ->
                idle()
                val fragment = map.get().supportFragmentManager.fragments.single() as MapFragment
                val legs = fragment.travelSearch.tripPattern!!.legs
                assertTrue(legs.isNotEmpty())
                assertEquals(trip.requireArguments().getString("currentSearch"), fragment.travelSearch.id.toString())
                // The map is given the whole trip, so no single leg is set.
                assertEquals(null, fragment.leg)
            }
        }
    }

    // The stages list's buy row asks v2/tripActions/check about the trip's legs; with the stub's
    // actions its button opens the new-purchase sheet for that trip, and a ticket there starts the purchase.
    @Test
    fun buyRowStartsThePurchaseOfTheTrip() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelStagesActivity::class.java, tapFirstTrip(18393)).setup().use { stages ->
            val buy = { nodes(stages.get().window.decorView).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == app.getString(R.string.buy_ticket) } } }
            // Polls up to 100 idle rounds until a buy node exists and has no Disabled property;
            // while buy() is null the comparison with false fails, so the loop goes on.
            for (i in 0 until 100) { idle(); if (buy()?.config?.contains(SemanticsProperties.Disabled) == false) break }
            // Compose nodes have no View to click, so the node's OnClick semantics action is
            // invoked directly.
            buy()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // Clicking the buy row must add the new-purchase sheet under this tag; a missing sheet
            // fails here with a null assertion.
            val sheet = stages.get().supportFragmentManager.findFragmentByTag("new_ticket_bottom_sheet")!!
            var ticket: View? = null
            for (i in 0 until 100) {
                idle()
                // The sheet's view is null until its fragment has created it, so each round looks
                // again for a clickable view whose shown texts include "Enkeltbillett".
                ticket = sheet.view?.let { v -> views(v).firstOrNull { it.isClickable && texts(it).contains("Enkeltbillett") } }
                if (ticket != null) break
            }
            // Only the actions the trip check answered: the stub's period tickets are not offered for a trip.
            assertTrue(texts(sheet.requireView()).toString(), !texts(sheet.requireView()).contains("30-dagersbillett"))
            // Fails with a null assertion if no ticket row turned up within the 100 rounds.
            ticket!!.performClick()
            idle()
            val started = shadowOf(stages.get()).nextStartedActivity
            assertEquals(TicketMachineActivity::class.java.name, started.component!!.className)
            // The purchase is of the trip: its route and its departure.
            val details = NewPurchaseDetails(started.getBundleExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey())!!)
            // A trip purchase carries a DistanceRequest whose two ends are StopItems.
            val route = details.route as DistanceRequest
            assertEquals(listOf("Sentrum", "Universitetet"), listOf(route.fromLocation, route.toLocation).map { (it as StopItem).stop.stopName })
            // Their zones are the quays' tariff zones from the journey planner.
            assertEquals(listOf("sone Sentrum", "sone Tromsøya nord"), listOf(route.fromLocation, route.toLocation).map { (it as StopItem).getDisplayName(app) })
            // The sheet's "fjr" argument is the trip it was opened for.
            val trip = sheet.requireArguments().getParcelable<FindJourneyRequest>("fjr")!!
            // The purchase's start date is read in the Oslo zone and turned into epoch
            // milliseconds, so it can be compared with the trip's startTimeMs.
            assertEquals(trip.startTimeMs, details.currentStartDate.atZone(DateTimeUtils.OSLO).toInstant().toEpochMilli())
        }
    }

    // Situations from the trip details: line 24's ride (Sentrum -> Kroken) carries the stub's situation; its from row shows the summary, and a
    // tap on it opens the situations screen with that situation.
    @Test
    fun situationTapOpensTheSituations() {
        Robolectric.buildActivity(TravelStagesActivity::class.java, tapFirstTrip(18430, kroken)).setup().use { stages ->
            idle()
            // Only a shown situation area counts, so areas in hidden rows are ignored; single
            // requires exactly one.
            val area = views(stages.get().window.decorView).single { it.id == R.id.travel_stage_from_situation_area && it.isShown }
            // The summary text sits in a sibling of the area, so the texts are read from the
            // area's parent.
            assertTrue(texts(area.parent as View).toString(), texts(area.parent as View).contains("Omkjøring ved UNN"))
            area.performClick()
            val started = shadowOf(stages.get()).nextStartedActivity
            assertEquals(SituationActivity::class.java.name, started.component!!.className)
            val situations = started.getParcelableArrayListExtra<Situation>("deviations")!!
            // Only the stub's one situation is passed on, identified by its situation number.
            assertEquals(listOf("TRO:SituationNumber:1"), situations.map { it.situationNumber })
        }
    }

    // Line 24's ride Sentrum -> Kroken passes Tromsdalen senter; the ride's expand button (the expandable row's
    // LambdaDispatcher) shows that stop, a second tap hides it again.
    @Test
    fun expandShowsTheIntermediateStops() {
        Robolectric.buildActivity(TravelStagesActivity::class.java, tapFirstTrip(18476, kroken)).setup().use { stages ->
            idle()
            val root = stages.get().window.decorView
            assertFalse(texts(root).contains("Tromsdalen senter"))
            // The trip has exactly one expandable ride. Tapping the same button twice toggles the
            // intermediate stops, and texts() counts only shown views, so hidden stops vanish from
            // it.
            views(root).single { it.id == R.id.mivi_dor_expandable_button }.performClick()
            idle()
            assertTrue(texts(root).toString(), texts(root).contains("Tromsdalen senter"))
            views(root).single { it.id == R.id.mivi_dor_expandable_button }.performClick()
            idle()
            assertFalse(texts(root).contains("Tromsdalen senter"))
        }
    }

    /**
     * Collects Compose semantics nodes under a view, because findViewById cannot reach Compose
     * content.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        // A ComposeView whose first child is a ViewRootForTest has its whole unmerged semantics
        // tree flattened. The tree is unmerged so that a clickable node and its child text nodes
        // stay separate, as the buy predicate needs.
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // Plain view groups are searched through recursively; views that are neither give no
        // nodes.
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: the node first, then each child's subtree.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * The time text of the row tapped last, such as "10:05 – 10:20". tripTapShowsItsLegs removes
     * the spaced dash and expects a shown text starting "10:05–10:20 (".
     */
    private var tappedTimes = ""

    /** Travel results for Sentrum -> [to] from the stub; taps the first trip (its times in [tappedTimes]); the intent it starts. */
    private fun tapFirstTrip(port: Int, to: StopPlace = universitetet): Intent {
        // Stored in the field so that stop() shuts the server down after the test.
        server = StubServer(port).start()
        // Points the app's network calls at the stub before any screen starts loading.
        AppEnvironment.current.baseUrl = server!!.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(TravelResultsActivity::class.java, TravelResultsFragment.createIntent(app, sentrum, to)).setup().use { results ->
            val list = results.get().findViewById<RecyclerView>(R.id.list)!!
            var trip: View? = null
            // Polls up to 150 rounds of about 300 ms each, until some row shows a text containing
            // " – ", which only trip rows with a time range are taken to have.
            for (i in 0 until 150) {
                idle()
                // Only the rows the RecyclerView has bound are checked, and the first matching row
                // is the one taken.
                trip = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(" – ") } }
                if (trip != null) break
            }
            // Fails with a null assertion if no trip row appeared within the rounds.
            tappedTimes = texts(trip!!).first { it.contains(" – ") }
            trip.performClick()
            // The tap only records the intent; it is returned to be built into an activity once
            // the results activity has closed.
            val started = shadowOf(results.get()).nextStartedActivity
            assertEquals(TravelStagesActivity::class.java.name, started.component!!.className)
            return started
        }
    }

    /**
     * Gives background work time to finish and post its results. There are three idle-and-sleep
     * rounds of 100 ms each, and a last idle so that anything posted during the final sleep also
     * runs.
     */
    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order list of the view and all its descendants, shown or not.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only TextViews that are actually shown count, so text in collapsed or gone parents is left
     * out.
     */
    private fun texts(view: View): List<String> =
        views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}

/**
 * The map renderer (play-services-maps' lifecycle helper) needs Google Play services and the merged
 * manifest's services version, which Robolectric has not: a plain frame stands in for the map view,
 * and the renderer is never created, so the map is not drawn.
 */
@Implements(com.google.android.gms.dynamic.DeferredLifecycleHelper::class)
class PlainMapRenderer {
    /**
     * Every lifecycle call of the helper is replaced with an empty body, so no map renderer is
     * loaded or created.
     */
    @Implementation
    fun onCreate(savedInstanceState: android.os.Bundle?) {}

    /**
     * Returns an empty FrameLayout, so the map fragment still gets a non-null view to attach.
     */
    @Implementation
    fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View =
        android.widget.FrameLayout(inflater.context)

    @Implementation
    fun onStart() {}

    @Implementation
    fun onResume() {}

    @Implementation
    fun onPause() {}

    @Implementation
    fun onStop() {}

    @Implementation
    fun onDestroyView() {}

    @Implementation
    fun onDestroy() {}

    /**
     * There is no renderer state, so nothing is saved.
     */
    @Implementation
    fun onSaveInstanceState(outState: android.os.Bundle) {}
}
