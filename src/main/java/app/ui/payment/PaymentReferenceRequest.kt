package app.ui.payment

import android.content.Context
import app.remote.DeleteRequest as TextRequest
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * PaymentContentLambda's request kind 6 (that class is R8-merged with the listed Compose payment
 * form pieces), moved here verbatim: removes a saved payment reference (DELETE
 * v2/paymentReference/{id}, the path is the payload). The answer comes back as a topic message;
 * this only sends the request.
 */
class PaymentReferenceRequest(val primary: Any?, val secondary: Any?, val payload: Any?, val kind: Int) : (TraceId, TraceId) -> Unit {
  override fun invoke(p1: TraceId, p2: TraceId) = trackPaymentEvent(p1, p2)

  fun trackPaymentEvent(spanId: TraceId, traceId: TraceId) {
    when (kind) {
      else -> {
        // For kind 6, payload is the text sent, so it must be a String.
        TraceIdFactory.dispatch(
          TextRequest(primary as AppStatusHolder, secondary as Context, payload as String, spanId, traceId)
        )
      }
    }
  }
}
