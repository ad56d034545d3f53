/*
 * Builds an old installation at the stub backend by creating an instance with a password and
 * buying and paying for a ticket. A RestoreWorker is then run through the real WorkManager to move
 * that ticket to this app's own instance. The restore request travels as a bundle kept in
 * DataRegistry, and the worker gets only its id and the trace id as input data. The reply comes
 * back through DataRegistry under the id in the output "r". Finally, the tickets are loaded from
 * the store to check that one was restored.
 */
package no.calvadex.mobile.service.ticket

import analytics.AnalyticsLogger
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.cache.UpdateMode
import app.cart.BundleWithId
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.service.ServiceMessage
import app.ticket.query.PurchaseQuery
import app.ticket2.Authentication
import app.ticket2.LoginFlags
import app.transit.DataRegistry
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.AuthRestoreType
import request.RestoreRequest
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

// RESTORE: a restore by app id and password runs as RestoreWorker work (the app's WorkManager,
// TicketWorkerFactory) against the (stub) backend; the old installation's ticket ends up stored here.
@RunWith(RobolectricTestRunner::class)
class RestoreWorkerTest {
    /**
     * Started when the test instance is built on its own port, and stopped in tearDown.
     */
    private val server = StubServer(18330).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication
    /**
     * One trace id shared by this device's instance creation, the restore request and the work
     * input.
     */
    private val traceId = TraceIdFactory.create()

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
        // WorkManager's instance is static (its worker factory holds this app): the next test's app makes its own.
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Posts JSON to a stub path and parses the response body as a JSON object.
     */
    private fun post(path: String, instanceId: String?, body: String): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The request that creates an instance has no instance id yet, so the header is left out
        // when the id is null.
        if (instanceId != null) c.setRequestProperty("InstanceId", instanceId)
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().use { it.readText() })
    }

    @Test
    fun restoreByAppIdStoresTheMovedTickets() {
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // The old phone: an installation with a password and a paid ticket.
        val old = post("v2/instance", null, """{"password":"hemmelig"}""")
        val oldId = old.getString("instanceId")
        val order = post("v2/purchase", oldId, """{"productTemplateId":1,"nrOfZones":1}""")
        // The stub treats the order as paid, so the old instance owns a paid ticket.
        server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        // Gives this app its own instance id, on a separate thread whose result is waited for,
        // before the restore runs.
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId) }.get()

        // Enqueued as RestoreController.observeRestoreWork does: the restore intent's bundle in the registry.
        val request = RestoreRequest(traceId, AuthRestoreType(old.getString("instanceName"), Authentication("hemmelig", LoginFlags(false, false))))
        // The bundle under the "d" extra of the restore intent is wrapped with a fresh id.
        val bundleWithId = BundleWithId(AnalyticsLogger.createRestoreIntent(app, request).getBundleExtra("d"))
        // The worker finds the bundle in the registry by that id, so the push must happen before
        // the work is enqueued.
        DataRegistry.push(bundleWithId)
        val work = OneTimeWorkRequest.Builder(RestoreWorker::class.java)
            .setInputData(workDataOf("t" to traceId.value, "d" to bundleWithId.id.toString()))
            .build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        var info = workManager.getWorkInfoById(work.id).get()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls the work's state every 100 ms for up to 30 seconds, idling the main looper each
        // round, until it reaches a finished state.
        while (info?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            info = workManager.getWorkInfoById(work.id).get()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
        // The worker's output "r" is the registry id of the ServiceMessage it left as its reply.
        val reply = DataRegistry.find(UUID.fromString(info.outputData.getString("r"))) as ServiceMessage
        // A what of 1 is the expected reply. The failure message includes any serializable "e" in
        // the reply's data.
        assertEquals("reply ${reply.message.data.getSerializable("e")}", 1, reply.message.what)
        assertEquals(1, reply.message.data.getInt("ticketsRestored"))
        // Loads the stored tickets on a separate thread and waits for them, using the same call as
        // storedTickets.
        val stored = Executors.newSingleThreadExecutor().submit<List<Any>> {
            TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
        }.get()
        assertEquals(1, stored.filterIsInstance<TicketWrapper>().size)
    }
}
