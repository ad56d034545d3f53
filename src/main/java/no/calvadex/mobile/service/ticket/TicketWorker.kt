/*
 * Runs one ticket command as a WorkManager job. When the device is online it resolves the command
 * name and loads the BundleWithId named by input "d" from DataRegistry. A when over TicketCommand
 * then builds the matching request and a task for it, which Logger2.newServiceMessage wraps with a
 * screen and its actions. The message is registered in DataRegistry, and only its id is returned
 * in output "r", along with the correlation id in "t". A missing command or bundle returns failure
 * Data with "t" and an "e" text, while a missing nested bundle throws an exception.
 */
package no.calvadex.mobile.service.ticket

import app.ticket3.TicketActionFunction
import android.content.Context
import android.os.SystemClock
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.dialog.DeferredAction
import app.service.Logger2
import app.model.TicketWrapper
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment
import no.calvadex.mobile.activity.fragment.ViewTicketFragment
import no.calvadex.mobile.restful.TraceId
import app.cart.BundleWithId
import app.transit.DataRegistry
import request.ChangeTicketStartRequest
import request.TicketBundleRequest
import request.TicketRequest
import request.UpdateTicketRequest
import ticket.TraceIdFactory
import app.upgrade.AppStatusHolder
import app.widget.TicketActionSet
import app.widget.TicketCommand
import app.widget.TicketScreen
import java.util.UUID
import orders.PurchaseOrder

/**
 * Utfører oppdrag i bakgrunnen.
 */

