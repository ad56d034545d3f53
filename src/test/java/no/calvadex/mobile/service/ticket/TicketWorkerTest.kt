package no.calvadex.mobile.service.ticket

import android.os.Bundle
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cache.UpdateMode
import app.cart.BundleWithId
import app.common.AppEnvironment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.service.ServiceMessage
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import app.transit.DataRegistry
import app.widget.TicketCommand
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
import request.TicketBundleRequest
import service.ServiceHelper
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

// J27: a carnet trip taken on the ticket screen runs as TicketWorker work: the app's WorkManager
// (its worker factory, TicketWorkerFactory) runs the operation against the (stub) backend, and the
// stored ticket has one trip less.
@RunWith(RobolectricTestRunner::class)
class TicketWorkerTest {
    private val server = StubServer(18302).start()

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    private fun storedTicket(app: DataApplication): TicketWrapper =
        Executors.newSingleThreadExecutor().submit<TicketWrapper> {
            TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK).single() as TicketWrapper
        }.get()

    @Test
    fun carnetTripRunsAsTicketWorkerAndUpdatesTheStoredTicket() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        val traceId = TraceIdFactory.create()
        // A paid 10-trip carnet of this app's instance at the backend, fetched into the ticket store.
        Executors.newSingleThreadExecutor().submit {
            val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
            val c = URL(server.baseUrl() + "v2/purchase").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("InstanceId", instance)
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write("""{"productTemplateId":4,"nrOfZones":2}""".toByteArray()) }
            val body = JSONObject(c.inputStream.bufferedReader().use { it.readText() })
            server.markPaid(body.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
            TicketRepository.refreshTickets(app, app.dataStoreManager, traceId)
        }.get()
        val before = storedTicket(app)

        // Enqueued as the ticket screen does (ServiceHelper's worker intent, the bundle registry).
        val extras = Bundle()
        extras.putBundle("CTSD", TicketBundleRequest(traceId, before).toBundle())
        val intent = ServiceHelper.workerIntent(app, TicketCommand.TICKET_BUNDLE, traceId, extras)
        val bundleWithId = BundleWithId(intent.getBundleExtra("d"))
        DataRegistry.push(bundleWithId)
        val work = OneTimeWorkRequest.Builder(TicketWorker::class.java)
            .setInputData(workDataOf("t" to traceId.value, TicketCommand.key() to intent.getStringExtra(TicketCommand.key()),
                "d" to bundleWithId.id.toString()))
            .build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        var info = workManager.getWorkInfoById(work.id).get()
        val deadline = System.currentTimeMillis() + 30_000
        while (info?.state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            info = workManager.getWorkInfoById(work.id).get()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)
        val reply = DataRegistry.find(UUID.fromString(info.outputData.getString("r"))) as ServiceMessage
        assertEquals(0, reply.message.what)
        assertEquals(before.raw.remainingConsumptions - 1, storedTicket(app).raw.remainingConsumptions)
    }
}
