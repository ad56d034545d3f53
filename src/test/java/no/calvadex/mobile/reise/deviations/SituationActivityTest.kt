/*
 * Builds the situations activity from the intent SituationIntents makes for a list of situations.
 * The test then reads every text in the Compose semantics tree to check what is shown. One
 * situation runs from yesterday to two days ahead and must show its summary and description.
 * Another has no end time, and one of its texts must end with the "valid until further notice"
 * string.
 */
package no.calvadex.mobile.reise.deviations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.deviations.SituationIntents
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Multilingual
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.reise.model.entur.ValidityPeriod
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime
import no.fylkestrafikk.tromsbillett.R

// The situations screen opened with the intent the push notification carries
// (SituationIntents) lists each situation's summary and description in Norwegian.
@RunWith(RobolectricTestRunner::class)
class SituationActivityTest {

    @After
    fun forgetDatabase() {
        // The database handle is static; nulling it makes the next test's application open its own
        // database.
        AppDatabase.INSTANCE = null
    }

    /**
     * Collects the Text values of the node and of all its descendants in pre-order. A node without
     * a Text property contributes nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Depth-first search of the view tree for the first ViewRootForTest, which is the Compose
     * host. Returns null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsTheSituations() {
        // The summary exists in English and Norwegian, the description only in Norwegian. The
        // validity runs from a day ago to two days ahead, so it covers the current time.
        val situation = Situation(
            "TRO:SituationElement:1", "TRO:SituationNumber:1",
            listOf(Multilingual("Detour via UNN", "en"), Multilingual("Omkjøring ved UNN", "nb")),
            listOf(Multilingual("Linje 20 kjører omkjøring", "nb")), emptyList(), null, null,
            ValidityPeriod(ZonedDateTime.now().minusDays(1), ZonedDateTime.now().plusDays(2)), null, null,
        )
        val intent = SituationIntents.createIntent(RuntimeEnvironment.getApplication(), listOf(situation))
        Robolectric.buildActivity(SituationActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(controller.get().window.decorView)!!
            // The unmerged tree keeps each Text on its own node instead of folding it into a
            // parent, so every string is listed separately.
            val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
            // Either summary language passes. The failure message prints the whole list of shown
            // texts.
            assertTrue(shown.toString(), "Omkjøring ved UNN" in shown || "Detour via UNN" in shown)
            assertTrue(shown.toString(), "Linje 20 kjører omkjøring" in shown)
        }
    }

    @Test
    fun showsAnOpenEndedSituationAsValidUntilFurtherNotice() {
        val situation = Situation(
            "TRO:SituationElement:2", "TRO:SituationNumber:2",
            listOf(Multilingual("Omkjøring ved UNN", "nb")), emptyList(), emptyList(), null, null,
            ValidityPeriod(ZonedDateTime.now().minusDays(1), null), null, null,
        )
        val app = RuntimeEnvironment.getApplication()
        val intent = SituationIntents.createIntent(app, listOf(situation))
        Robolectric.buildActivity(SituationActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(controller.get().window.decorView)!!
            val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
            // endsWith is used because the undetermined-validity string is the tail of a longer
            // shown text.
            assertTrue(shown.toString(), shown.any { it.endsWith(app.getString(R.string.deviation_valid_undetermined)) })
        }
    }
}
