/*
 * Checks pasting into the pickup code screen. The test opens the activity and finds the first
 * ContextAwareEditText inside the FormattedTextInput. It then puts a plain-text clip on the system
 * clipboard and calls the field's paste action directly. After the looper runs, the input's text
 * and the enabled next button show that the paste went through.
 */
package no.calvadex.mobile.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import app.common.AppEnvironment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.ContextAwareEditText
import no.calvadex.mobile.view.module.FormattedTextInput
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
import stubserver.StubServer

// A pickup code copied from a message is pasted into the empty code field; the field's paste
// goes to its FormattedTextInput (ContextAwareEditText), which fills the code and enables "next".
@RunWith(RobolectricTestRunner::class)
class PickupCodePasteTest {
    private val server = StubServer(18475).start()
    /**
     * The application is read when the test instance is built, so the field and the server share
     * one setup point.
     */
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun pastedCodeFillsTheInput() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The intent the main navigation sheet's "pickup code" row starts.
        val screen = Robolectric.buildActivity(EnterPickupCodeActivity::class.java, Intent(app, EnterPickupCodeActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val input = screen.get().requireViewById<FormattedTextInput>(R.id.pickup_code_input)
        // A depth-first search that returns the first ContextAwareEditText under v, or null when
        // there is none; the !! below fails the test if the input holds none.
        fun first(v: android.view.View): ContextAwareEditText? = v as? ContextAwareEditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
        val field = first(input)!!
        val next = screen.get().requireViewById<Button>(R.id.next_btn)
        // With the field empty, next starts disabled, so its later enabled state comes from the
        // paste.
        assertEquals(false, next.isEnabled)

        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("sms", "ABC123XYZ"))
        // onTextContextMenuItem returns true when the item was handled; android.R.id.paste reads
        // the primary clip set just above.
        assertTrue(field.onTextContextMenuItem(android.R.id.paste))
        shadowOf(Looper.getMainLooper()).idle()

        // The nine pasted characters come back unchanged through the input's own getter.
        assertEquals("ABC123XYZ", input.getInputText())
        assertTrue(next.isEnabled)
        // The controller is closed by hand because it was not opened in a use block.
        screen.close()
    }
}
