/*
 * Begins with the package's launch intent and builds each activity it names with Robolectric, up
 * to six hops. After idling, the next intent is taken from the shadow application's record of
 * started activities. The last activity built is the one reported: its visible texts are printed,
 * including Compose semantics text. Its decor view is then drawn into an ARGB bitmap and saved as
 * PNG. The stub server is stopped in finally, whatever happens.
 */
package no.calvadex.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The app's start here (README, tools/start.sh): starts the replacement server from stubs/, opens the
 * launcher activity named in the manifest under Robolectric, follows the activities it starts, then
 * prints the texts of the screen it reaches and saves a screenshot as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer(18080).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            println("Application: ${app.javaClass.name}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            var hops = 0
            // hops++ < 6 compares before it increments, so hops 0 to 5 pass and at most six
            // activities are built; a null next intent ends the chain earlier.
            while (intent != null && hops++ < 6) {
                // The class is loaded from the intent's component name; an intent without a
                // component would throw here.
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                println("Activity: ${cls.name}")
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                idle()
                intent = shadowOf(app).nextStartedActivity
            }
            // With no launch intent, nothing was built and the test ends without output.
            val shown = activity ?: return
            idle()
            println("Screen texts:")
            texts(shown.window.decorView).forEach { println("  $it") }
            val decor = shown.window.decorView
            // maxOf with 1 keeps createBitmap from failing on a view that was never measured and
            // so has a zero width or height.
            val bmp = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            // Resolved against the directory the test runs in; absoluteFile makes the printed path
            // complete.
            val out = File("target/screenshots/start.png").absoluteFile
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $out")
        } finally {
            server.stop()
        }
    }

    /**
     * Five rounds of idle plus a 200 ms sleep, then a final idle, give background work about a
     * second to post back.
     */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The order of checks matters. Invisible views are skipped with their children, and a
     * ComposeView is read through its semantics tree instead of its Android children. Blank
     * TextView texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ComposeView && view.childCount > 0 && view.getChildAt(0) is ViewRootForTest ->
            composeTexts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree, so each node's own Text entries are listed, parents before children.
     */
    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { composeTexts(it) }
}
