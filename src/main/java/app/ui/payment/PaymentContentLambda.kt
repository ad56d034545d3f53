/*
 * Turns a call with two trace ids into one dispatched payment request, with kind choosing the
 * endpoint and how the captured payload is read. Kind 4 posts to the migrate endpoint, 5 reports a
 * finished payment reference, 6 sends a delete request to the path held in payload, and any other
 * kind registers a payment method. Every branch casts primary to AppStatusHolder and secondary to
 * Context before handing the request to TraceIdFactory.dispatch.
 */
package app.ui.payment

// SET ASIDE #1
import android.content.Context
import app.remote.PostRequest
import ticket.TraceIdFactory
import app.remote.DeleteRequest as TextRequest
import app.ticket2.PaymentInfo
import app.ticket2.PaymentMethodData
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import app.upgrade.AppStatusHolder

/**
 * The casts inside each branch throw ClassCastException if the captured values do not match the
 * types that kind expects.
 */
class PaymentContentLambda(val primary: Any?, val secondary: Any?, val payload: Any?, val kind: Int) : Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      // SET ASIDE #2
      else -> trackPaymentEvent(p1 as TraceId, p2 as TraceId)
    }
  }

  // SET ASIDE #3

  fun trackPaymentEvent(spanId: TraceId, traceId: TraceId) {
    when (kind) {
      4 -> {
        TraceIdFactory.dispatch(
          PostRequest(
            primary as AppStatusHolder, secondary as Context,
            "v2/migrate/sapi",
            null, spanId, payload as TraceId, 0x48
          )
        )
      }
      5 -> {
        val ctx = secondary as Context
        val info = payload as PaymentInfo
        val data = JSONObject()
        data.put("paymentRef", info.paymentRef)
        val methodData = info.methodData
        data.put("methodOfPayment", methodData.method.type.name)
        val replacement = methodData.replacementRef
        // A payment without a replacement produces a body with only the paymentRef and
        // methodOfPayment keys.
        if (replacement != null) {
          data.put("replacePaymentRef", replacement.ref)
        }
        TraceIdFactory.dispatch(
          PostRequest(
            primary as AppStatusHolder, ctx,
            "v2/paymentReference/done",
            data, spanId, traceId, 0x40
          )
        )
      }
      6 -> {
        TraceIdFactory.dispatch(
          TextRequest(primary as AppStatusHolder, secondary as Context, payload as String, spanId, traceId)
        )
      }
      else -> {
        val ctx = secondary as Context
        val data = JSONObject()
        val methodData = payload as PaymentMethodData
        data.put("methodOfPayment", methodData.method.type.name)
        val credentials = methodData.credentials
        // newPassword is added only when both credentials and its newPassword are non-null;
        // otherwise the body holds just methodOfPayment.
        if (credentials != null) {
          val newPassword = credentials.newPassword
          if (newPassword != null) {
            data.put("newPassword", newPassword)
          }
        }
        // SET ASIDE #4
        TraceIdFactory.dispatch(
          PostRequest(
            primary as AppStatusHolder, ctx,
            "v2/paymentReference",
            data, spanId, traceId, 0x40
          )
        )
      }
    }
  }
}
