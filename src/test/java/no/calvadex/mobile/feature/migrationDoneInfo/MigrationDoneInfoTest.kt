/*
 * Seeds the app's data store with references to tickets bought and paid at the stub backend, then
 * launches the launcher activity and follows the activities it starts through Robolectric
 * controllers. One test drives the migration-done screen through its semantics tree. The other
 * calls ContinueToMainAction directly with both option states. heldRefs must run before the
 * launch, because the launcher reads the saved references. tearDown stops the server and clears
 * the static database handle and the FavoriteActions profile, so the next test starts without
 * them.
 */
package no.calvadex.mobile.feature.migrationDoneInfo

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.mutableStateOf
import app.common.AppEnvironment
import app.migration.ContinueToMainAction
import app.payment2.FavoriteActions
import data.DataStoreKey
import no.calvadex.mobile.activity.LauncherActivity
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import no.calvadex.mobile.activity.send
import org.json.JSONArray
import org.json.JSONObject
import ticket.TraceIdFactory
import java.util.concurrent.Executors

// The launcher, started with tickets handed over from the old app still to import (two held
// at the backend), takes them into the ticket tables and opens the "migration done" info: its
// message and the two options (create a password, add a phone number) show, and "not now" goes on
// to the main screen.
@RunWith(RobolectricTestRunner::class)
class MigrationDoneInfoTest {
    /**
     * One stub per test instance, so the two tests' backends share no orders or tickets.
     */
    private val server = StubServer(18383).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
        // The profile is static, so it is cleared here or it would carry over into the next test.
        FavoriteActions.profile = null
    }

    @Test
    fun importedTicketsOpenTheInfoAndNotNowGoesToMain() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Saved before the launch, so the launcher finds two references to import.
        DataStoreKey.MIGRATED_TICKETS.save(app.dataStoreManager, heldRefs(app, 2))
        // The package's launch intent, the same one a tap on the app icon gives.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().use {
            val next = nextStarted()
            assertEquals(MigrationDoneInfoActivity::class.java.name, next.component!!.className)
            // Checked right after the next start, so the import must be complete by the time the
            // launcher moves on: two held tickets become two rows.
            assertEquals(2, AppDatabase.getWritableDatabase().query("SELECT COUNT(*) FROM tickets").use { c -> c.moveToFirst(); c.getInt(0) })
            Robolectric.buildActivity(MigrationDoneInfoActivity::class.java, next).setup().use { info ->
                idle()
                val nodes = nodes(info.get().window.decorView)
                // joinToString merges a node's text list into one string, so each entry matches a
                // whole text. texts.toString() becomes the failure message.
                val texts = nodes.mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.migration_done_message)))
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.create_password)))
                assertTrue(texts.toString(), texts.contains(app.getString(R.string.add_phone_number)))
                // Found by test tag rather than by text. Invoking its OnClick action runs the same
                // handler a tap would.
                nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "notNowButton" }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
                // isFinishing shows the screen called finish() after starting main.
                assertTrue(info.get().isFinishing)
            }
        }
    }

    // The screen's effect goes on to main only once both options are done (a password set, a phone
    // number held). Its block is run here directly: in a shared Robolectric sandbox Compose effects
    // wait for a frame that an earlier Compose test's choreographer keeps from coming.
    @Test
    fun continuesToMainOnlyWhenBothOptionsAreDone() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        DataStoreKey.MIGRATED_TICKETS.save(app.dataStoreManager, heldRefs(app, 1))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().use {
            Robolectric.buildActivity(MigrationDoneInfoActivity::class.java, nextStarted()).setup().use { info ->
                val fragment = info.get().supportFragmentManager.fragments.filterIsInstance<MigrationDoneInfoFragment>().single()
                // invokeSuspend(Unit) runs the action's body directly on this thread. With one of
                // the two states false, no activity may start.
                ContinueToMainAction(fragment, mutableStateOf(true), mutableStateOf(false), null).invokeSuspend(Unit)
                // nextStartedActivity pops the queue, so the next check sees only what the second
                // call starts.
                assertNull(shadowOf(app).nextStartedActivity)
                // With both states true, the action starts main and finishes the screen.
                ContinueToMainAction(fragment, mutableStateOf(true), mutableStateOf(true), null).invokeSuspend(Unit)
                assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
                assertTrue(info.get().isFinishing)
            }
        }
    }

    /** [n] paid tickets of this app's instance, bought at the backend only: their references. */
    private fun heldRefs(app: DataApplication, n: Int): List<String> {
        // The instance id is fetched on a worker thread and awaited with get(). It serves as the
        // bearer for the stub requests below.
        val id = Executors.newSingleThreadExecutor().submit<String> { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        repeat(n) {
            // Each purchase returns an order whose id sits at PAYMENT_ACTION.content.orderId.
            // Marking that order paid makes the stub hold a ticket for it.
            val order = JSONObject(server.send("POST", "v2/purchase", """{"productTemplateId":1,"nrOfZones":1}""", id))
            server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        }
        // Lists every ticket the stub holds for this instance, so n purchases give n references, 2
        // in the first test and 1 in the second.
        val held = JSONArray(server.send("GET", "v2/ticket", null, id))
        return (0 until held.length()).map { held.getJSONObject(it).getString("ticketRef") }
    }

    /**
     * Polls up to 50 rounds of at least 100 ms each, about 5 seconds, and returns and pops the
     * first started intent. Throws if no activity starts in that time.
     */
    private fun nextStarted(): Intent {
        repeat(50) {
            idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no activity started")
    }

    /**
     * Idles both before and after the sleep, so work posted to the main thread during the pause
     * also runs.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the view tree to each ComposeView's unmerged semantics root and returns every node
     * beneath it, so nested texts and test tags are all searchable.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: the node itself, then all of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
