/*
 * Starts MainActivity, takes its visible ListPurchasesFragment, and passes a VERSION_NOT_SUPPORTED
 * ServerException to the fragment's dialog controller. It then checks the shown message dialog's
 * request code and texts against the activity's strings and the exception's own error dialog.
 * Last, it waits for the upgrade note store to report an upgrade as required.
 */
package app.fragment.controller

import android.os.Looper
import app.dialog.DialogText
import app.payment2.TicketService
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.MessageCode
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
import ticket.TraceIdFactory

// The backend's VERSION_NOT_SUPPORTED answer (the ServerException the request layer makes of it,
// see RequestLayerTest) reaching the running app's ErrorDialogController opens the upgrade dialog
// (request 3024, "update" / "not now") and records the upgrade note.
@RunWith(RobolectricTestRunner::class)
class UpgradeDialogTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun versionNotSupportedShowsUpgradeDialog() {
        val intent = MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            // single throws unless exactly one fragment is visible.
            val tickets = activity.supportFragmentManager.fragments.single { it.isVisible } as ListPurchasesFragment
            val answer = ServerException(MessageCode.fromCode(activity, "VERSION_NOT_SUPPORTED"), "status", TraceIdFactory.create(), null)

            tickets.dialogController.showError(answer, 1)
            // Idling again lets the dialog shown by the call be committed before findMessageDialog
            // looks for it.
            shadowOf(Looper.getMainLooper()).idle()

            val dialog = TicketService.findMessageDialog(tickets.parentFragmentManager)!!
            // The texts come from the dialog's arguments, under DEFAULT_VERSION's argument key.
            val text = dialog.requireArguments().getParcelable<DialogText>(DialogText.DEFAULT_VERSION.argumentKey())!!
            assertEquals(3024, dialog.targetRequestCode)
            assertEquals(activity.getString(R.string.upgrade_positive), text.posBtn.toString())
            assertEquals(activity.getString(R.string.not_now), text.negBtn.toString())
            assertEquals(answer.createErrorDialog(activity).title.toString(), text.title.toString())
            val notes = tickets.dataStoreManager.upgradeNoteStore
            // Polls every 50 ms for up to 5 seconds; the assert after the loop fails if the note
            // never reads as required.
            val until = System.currentTimeMillis() + 5000
            while (!notes.isUpgradeRequired(activity) && System.currentTimeMillis() < until) Thread.sleep(50)
            assertTrue(notes.isUpgradeRequired(activity))
        }
    }
}
