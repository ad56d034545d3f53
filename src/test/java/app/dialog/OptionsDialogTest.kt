/*
 * Drives TicketMachineActivity against a stub server: it sets a two-zone route, picks the product
 * card, opens the traveller dialog from the picker's first button, and reads the dialog's rows
 * through its adapter. It checks that more than one profile is offered, that the checked row
 * matches the button's label, and that tapping another row changes that label. The database handle
 * and the server are per-test state, cleared and stopped in stop().
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.AppEnvironment
import app.provider.ProductCardView
import app.provider.SeasonTicketPickerView
import no.calvadex.mobile.activity.TicketMachineTest
import no.calvadex.mobile.activity.TicketMachineTest.Companion.machineIntentFor
import no.calvadex.mobile.activity.TicketMachineTest.Companion.routeThroughTwoZones
import no.calvadex.mobile.activity.TicketMachineTest.Companion.textView
import no.calvadex.mobile.activity.TicketMachineTest.Companion.viewsOf
import no.calvadex.mobile.activity.TicketMachineTest.Companion.waitFor
import no.calvadex.mobile.activity.TicketMachineActivity
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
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
import org.robolectric.annotation.Config
import stubserver.StubServer

// A period ticket (one traveller): once the route's product is picked, the ticket machine's
// profile button opens the options dialog (OptionsDialogFragment + RadioItemAdapter) with the route's
// profiles as radio rows, the chosen one checked; a tap on another row makes it the purchase's traveller.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp", shadows = [TicketMachineTest.NoPlayServices::class],
    instrumentedPackages = ["com.google.android.gms.common"])
class OptionsDialogTest {

    /**
     * Started on a fixed port when JUnit creates the test instance, and stopped after the test.
     */
    private val server = StubServer(18450).start()

    @After
    fun stop() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    @Test
    fun profileButtonOpensOptionsAndPicks() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        // The database is opened with the application's data store before the activity is built.
        AppDatabase.initialize(app, app.dataStoreManager, null)
        AppEnvironment.current.baseUrl = server.baseUrl()

        val machineIntent = machineIntentFor(app, "30-dagersbillett")

        Robolectric.buildActivity(TicketMachineActivity::class.java, machineIntent).setup().use { controller ->
            val root = controller.get().window.decorView
            // The route: two zones (as the ticket machine test sets them), so the route's profiles are offered.
            routeThroughTwoZones(app, root)
            // The route's products are listed; the traveller button follows the chosen one.
            val product = { viewsOf(root).filterIsInstance<ProductCardView>().firstOrNull { textView(it, "30-dagersbillett") != null } }
            // The lambdas search the view tree on every call, so waitFor sees views that appear
            // after the route or the product is set.
            waitFor { product() != null }
            product()!!.performClick()
            val picker = { viewsOf(root).filterIsInstance<SeasonTicketPickerView>().firstOrNull { it.visibility == View.VISIBLE } }
            waitFor { picker() != null }
            val button = viewsOf(picker()!!).filterIsInstance<ElementButton>().first()
            // The label is read before the dialog opens, to compare with the checked row and with
            // the label after the tap.
            val before = button.getLabelTxt().toString()
            button.performClick()
            // This is null until the fragment is added and its dialog created, hence the lookup
            // inside a lambda.
            val dialog = { controller.get().supportFragmentManager.fragments.filterIsInstance<OptionsDialogFragment>().firstOrNull()?.dialog as AlertDialog? }
            waitFor { dialog()?.isShowing == true }
            val list: ListView = dialog()!!.listView
            // Each row is built through the adapter with a null convertView, so every row is
            // available however many the ListView has laid out.
            val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            val titles = rows.map { it.requireViewById<TextView>(R.id.title).text.toString() }
            assertTrue("no profiles offered", titles.size > 1)
            assertEquals(before, titles[rows.indexOfFirst { it.requireViewById<RadioButton>(R.id.radiobutton).isChecked }])

            // Picks the first row titled differently from the current label; if there were none,
            // indexOfFirst would give -1 and rows[other] would throw.
            val other = titles.indexOfFirst { it != before }
            list.performItemClick(rows[other], other, list.adapter.getItemId(other))
            // Runs the main looper's pending work so the click's effect reaches the button before
            // its label is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(titles[other], button.getLabelTxt().toString())
        }
    }
}
