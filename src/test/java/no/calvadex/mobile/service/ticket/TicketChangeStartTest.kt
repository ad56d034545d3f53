package no.calvadex.mobile.service.ticket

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
import request.ChangeTicketStartRequest
import service.ServiceHelper
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// J18/J19 change start: a ticket bought to start tomorrow gets a new start time as the ticket screen
// asks for it (TicketWorker CHANGE_START work, POST v2/ticket/{ref}/change); the stored ticket has it.
@RunWith(RobolectricTestRunner::class)
class TicketChangeStartTest {
    private val server = StubServer(18312).start()

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    private fun storedTickets(app: DataApplication, includeCancelled: Boolean): List<Any> =
        Executors.newSingleThreadExecutor().submit<List<Any>> {
            TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery().also { it.includeCancelled = includeCancelled },
                UpdateMode.WITH_FALLBACK)
        }.get()

    @Test
    fun changeStartRunsAsTicketWorkerAndStoresTheNewStart() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        val traceId = TraceIdFactory.create()
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        // A paid 24-hour ticket starting tomorrow, of this app's instance, fetched into the ticket store.
        Executors.newSingleThreadExecutor().submit {
            val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
            val c = URL(server.baseUrl() + "v2/purchase").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("InstanceId", instance)
            c.outputStream.use { it.write("""{"productTemplateId":2,"nrOfZones":1,"startDate":"${tomorrow * 1000}"}""".toByteArray()) }
            val body = JSONObject(c.inputStream.bufferedReader().use { it.readText() })
            server.markPaid(body.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
            TicketRepository.refreshTickets(app, app.dataStoreManager, traceId)
        }.get()
        val before = storedTickets(app, false).single() as TicketWrapper

        // Enqueued as the ticket screen does after the date picker (J19): ServiceHelper.changeStartIntent.
        val newStart = tomorrow + 3_600
        val intent = ServiceHelper.changeStartIntent(app, ChangeTicketStartRequest(traceId, before, newStart * 1000))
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
        assertEquals(newStart, (storedTickets(app, false).single() as TicketWrapper).raw.validStart)
    }
}
