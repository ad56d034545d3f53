/*
 * Plays a restore from an old phone's app id against the stub server. Acting as the old phone
 * through raw HTTP posts, the test registers an instance, sets its password, buys a ticket and
 * marks the order paid. It then fetches this app's own instance id on a worker thread. Next it
 * taps the app id row, starts the restore screen from the resulting intent, and enters the old
 * instance name and the password. Once WorkManager has a validated Wi-Fi network, the summary
 * screen that follows must show the complete title with the incomplete notice hidden.
 */
package no.calvadex.mobile.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import app.common.AppEnvironment
import app.dialog.PasswordDialogFragment
import app.payment2.FavoriteActions
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.FormattedTextInput
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// The restore list's "app id" row opens the restore-from-app-id screen; the old phone's app id
// and password restore its ticket through the (stub) backend, and the restore ends on the summary.
@RunWith(RobolectricTestRunner::class)
class RestoreFromInstanceNameTest {
    private val server = StubServer(18352).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
        // WorkManager keeps static instances; clearing the delegate, and the default instance by
        // reflection, lets the next test build its own.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Posts a JSON body to the stub at baseUrl plus path, with the path appended without a
     * separator, and adds the InstanceId header only when an id is given. It parses the reply body
     * as JSON.
     */
    private fun post(path: String, instanceId: String?, body: String): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (instanceId != null) c.setRequestProperty("InstanceId", instanceId)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Reading inputStream sends the request; a reply status of 400 or above throws here and
        // fails the test.
        return JSONObject(c.inputStream.bufferedReader().use { it.readText() })
    }

    /**
     * One looper pass, then 100 ms for background work to post back.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    @Test
    fun appIdAndPasswordRestoreTheOldPhonesTicketAndShowTheSummary() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // An empty body creates a new instance for the old phone; the reply holds both the
        // instanceId used as a header below and the instanceName typed on the screen later.
        val old = post("v2/instance", null, "{}")
        val oldId = old.getString("instanceId")
        // The password set here, 4321, is the one entered in the dialog further down.
        post("v2/instance/password", oldId, """{"newPassword":"4321"}""")
        val order = post("v2/purchase", oldId, """{"productTemplateId":1,"nrOfZones":1}""")
        // The order id is read from PAYMENT_ACTION.content.orderId in the purchase reply and
        // marked paid on the stub, so the old instance owns a paid ticket to move.
        server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        // This app's instance id is fetched before the UI starts, on an executor that get() waits
        // for.
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()

        Robolectric.buildActivity(ListRestoreActivity::class.java).setup().use { list ->
            list.get().requireViewById<View>(R.id.restore_appid_row).performClick()
            // The row click starts the next screen through the application, so the intent is read
            // from the app's shadow and the screen is started by hand.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(RestoreFromInstanceNameActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(RestoreFromInstanceNameActivity::class.java, next).setup().use { screen ->
                screen.get().requireViewById<FormattedTextInput>(R.id.app_id_input).setInputText(old.getString("instanceName"))
                idle() // both halves of the app id are drawn
                val halves = screen.get().requireViewById<ViewGroup>(R.id.input_group)
                // A width above zero for every child shows that both halves were laid out after
                // the text was set.
                assertTrue((0 until halves.childCount).all { halves.getChildAt(it).width > 0 })
                screen.get().requireViewById<View>(R.id.restore_btn).performClick()
                idle()
                // The !! fails the test if the restore click did not show the password dialog.
                val dialog = PasswordDialogFragment.findDialog(screen.get().supportFragmentManager)!!
                dialog.binding.passwordEdit.setText("4321")
                (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
                // The restore work waits for a network (its constraint): tell WorkManager's tracker it has one.
                val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
                val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
                shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
                var summary = shadowOf(app).nextStartedActivity
                // Polls the app's started activities for up to 300 rounds of at least 100 ms each,
                // roughly 30 s, until the summary intent appears.
                repeat(300) { if (summary == null) { idle(); summary = shadowOf(app).nextStartedActivity } }
                assertNotNull(summary)
                assertEquals(RestoreSummaryActivity::class.java.name, summary!!.component!!.className)
                Robolectric.buildActivity(RestoreSummaryActivity::class.java, summary).setup().use { done ->
                    val title = done.get().requireViewById<TextView>(R.id.restore_complete_info_txt).text.toString()
                    // The expected title is restore_summary_title formatted with the app name.
                    assertEquals(app.getString(R.string.restore_summary_title, app.getString(R.string.app_name)), title)
                    // One ticket moved and restored: no "incomplete" notice.
                    assertEquals(View.GONE, done.get().requireViewById<View>(R.id.uncomplete_info_grp).visibility)
                }
            }
        }
    }
}
