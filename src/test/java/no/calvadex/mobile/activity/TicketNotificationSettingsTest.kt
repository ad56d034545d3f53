/*
 * Checks three notification settings screens against a stub backend on port 18361. Each test first
 * registers a new instance at the stub's v2/instance and writes its id to backup storage under
 * "instanceId", which is where the screens find it. The screens fill list_grp asynchronously, so
 * idleUntil pumps the main looper until rows appear. Choices are then verified either at the stub,
 * where selected reads back the first ticket setting, or on screen through the RadioRows that
 * radioRows collects. The @After step stops the server and clears the static database handle.
 */
package no.calvadex.mobile.activity

import android.os.Looper
import android.widget.LinearLayout
import app.common.AppEnvironment
import app.ticket.MinutesChoiceView
import app.ticket.RadioRow
import instance.BackupSupport
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONArray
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

// The ticket notification settings (opened from the renew page) list the backend's options,
// one minutes choice each; picking "30 minutter" for the first one is sent to the backend, which
// keeps it for the instance. The card-expiry choice picked on its own screen shows once saved.
@RunWith(RobolectricTestRunner::class)
class TicketNotificationSettingsTest {
    /**
     * A new server on the fixed port for each test instance, stopped in tearDown.
     */
    private val server = StubServer(18361).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun pickedMinutesAreStoredByTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The stub's registration reply carries the new instance's id.
        val id = JSONObject(server.send("POST", "v2/instance", "{}", null)).getString("instanceId")
        BackupSupport.putValue(app, "instanceId", id)

        Robolectric.buildActivity(TicketNotificationSettingsActivity::class.java).setup().use { controller ->
            val list = controller.get().requireViewById<LinearLayout>(R.id.list_grp)
            idleUntil { list.childCount > 0 }
            // The stub offers two ticket notification options, each shown as one
            // MinutesChoiceView.
            assertEquals(2, list.childCount)
            val first = list.getChildAt(0) as MinutesChoiceView
            assertTrue(first.requireViewById<android.view.View>(R.id.right_switch).isShown) // the row's on/off switch shows
            val rows = ArrayList<RadioRow>()
            // Collects RadioRows depth-first in layout order and does not descend into a RadioRow,
            // so the list order is the on-screen order.
            fun collect(v: android.view.View) {
                if (v is RadioRow) rows.add(v) else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
            }
            collect(first)
            assertEquals(listOf("5 minutter før billetten går ut", "15 minutter før billetten går ut", "30 minutter før billetten går ut", "1 time før billetten går ut"),
                rows.map { it.radioButton.text.toString() })
            // Index 2 is the third row, "30 minutter".
            rows[2].performClick()
            // The save reaches the stub asynchronously, so the test polls the stub's stored value
            // rather than the screen.
            idleUntil { selected(id) == 30 }
        }
        // Checked again after the activity has been destroyed: the value lives at the stub, not in
        // the screen.
        assertEquals(30, selected(id))
    }

    @Test
    fun mainSwitchStaysOnWhenTapped() {
        openOptions(TicketNotificationSettingsActivity::class.java) { list ->
            val switch = list.getChildAt(0).requireViewById<android.widget.CompoundButton>(R.id.right_switch)
            switch.performClick()
            // After the tap the switch must still be checked.
            assertTrue(switch.isChecked)
        }
    }

    @Test
    fun pickedCardExpiryShowsAfterTheSave() {
        openOptions(PaymentNotificationSettingsActivity::class.java) { list ->
            val shown = list.getChildAt(0)
            radioRows(list).last().performClick() // "30 døgn før"
            // The save replaces the list's first child, so the wait is on reference identity (!==)
            // with the row captured before the click.
            idleUntil { list.childCount > 0 && list.getChildAt(0) !== shown } // saved, then shown again
            // Three choices, and only the last one, the one tapped, is checked once the list is
            // shown again.
            assertEquals(listOf(false, false, true), radioRows(list).map { it.radioButton.isChecked })
        }
    }

    // A new installation registered at the stub opens [screen]; [check] gets its options list once it is filled.
    private fun openOptions(screen: Class<out android.app.Activity>, check: (LinearLayout) -> Unit) {
        AppEnvironment.current.baseUrl = server.baseUrl()
        BackupSupport.putValue(RuntimeEnvironment.getApplication(), "instanceId", JSONObject(server.send("POST", "v2/instance", "{}", null)).getString("instanceId"))
        Robolectric.buildActivity(screen).setup().use { controller ->
            val list = controller.get().requireViewById<LinearLayout>(R.id.list_grp)
            idleUntil { list.childCount > 0 }
            check(list)
        }
    }

    /**
     * Same order as collect above, as a pure function returning the rows.
     */
    private fun radioRows(v: android.view.View): List<RadioRow> =
        if (v is RadioRow) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { radioRows(v.getChildAt(it)) } else emptyList()

    private fun selected(id: String): Int? {
        // Reads only the first ticket setting, as stored at the stub for this instance. A JSON
        // null "selected" maps to Kotlin null, and any other value is read as an Int.
        val first = JSONArray(server.send("GET", "instance/notificationSettings/tickets", null, id)).getJSONObject(0)
        return if (first.isNull("selected")) null else first.getInt("selected")
    }

    private fun idleUntil(done: () -> Boolean) {
        // Ten-second limit; on timeout it returns without failing, leaving the following assert to
        // report.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

}
