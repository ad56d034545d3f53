/*
 * Sets up a restore from a cloud backup and walks it through the UI. First it creates an "old
 * phone" instance at the stub through raw HTTP. It buys a ticket there, marks the order paid, and
 * saves that device in CloudBackupStore. It then goes from Settings to the restore list and taps
 * the device's row. It tells the ConnectivityManager shadow and its callbacks that a validated
 * Wi-Fi network exists, so the restore work can run. Finally it polls the locally stored purchases
 * until the ticket arrives. tearDown clears WorkManager's static delegate and default instance by
 * reflection, so the next test's app gets a new WorkManager.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.parcel2.BackupDevice
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.ticket.query.PurchaseQuery
import androidx.work.impl.WorkManagerImpl
import cloud.CloudBackupStore
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

// Settings' restore row opens the restore list; it shows the cloud backup's installation the
// (stub) backend still knows, with its valid tickets; tapping it restores them: the ticket is stored here.
@RunWith(RobolectricTestRunner::class)
class ListRestoreTest {
    private val server = StubServer(18350).start()
    /**
     * Taken when the test object is built, so every step of the test works on the same
     * DataApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Sends the InstanceId header only when an id is given. The response body must be JSON, and an
     * HTTP error status makes reading inputStream throw.
     */
    private fun post(path: String, instanceId: String?, body: String): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (instanceId != null) c.setRequestProperty("InstanceId", instanceId)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().use { it.readText() })
    }

    /**
     * Drains the main looper, then sleeps so that background results posted during the sleep are
     * handled on the next call.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    @Test
    fun restoreListShowsTheBackedUpPhoneAndRestoresItsTicket() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The database is opened before the backup store and the screens use it.
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // The old phone: an installation with a paid ticket, whose entry the cloud backup brought here.
        val old = post("v2/instance", null, "{}")
        val oldId = old.getString("instanceId")
        val oldName = old.getString("instanceName")
        // The purchase is made under the old instance's id, so the ticket belongs to the old phone
        // and not to this one.
        val order = post("v2/purchase", oldId, """{"productTemplateId":1,"nrOfZones":1}""")
        // The orderId is read from PAYMENT_ACTION.content of the purchase response.
        server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        // Fetches this phone's instance id on a worker thread and waits for it, before any screen
        // opens.
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        val hash = Integer.toHexString("$oldId:$oldName".hashCode()) // the backend's hash the old phone kept
        CloudBackupStore.getInstance(app).saveDevice(BackupDevice(oldId, oldName, hash, "Gammel telefon", 1_700_000_000_000L))

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<android.view.View>(R.id.restore_pnl).performClick()
            // The click only records the start, so the restore screen is built from the recorded
            // intent.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ListRestoreActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(ListRestoreActivity::class.java, next).setup().use { restore ->
                val rows = restore.get().requireViewById<LinearLayout>(R.id.restore_cloud_device_list_grp)
                // The loading notice stands in the list's place until the backups are drawn.
                repeat(100) { if (rows.getChildAt(0) !is ElementButton) idle() }
                // Exactly one row: the single saved backup device.
                assertEquals(1, rows.childCount)
                val row = rows.getChildAt(0) as ElementButton
                assertEquals("Gammel telefon", row.getLabelTxt().toString())
                // The row for this installation's own id is labelled with the app_id string.
                assertEquals(app.getString(R.string.app_id), restore.get().requireViewById<ElementButton>(R.id.restore_appid_row).getLabelTxt().toString())
                assertEquals(app.getString(R.string.backup_has_valid_ticket), row.getSubLabelTxt().toString())

                row.performClick()
                idle()
                // The restore work waits for a network (its constraint): tell WorkManager's tracker it has one.
                val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
                val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
                shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
                var stored = emptyList<TicketWrapper>()
                // Up to 300 rounds, about 30 s. Purchases are loaded on a worker thread each
                // round, and only TicketWrapper entries count, since the loaded list is typed as
                // Any.
                repeat(300) {
                    if (stored.isEmpty()) {
                        idle()
                        stored = Executors.newSingleThreadExecutor().submit<List<Any>> {
                            TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
                        }.get().filterIsInstance<TicketWrapper>()
                    }
                }
                // Exactly one stored ticket: the old phone's paid purchase.
                assertEquals(1, stored.size)
            }
        }
    }
}
