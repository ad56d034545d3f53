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
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import app.transit.DataRegistry
import app.widget.TicketCommand
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.ServiceHelper
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// J18 cancel: a just-bought ticket cancelled as the ticket screen does it (TicketWorker CANCEL work,
// POST v2/ticket/{ref}/cancel) is fetched again and stored as cancelled (left out of the
// purchases list unless cancelled ones are asked for).
@RunWith(RobolectricTestRunner::class)
class TicketCancelTest {
    private val server = StubServer(18311).start()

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
    fun cancelRunsAsTicketWorkerAndStoresTheCancelledTicket() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        val traceId = TraceIdFactory.create()
        // A paid single ticket of this app's instance, fetched into the ticket store.
        Executors.newSingleThreadExecutor().submit {
            val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
            val c = URL(server.baseUrl() + "v2/purchase").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("InstanceId", instance)
            c.outputStream.use { it.write("""{"productTemplateId":1,"nrOfZones":1}""".toByteArray()) }
            val body = JSONObject(c.inputStream.bufferedReader().use { it.readText() })
            server.markPaid(body.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
            TicketRepository.refreshTickets(app, app.dataStoreManager, traceId)
        }.get()
        val before = storedTickets(app, false).single() as TicketWrapper

        // Enqueued as the ticket screen's cancel does: the ticket under "CTR", the worker intent's bundle registered.
        val request = Bundle()
        request.putString("t", traceId.value)
        request.putBundle(TicketWrapper.KEY, before.toBundle())
        val extras = Bundle()
        extras.putBundle("CTR", request)
        val intent = ServiceHelper.workerIntent(app, TicketCommand.CANCEL, traceId, extras)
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
        assertTrue(storedTickets(app, false).isEmpty())
        assertTrue((storedTickets(app, true).single() as TicketWrapper).isCancelledByTime)
    }
}
