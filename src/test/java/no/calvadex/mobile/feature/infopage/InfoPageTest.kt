/*
 * Opens the main screen against a stub server, switches the bottom navigation to the More tab and
 * taps the info row. It then builds the info page activity from the intent that tap starts. The
 * page's texts are gathered by walking the view tree down to each ComposeView's semantics tree.
 * They are compared in order with the sections fetched straight from the stub through a second
 * HTTP request carrying the same bearer id. Polling with main-looper idles and short sleeps stands
 * in for waiting on the page's network load.
 */
package no.calvadex.mobile.feature.infopage

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.common.AppEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import instance.BackupSupport
import no.calvadex.mobile.activity.InfoPageActivity
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// The "More" sheet's info row opens the info page, which shows the sections the stub backend
// serves at v2/infoPage.
@RunWith(RobolectricTestRunner::class)
class InfoPageTest {
    private val server = StubServer(18294).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun moreSheetOpensTheStubServersInfoPage() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        BackupSupport.putValue(app, "instanceId", "inst-1") // the stub's known installation
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            idle()
            // Setting selectedItemId runs the bottom navigation's selection handling, as a tap on
            // the More item would.
            main.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_more
            idle()
            // The click is performed on the row's inner panel_grp view. The started intent is then
            // popped from the shadow application.
            main.get().requireViewById<View>(R.id.menu_info_pnl).requireViewById<View>(R.id.panel_grp).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(InfoPageActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(InfoPageActivity::class.java, next).setup().use { info ->
                var texts = emptyList<String>()
                // Up to 25 rounds of about 200 ms each, roughly 5 seconds. Once texts is
                // non-empty, the remaining rounds do nothing. Round 12 recreates the activity once
                // if nothing has shown yet.
                repeat(25) {
                    if (texts.isEmpty()) {
                        idle()
                        // After another Compose test in this sandbox, Compose may not recompose on the
                        // loaded state (Robolectric resets the frame clock); a new composition reads it.
                        if (it == 12) info.recreate()
                        texts = composeTexts(info.get().window.decorView)
                    }
                }
                // Comparing the whole ordered list checks that each section name is followed by
                // exactly its row titles, and that no other text is shown.
                assertEquals(servedPage(), texts)
            }
        }
    }

    /** The section names and row titles of the stub's info page, in order, as read straight from the stub. */
    private fun servedPage(): List<String> {
        // Sends the same bearer id the app uses, so the stub returns this installation's page.
        val conn = URL(server.baseUrl() + "v2/infoPage").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer inst-1")
        val sections = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONArray("sections")
        // Flattens sections into each name followed by its row titles. Sections s1 with rows [a]
        // and s2 with rows [b, c] give [s1, a, s2, b, c].
        return (0 until sections.length()).flatMap { i ->
            val section = sections.getJSONObject(i)
            val rows = section.getJSONArray("rows")
            listOf(section.getString("name")) + (0 until rows.length()).map { rows.getJSONObject(it).getString("title") }
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Recurses through ViewGroups until it reaches a ComposeView whose first child is a
     * ViewRootForTest, then reads that child's unmerged semantics tree. The unmerged tree keeps
     * each Text node separate instead of folding texts into clickable parents. Non-Compose leaf
     * views contribute nothing.
     */
    private fun composeTexts(view: View): List<String> = when {
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first and in tree order: a node's own texts come before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }
}
