/*
 * Sets up an instance with one saved card at the stub, opens SettingsActivity, waits for the card
 * row and renames it through the row's popup menu and TextInputDialogFragment. The dialog's
 * message is read from the DialogText in its arguments and checked against the rename title. A
 * name is then typed and submitted, and the stub is polled until the card's customName is set.
 */
package no.calvadex.mobile.activity

import app.dialog.DialogText
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.common.AppEnvironment
import app.dialog.TextInputDialogFragment
import instance.BackupSupport
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.StubServer

// The settings screen lists the instance's saved card from the stub backend (GET
// v2/paymentMethods + v2/paymentReference); its menu's "rename" opens the name dialog, and the new
// name reaches the backend (PUT v2/paymentReference/{id}).
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {
    /**
     * One stub per test instance, stopped in tearDown, which also clears the static database
     * handle.
     */
    private val server = StubServer(18351).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun savedCardIsListedAndRenamed() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val id = server.savedCardInstance(app)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            val group = settings.get().requireViewById<LinearLayout>(R.id.payment_ref_grp)
            // Rows depend on two backend calls; up to 30 idle rounds of 200 ms pass before exactly
            // one row is required.
            repeat(30) { if (group.childCount == 0) idle() }
            assertEquals(1, group.childCount)
            val row = group.getChildAt(0) as ElementButton
            row.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            // Calls the popup listener directly with the rename item, as a tap would.
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_rename))
            idle()
            // The dialog is looked up by a tag equal to its class name; the cast fails the test if
            // the dialog is absent.
            val dialog = settings.get().supportFragmentManager
                .findFragmentByTag(TextInputDialogFragment::class.java.name) as TextInputDialogFragment
            // the text names the card, not the dialog's title
            val text = dialog.requireArguments().getParcelable<DialogText>(DialogText.argumentKey())!!.message.toString()
            println("Rename text: $text")
            // The message itself is the assertion text, so a failure shows what the dialog said.
            org.junit.Assert.assertFalse(text, text.contains(app.getString(R.string.rename_payment_ref)))
            dialog.binding.inputEdit.setText("Jobbkort")
            // Submitting through the dialog's own handler sends the name along the same path a
            // user's input takes.
            dialog.submitInput()
            // customName reads back null until the rename has reached the stub.
            repeat(30) { if (customName(id) == null) idle() }
            assertEquals("Jobbkort", customName(id))
        }
    }

    /**
     * Reads the first card in the instance's list, mapping a JSON null customName to Kotlin null
     * and returning any string as is; it throws if the list is empty.
     */
    private fun customName(id: String): String? =
        JSONArray(server.send("GET", "v2/paymentReference", null, id)).getJSONObject(0).let { if (it.isNull("customName")) null else it.getString("customName") }

    /**
     * Drains the main looper, waits 200 ms for background work to post results, then drains again.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
