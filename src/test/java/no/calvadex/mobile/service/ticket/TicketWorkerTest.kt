package no.calvadex.mobile.service.ticket

import android.os.Bundle
import android.os.Looper
import android.content.Intent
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
import messages.UpdateTicketMessage
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.AppException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.ChangeTicketStartRequest
import request.TicketBundleRequest
import service.ServiceHelper
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

// The ticket screen's operations run as TicketWorker work: the app's WorkManager (its worker
// factory, TicketWorkerFactory) runs each against the (stub) backend, and the stored ticket shows it.
@RunWith(RobolectricTestRunner::class)
class TicketWorkerTest {
    private val server = StubServer(18302).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication
    private val traceId = TraceIdFactory.create()

    @After
    fun tearDown() {
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /** Enqueues the worker intent as the ticket screen does (the bundle registry) and waits for the work. */
    private fun runWork(intent: Intent): WorkInfo {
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
        return info!!
    }

    @Test
    fun carnetTripUpdatesTheStoredTicket() {
        val before = server.buyTicket(app, traceId, """{"productTemplateId":4,"nrOfZones":2}""") // a 10-trip carnet
        val extras = Bundle()
        extras.putBundle("CTSD", TicketBundleRequest(traceId, before).toBundle())
        val info = runWork(ServiceHelper.workerIntent(app, TicketCommand.TICKET_BUNDLE, traceId, extras))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        val reply = DataRegistry.find(UUID.fromString(info.outputData.getString("r"))) as ServiceMessage
        assertEquals(0, reply.message.what)
        assertEquals(before.raw.remainingConsumptions - 1, (storedTickets(app).single() as TicketWrapper).raw.remainingConsumptions)
    }

    // Cancel (POST v2/ticket/{ref}/cancel): the ticket is fetched again and stored as cancelled
    // (left out of the purchases list unless cancelled ones are asked for).
    @Test
    fun cancelStoresTheCancelledTicket() {
        val before = server.buyTicket(app, traceId, """{"productTemplateId":1,"nrOfZones":1}""")
        val request = Bundle()
        request.putString("t", traceId.value)
        request.putBundle(TicketWrapper.KEY, before.toBundle())
        val extras = Bundle()
        extras.putBundle("CTR", request)
        val info = runWork(ServiceHelper.workerIntent(app, TicketCommand.CANCEL, traceId, extras))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertTrue(storedTickets(app).isEmpty())
        assertTrue((storedTickets(app, includeCancelled = true).single() as TicketWrapper).isCancelledByTime)
    }

    // Change start (POST v2/ticket/{ref}/change), as the ticket screen asks after the date picker.
    @Test
    fun changeStartStoresTheNewStart() {
        val tomorrow = System.currentTimeMillis() / 1000 + 86_400
        val before = server.buyTicket(app, traceId, """{"productTemplateId":2,"nrOfZones":1,"startDate":"${tomorrow * 1000}"}""")
        val newStart = tomorrow + 3_600
        val info = runWork(ServiceHelper.changeStartIntent(app, ChangeTicketStartRequest(traceId, before, newStart * 1000)))

        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(newStart, (storedTickets(app).single() as TicketWrapper).raw.validStart)
    }

    // A change the server refuses (the ticket has started) comes back as the EXCEPTION reply, and the
    // ticket screen reads the server's error from it.
    @Test
    fun refusedChangeRepliesWithTheServerError() {
        val started = server.buyTicket(app, traceId, """{"productTemplateId":2,"nrOfZones":1}""")
        val tomorrow = System.currentTimeMillis() + 86_400_000
        val info = runWork(ServiceHelper.changeStartIntent(app, ChangeTicketStartRequest(traceId, started, tomorrow)))

        val reply = DataRegistry.find(UUID.fromString(info.outputData.getString("r"))) as ServiceMessage
        assertEquals(2, reply.message.what)
        val error = UpdateTicketMessage.exceptionFrom(reply.message)
        assertTrue("$error", error is AppException && "$error".contains("TICKET_ALREADY_STARTED"))
    }
}