@HiltWorker
class TicketWorker @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted params: WorkerParameters,
  val dataStoreManager: AppStatusHolder
) : CoroutineWorker(context, params) {

  /**
   * Utfører arbeidet. Returnerer Result.retry() hvis enheten er offline.
   */
  override suspend fun doWork(): Result {
    val started = SystemClock.elapsedRealtime()
    val traceString = inputData.getString("t")
    // Input "t" carries the correlation id used for all logs and output. Without it, a fresh one
    // comes from TraceIdFactory.
    val correlationId = if (traceString != null) TraceId(traceString) else TraceIdFactory.create()

    val context = applicationContext

    if (!isOnline(context)) {
      Logger2.log("TicketWorker", "Device is offline. Reschedule worker.", correlationId = correlationId)
      // Retry leaves the job queued for WorkManager to run again rather than failing it.
      return Result.retry()
    }

    // The confirm-purchase screen enqueues its purchase with "d" alone (no command).
    val commandKey = inputData.getString(TicketCommand.KEY) ?: inputData.getString("d")?.let { TicketCommand.PURCHASE.name }
    // This is null only when neither the command key nor "d" is present, and this failure is
    // returned without a log entry.
    if (commandKey == null) {
      val errorText = "received null command"
      return Result.failure(workDataOf(
        "t" to correlationId.value,
        "e" to errorText))
    }

    // valueOf needs the exact constant name: for example, "CANCEL" gives TicketCommand.CANCEL, and
    // any other string throws IllegalArgumentException.
    val ticketCommand = TicketCommand.valueOf(commandKey)
    Logger2.log("TicketWorker", "Starting TicketWorker for $ticketCommand", correlationId = correlationId)

    val dataKey = inputData.getString("d")

    // Finner oppdragspakken for dataKey i DataRegistry
    val inputBundle =
      (DataRegistry.find(UUID.fromString(dataKey)) as? BundleWithId)?.bundle
        ?: let {
          // Reached when no entry has that id or the entry is not a BundleWithId, since the safe
          // cast then yields null.
          val errorText =
            "Unable to find bundle for dataKey $dataKey in ${DataRegistry.entries}"
          Logger2.error("TicketWorker", errorText, correlationId = correlationId)
          return Result.failure(workDataOf(
            "t" to correlationId.value,
            "e" to errorText))
        }

    val serviceMessage =
      when (ticketCommand) {
        TicketCommand.PURCHASE -> {
          // Purchase reads the whole input bundle rather than a nested one. PurchaseTask also gets
          // the worker input's PurchaseOrder.EXTRA_KEY string, which may be null.
          val purchaseRequest = PurchaseOrder.fromBundle(inputBundle)
          val detailsClassName = ConfirmPurchaseFragment::class.java.name
          Logger2.newServiceMessage(
            context,
            detailsClassName,
            purchaseRequest.traceId,
            TicketScreen.PURCHASE_CONFIRM,
            TicketActionSet.PURCHASE_ACTIONS,
            PurchaseTask(dataStoreManager, context, purchaseRequest,
              inputData.getString(PurchaseOrder.EXTRA_KEY), detailsClassName))
        }
        TicketCommand.UPDATE_TICKET -> {
          // Only this branch throws IllegalStateException for a missing nested bundle; the others
          // throw IllegalArgumentException.
          val bundle = inputBundle.getBundle(
            UpdateTicketRequest.KEY) ?: throw IllegalStateException()
          val request = UpdateTicketRequest(bundle)
          val detailsClassName = ViewTicketFragment::class.java.name
          Logger2.newServiceMessage(
            context,
            detailsClassName,
            request.traceId,
            TicketScreen.VIEW_TICKET,
            DeferredAction(request),
            TicketActionFunction(
              dataStoreManager, context, request,
              detailsClassName))
        }
        TicketCommand.CHANGE_START -> {
          // CHANGE_START and TICKET_BUNDLE both read the nested bundle under "CTSD", but this
          // branch hands it whole to ChangeTicketStartRequest.
          val bundle = inputBundle.getBundle(
            "CTSD") ?: throw IllegalArgumentException()
          val request = ChangeTicketStartRequest(bundle)
          val detailsClassName = ViewTicketFragment::class.java.name
          Logger2.newServiceMessage(
            context,
            detailsClassName,
            request.traceId,
            TicketScreen.TICKET_DETAILS,
            DeferredAction(request),
            TicketActionFunction(dataStoreManager, context, request,
              detailsClassName))
        }
        TicketCommand.CANCEL -> {
          val bundle = inputBundle.getBundle(
            "CTR") ?: throw IllegalArgumentException()
          // The service message is created with the cancel request's trace id, not with the
          // correlation id.
          val oid = bundle.getString("t")
          val traceId = if (oid != null) TraceId(oid) else throw IllegalStateException("CancelTicketRequest uten traceId")

          val orderBundle = bundle.getBundle(TicketWrapper.KEY)
            ?: throw IllegalArgumentException()
          val order = TicketWrapper(orderBundle)
          val ticketRequest = TicketRequest(traceId, order)

          val detailsClassName = ViewTicketFragment::class.java.name
          Logger2.newServiceMessage(
            context,
            detailsClassName,
            traceId,
            TicketScreen.CANCEL,
            TicketActionSet.CANCEL_ACTIONS,
            TicketActionFunction(dataStoreManager, context, ticketRequest,
              detailsClassName))
        }
        // Unlike CHANGE_START, this branch unpacks the trace id from "t" and the ticket from
        // TicketWrapper.KEY itself to build a TicketBundleRequest.
        TicketCommand.TICKET_BUNDLE -> {
          val bundle = inputBundle.getBundle(
            "CTSD") ?: throw IllegalArgumentException()
          val oid = bundle.getString("t")
          val traceId = if (oid != null) TraceId(oid) else throw IllegalStateException("ChangeTicketStartRequest uten traceId")

          val orderBundle = bundle.getBundle(TicketWrapper.KEY)
            ?: throw IllegalArgumentException()
          val order = TicketWrapper(orderBundle)
          val request = TicketBundleRequest(traceId, order)

          val detailsClassName = ViewTicketFragment::class.java.name
          Logger2.newServiceMessage(
            context,
            detailsClassName,
            traceId,
            TicketScreen.TICKET_BUNDLE,
            DeferredAction(request),
            TicketActionFunction(dataStoreManager, context, request,
              detailsClassName))
        }
        else -> TODO()
      }

    // Registering before the output is built means the id placed in "r" already names a stored
    // message.
    DataRegistry.register(serviceMessage)

    // Here "t" holds the correlation id, whereas RestoreWorker puts the message's own trace id
    // there.
    val outputData = workDataOf(
      "t" to correlationId.value,
      "r" to serviceMessage.id.toString())

    // The logged store size is read after the register call, so it includes this message.
    Logger2.log(
      "TicketWorker",
      "TicketWorker finished in ${SystemClock.elapsedRealtime() - started} ms, result is" +
          " ${serviceMessage.message.what}, target is ${serviceMessage.targetClassName}, store size" +
          " ${DataRegistry.entries.size}",
      correlationId = correlationId)
    return Result.success(outputData)
  }
}
