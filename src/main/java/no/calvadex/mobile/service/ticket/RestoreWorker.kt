/*
 * Runs one restore request as a WorkManager job. When the device is online it takes the id in
 * input "d", loads the matching BundleWithId from DataRegistry, rebuilds a RestoreRequest from its
 * nested bundle and wraps it with a WorkerCallback in a service message from
 * Logger2.newServiceMessage. buildOutputData stores the message in DataRegistry and returns only
 * its id in output "r", with a trace id in "t". Failures return "t" and an "e" text instead.
 */
package no.calvadex.mobile.service.ticket

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.dialog.DeferredAction
import app.fragment.controller.RestoreController
import app.service.Logger2
import app.service.ServiceMessage
import no.calvadex.mobile.restful.TraceId
import app.purchase.ProgressCallback
import app.cart.BundleWithId
import app.transit.DataRegistry
import request.RestoreRequest
import request.RestoreType
import ticket.TraceIdFactory
import app.upgrade.AppStatusHolder
import app.widget.TicketScreen
import work.WorkerCallback
import java.util.UUID

/**
 * Utfører en RestoreRequest i bakgrunnen.
 */

class RestoreWorker constructor(
  context: Context,
  params: WorkerParameters,
  val dataStoreManager: AppStatusHolder
) : CoroutineWorker(context, params) {

  companion object {

    /**
     * Registers the message before building the Data, so the id written to "r" already names a
     * stored entry. Data holds only small primitive values, so the message itself stays in the
     * registry.
     */
    fun buildOutputData(resultMessage: ServiceMessage): Data {
      DataRegistry.register(resultMessage)
      return workDataOf(
        "t" to resultMessage.traceId.value,
        "r" to resultMessage.id.toString())
    }
  }

  /**
   * Utfører arbeidet. Returnerer Result.retry() hvis enheten er offline.
   */
  override suspend fun doWork(): Result {
    val started = SystemClock.elapsedRealtime()
    val traceString = inputData.getString("t")
    // Input "t" becomes the correlation id for logging and failure output. Without it, a fresh one
    // comes from TraceIdFactory.
    val correlationId = traceString?.let { TraceId(it) } ?: TraceIdFactory.create()

    Logger2.log("RestoreWorker", "Starting RestoreWorker received ${inputData.getString("t")}", correlationId = correlationId)

    val context = applicationContext

    if (!isOnline(context)) {
      Logger2.log("RestoreWorker", "Device is offline. Reschedule RestoreWorker.", correlationId = correlationId)
      // Returning retry lets WorkManager run the job again later instead of failing it.
      return Result.retry()
    }

    val dataKey = inputData.getString("d")

    // Finner oppdragspakken for dataKey i DataRegistry
    val inputBundle =
      (DataRegistry.find(UUID.fromString(dataKey)) as? BundleWithId)?.bundle
        ?: let {
          // A missing entry and an entry that is not a BundleWithId both end here, because the
          // safe cast yields null.
          val errorText =
            "Unable to find restore bundle for dataKey $dataKey in ${DataRegistry.entries}"
          Logger2.error("RestoreWorker", errorText, correlationId = correlationId)
          return Result.failure(workDataOf(
            "t" to correlationId.value,
            "e" to errorText))
        }

    // A missing nested bundle throws instead of returning failure Data with "e".
    val bundle = inputBundle.getBundle(RestoreRequest.KEY) ?: throw IllegalStateException()
    val oid = bundle.getString("t")
    val restoreRequest = let {
      // The request's trace id comes from the nested bundle's own "t", not from the worker input.
      if (oid == null) throw IllegalStateException("RestoreRequest uten traceId")
      val traceId = TraceId(oid)
      val type = bundle.getParcelable<RestoreType>(RestoreType.KEY) ?: throw IllegalStateException()
      RestoreRequest(traceId, type)
    }

    val detailsClassName = RestoreController::class.java.name
    val resultMessage = Logger2.newServiceMessage(
      context,
      detailsClassName,
      restoreRequest.traceId,
      TicketScreen.RESTORE,
      DeferredAction(restoreRequest),
      WorkerCallback(
        dataStoreManager,
        context,
        restoreRequest,
        detailsClassName,
        this,
        ProgressCallback(8, correlationId, this)))

    // The registry gains the message here, so the store size logged below already counts it.
    val outputData = buildOutputData(resultMessage)
    val messageId = resultMessage.id.toString()
    // Reads back "r", which equals messageId because buildOutputData writes
    // resultMessage.id.toString().
    val targetDataKey = outputData.getString("r")
    val storeKeys = DataRegistry.entries.keys
    Logger2.log(
      "RestoreWorker",
      "RestoreWorker sending final progressUpdate with resultMessage.id: $messageId, OUTPUT_DATA: $targetDataKey, DataWithIdHolder keys: $storeKeys",
      correlationId = restoreRequest.traceId)

    Logger2.log(
      "RestoreWorker",
      "RestoreWorker finished in ${SystemClock.elapsedRealtime() - started} ms, store size ${storeKeys.size}",
      correlationId = correlationId)

    return Result.success(outputData)
  }
}
