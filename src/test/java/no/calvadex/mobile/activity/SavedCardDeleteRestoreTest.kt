/*
 * Drives the settings screen through a full save and restore. The saved-card row's delete menu
 * item opens the confirmation, and the activity's saved state is flattened into a Parcel and read
 * back as a fresh Bundle. A second SettingsActivity is then built from that Bundle. The restored
 * confirmation is found by walking the fragment tree, and its positive button is checked and
 * clicked. The stub backend is then polled until the instance's card list is empty.
 */
package no.calvadex.mobile.activity

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.AppEnvironment
import app.dialog.MessageDialog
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

// Rule: settings -> saved card -> menu "delete" asks first. The system keeps a screen's state as a
// parcel when it drops the app in the background; rebuilt from that parcel (the dialog's text and the card
// read back by their creators), the question is still shown and "Fjern" still deletes the card at the backend.
@RunWith(RobolectricTestRunner::class)
class SavedCardDeleteRestoreTest {
    /**
     * JUnit makes a new class instance for each test, so each test starts its own stub listening
     * before the body runs; tearDown stops it.
     */
    private val server = StubServer(18425).start()

    @After
    fun tearDown() {
        server.stop()
        // Clearing the static handle makes the next test's application open its own database
        // instead of reusing this one.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun deleteQuestionSurvivesRestoreFromParcel() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val id = server.savedCardInstance(app)

        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val group = first.get().requireViewById<LinearLayout>(R.id.payment_ref_grp)
        // The saved-card rows arrive asynchronously from the backend, so up to 30 idle rounds
        // (about 6 seconds of 200 ms sleeps) pass before the first row is clicked.
        repeat(30) { if (group.childCount == 0) idle() }
        (group.getChildAt(0) as ElementButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Invokes the popup's listener directly with the delete item, as a tap on that entry
        // would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_delete))
        idle()
        val state = Bundle()
        // State is saved while the confirmation is showing, so the dialog fragment is part of the
        // Bundle; pause and stop follow as they would when the app goes to the background.
        first.saveInstanceState(state).pause().stop()
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // The Parcel must be rewound before reading; otherwise createFromParcel would start at the
        // end of the written data.
        parcel.setDataPosition(0)
        // The class loader is set so that classes stored in the Bundle can be resolved when its
        // contents are read.
        val restored = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = app.classLoader }
        // The Parcel goes back to the pool only after the Bundle has been created from it.
        parcel.recycle()
        // The first activity is destroyed before the second is built, so only the restored one can
        // hold the dialog.
        first.destroy()

        Robolectric.buildActivity(SettingsActivity::class.java).setup(restored).use { second ->
            idle()
            // The dialog may sit in a child fragment manager, so messageDialog searches
            // recursively; the !! fails the test if the dialog was not restored.
            val dialog = messageDialog(second.get().supportFragmentManager)!!.dialog as AlertDialog
            assertEquals(app.getString(R.string.remove), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Polls the backend until the instance's card list is empty, for at most 30 idle
            // rounds; the next line then requires it to be empty.
            repeat(30) { if (JSONArray(server.send("GET", "v2/paymentReference", null, id)).length() > 0) idle() }
            assertEquals(0, JSONArray(server.send("GET", "v2/paymentReference", null, id)).length())
        }
    }

    /**
     * Depth-first search that returns the first MessageDialog among this manager's fragments,
     * otherwise the first one found in any fragment's child manager, and null if there is none.
     */
    private fun messageDialog(fm: FragmentManager): DialogFragment? = fm.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? MessageDialog ?: messageDialog(f.childFragmentManager)
    }

    /**
     * Runs the queued main-looper tasks, then sleeps 200 ms so that background work can post its
     * results, then runs the newly queued tasks.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
