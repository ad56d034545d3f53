/*
 * Follows the receipt email from the settings screen to storage and back. The settings row's start
 * is read from the application's shadow, and the email screen is built from that intent. The
 * ClickableRows inside registration_card are gathered with collect: one row before any address is
 * stored, several after. The test fills the EmailInputDialog, found by its class-name tag, and
 * calls submit directly. It then checks both UserPreferences and the shown text, and finally
 * removes the address through the last row and its confirm dialog.
 */
package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialog.EmailInputDialog
import no.calvadex.mobile.activity.EmailRegistrationActivity
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.UserPreferences

// The settings screen's email row opens the receipt email screen; an address entered in its
// dialog is stored as the receipt email and shown; "Fjern" and its confirm clear it again.
@RunWith(RobolectricTestRunner::class)
class EmailRegistrationTest {
    @After
    fun tearDown() {
        // The handle is static; clearing it lets the next test open a fresh database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun emailRowOpensTheScreenWhichStoresTheEnteredAddress() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.email_pnl).performClick()
            // The start is recorded on the application's shadow and is read from there.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(EmailRegistrationActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(EmailRegistrationActivity::class.java, next).setup().use { screen ->
                val email = screen.get().requireViewById<TextView>(R.id.registered_email_txt)
                assertEquals(app.getString(R.string.email_address), screen.get().supportActionBar!!.title)
                assertEquals(app.getString(R.string.no_email_saved), email.text.toString())
                val card = screen.get().requireViewById<View>(R.id.registration_card)
                val rows = mutableListOf<ClickableRow>()
                fun collect(v: View) { if (v is ClickableRow) rows += v else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
                collect(card)
                // With no address saved the card holds exactly one row; single() fails otherwise.
                rows.single().requireViewById<View>(R.id.panel_grp).performClick()
                idle()
                // The dialog fragment is added under its class name as tag.
                val dialog = screen.get().supportFragmentManager.findFragmentByTag(EmailInputDialog::class.java.name) as EmailInputDialog
                dialog.requireDialog().findViewById<EditText>(R.id.email_edit)!!.setText("reisende@example.no")
                // submit() is called directly, as the dialog's confirm would do.
                dialog.submit()
                idle()
                // The address must reach preferences as well as the screen.
                assertEquals("reisende@example.no", UserPreferences.getEmail(app).address)
                assertEquals("reisende@example.no", email.text.toString())
                // "Fjern" asks first; its confirm button (FragmentDialogClickListener) clears the address.
                rows.clear(); collect(card)
                rows.last().requireViewById<View>(R.id.panel_grp).performClick()
                idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
                assertEquals(app.getString(R.string.no_email_saved), email.text.toString())
            }
        }
    }

    /**
     * Runs the main looper, sleeps 100 ms for background work, then runs what that work posted.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
