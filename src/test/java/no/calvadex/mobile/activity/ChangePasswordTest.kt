/*
 * Prepares the backend and the device first. An instance is created on the stub and given password
 * 1234 over raw HTTP, and its id and a password-set mark are written to the backup store.
 * SettingsActivity is built, the change-password row is clicked, and the recorded intent is used
 * to build ChangePasswordActivity. Its Compose fields are found by test tag, filled through
 * SetText, and the submit node's OnClick is invoked. The looper is then idled until the activity
 * finishes with RESULT_OK, and the stub is finally asked to validate 5678.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.common.AppEnvironment
import instance.BackupSupport
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// With a password set, the settings screen's "change password" row opens the change screen;
// the current and a new password entered there are sent to the stub backend, which takes the new
// one, and the screen closes with RESULT_OK.
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * Started when the test object is built, so each test gets its own server, stopped in
     * tearDown.
     */
    private val server = StubServer(18341).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun newPasswordFromSettingsReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val id = JSONObject(send("POST", "v2/instance", "{}", null)).getString("instanceId")
        // This call sends the new id as a bearer; the creating call before it sends none.
        send("POST", "v2/instance/password", "{\"newPassword\":\"1234\"}", id)
        BackupSupport.putValue(app, "instanceId", id)
        BackupSupport.setPasswordSet(app)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            idle()
            settings.get().requireViewById<View>(R.id.change_password_pnl).performClick()
            // Under Robolectric the click only records the started intent, so the change screen is
            // built from it by hand.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(ChangePasswordActivity::class.java, next).setup().use { change ->
                idle()
                val nodes = nodes(change.get().window.decorView)
                // single() requires exactly one node per tag, and the SetText action is invoked
                // directly, standing in for typing.
                fun enter(tag: String, text: String) = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
                    .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                enter("current_password", "1234")
                enter("new_password", "5678")
                enter("confirm_password", "5678")
                // Idles after the three entries so their state updates run before the tree is read
                // again.
                idle()
                // The semantics tree is read again here rather than reusing the node list taken
                // before the entries.
                nodes(change.get().window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == "change_password" }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                // Up to 30 idle rounds of about 200 ms each, skipping the idle once the activity
                // is finishing, give the request time to complete.
                repeat(30) { if (!change.get().isFinishing) idle() }
                assertTrue(change.get().isFinishing)
                assertEquals(Activity.RESULT_OK, shadowOf(change.get()).resultCode)
            }
        }
        // send asserts status 200, so this call fails the test unless the stub accepts 5678 for
        // this instance.
        send("POST", "v2/instance/password/validate", "{\"password\":\"5678\"}", id)
    }

    private fun send(method: String, path: String, json: String, auth: String?): String {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.doOutput = true
        // Unlike the InstanceId header used by the other helpers, this one sends the id as a
        // bearer token.
        if (auth != null) conn.setRequestProperty("Authorization", "Bearer $auth")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
        // The status is checked before reading, so an error answer fails with its code rather than
        // an IOException.
        assertEquals(200, conn.responseCode)
        return conn.inputStream.bufferedReader().readText()
    }

    /**
     * The first idle runs posted work, the sleep lets background work post its results, and the
     * second idle runs those.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Ignores visibility and collects every semantics node under each ComposeView, not just text,
     * so nodes can be found by tag.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            all((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Preorder: each node comes before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
