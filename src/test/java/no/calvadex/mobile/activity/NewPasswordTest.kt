/*
 * Drives the change-password screen, whose UI is built in Compose, then the new-password screen,
 * which uses classic views. nodes walks the window's view tree down to each ComposeView's
 * semantics root. all flattens every semantics node below it, so the "forgot_password" node can be
 * found by its test tag and its OnClick action invoked the way a tap would be. The recorded intent
 * opens NewPasswordActivity. There a mismatched pair of entries must leave the screen open, while
 * a matching pair must finish it with RESULT_OK and an Authentication carrying the password.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ticket2.Authentication
import no.calvadex.mobile.activity.fragment.NewPasswordFragment
import no.calvadex.mobile.db.AppDatabase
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

// "Forgot password" on the change-password screen opens the new-password screen in reset mode;
// two different entries are refused (the screen stays), the same password twice goes back to the
// caller as the new Authentication.
@RunWith(RobolectricTestRunner::class)
class NewPasswordTest {
    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun forgotPasswordTakesTheSamePasswordTwice() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().use { change ->
            idle()
            // single fails the test if no node, or more than one, has the tag. action!! requires
            // the node to have a click action.
            nodes(change.get().window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == "forgot_password" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(NewPasswordActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(NewPasswordActivity::class.java, next).setup().use { reset ->
                val screen = reset.get()
                idle()
                screen.requireViewById<EditText>(R.id.new_password_edit).setText("1234")
                // Same digits as the first entry with two of them swapped, so only the mismatch is
                // being tested.
                screen.requireViewById<EditText>(R.id.repeat_password_edit).setText("1243")
                screen.requireViewById<View>(R.id.submit_btn).performClick()
                idle()
                // Not finishing means the mismatch was refused and the screen stays open.
                assertFalse(screen.isFinishing)

                // Only the repeat field changes; the first field still holds "1234".
                screen.requireViewById<EditText>(R.id.repeat_password_edit).setText("1234")
                screen.requireViewById<View>(R.id.submit_btn).performClick()
                idle()
                assertTrue(screen.isFinishing)
                assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
                // The result's Authentication must carry the password that was entered twice.
                val auth = shadowOf(screen).resultIntent.getParcelableExtra<Authentication>(NewPasswordFragment.RESULT_PASSWORD)!!
                assertEquals("1234", auth.password)
            }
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

    /**
     * A ComposeView whose first child is a ViewRootForTest yields its unmerged semantics tree.
     * Unmerged keeps nested nodes such as the tagged one separate. Other ViewGroups are searched
     * child by child, and leaf views yield nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: the node itself, then each child's subtree in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
