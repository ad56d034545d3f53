/*
 * Opens SettingsActivity with consent not given, follows the statistics row to
 * StatisticsSettingsActivity and turns consent on through its Compose switch. The switch is found
 * by walking the view tree into each ComposeView's semantics tree and picking the only node that
 * has a toggleable state. Its click action is invoked directly. After the consent screen closes,
 * the stored preference is checked, and settings is resumed to check its row text.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.common.AppEnvironment
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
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
import preferences.StatisticsPreferences
import stubserver.StubServer

// The settings screen's statistics row opens the statistics consent screen; its switch
// stores the consent, and settings shows it when it comes back.
@RunWith(RobolectricTestRunner::class)
class StatisticsSettingsTest {
    private val server = StubServer(18294).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun statisticsSwitchStoresTheConsent() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().use { settings ->
            idle()
            val row = settings.get().requireViewById<ElementButton>(R.id.statistics_pnl)
            // The row starts with the denied text because this test's fresh application has stored
            // no consent.
            assertEquals(app.getString(R.string.collect_statistics_denied), row.getSubLabelTxt().toString())
            row.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(StatisticsSettingsActivity::class.java.name, next.component!!.className)
            // Checked before the switch is used, so a later true can only come from the switch.
            assertFalse(StatisticsPreferences.isStatisticsAllowed(app))
            Robolectric.buildActivity(StatisticsSettingsActivity::class.java, next).setup().use { statistics ->
                idle()
                // single() fails if the screen shows no toggleable node or more than one.
                val switch = nodes(statistics.get().window.decorView)
                    .single { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
                // Invokes the node's OnClick semantics action as a tap on the switch would; the !!
                // fails if the action carries no lambda.
                switch.config[SemanticsActions.OnClick].action!!.invoke()
                idle()
            }
            assertTrue(StatisticsPreferences.isStatisticsAllowed(app))
            // Resuming makes settings read the consent again; the row is the same view object
            // looked up before.
            settings.pause().resume()
            assertEquals(app.getString(R.string.collect_statistics_allowed), row.getSubLabelTxt().toString())
        }
    }

    /**
     * Drains the main looper, waits 200 ms for background work, then drains again.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        // A ComposeView whose first child is a ViewRootForTest yields its whole semantics tree,
        // starting from the unmerged root so the switch stays a node of its own. Any other
        // ViewGroup, including a ComposeView not yet composed, is searched child by child.
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the node followed by all of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
