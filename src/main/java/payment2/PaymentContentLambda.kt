package payment2

import android.content.Context
import app.remote.PostRequest
import app.ticket2.PaymentInfo
import app.ticket2.PaymentMethodData
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import app.upgrade.AppStatusHolder
import ticket.TraceIdFactory

/**
 * app.ui.payment.PaymentContentLambda's request kinds 5 (POST v2/paymentReference/done: a card the
 * payment page took) and 7 (POST v2/paymentReference: a new reference for a method), moved here
 * verbatim (that class is R8-merged with the listed Compose payment form pieces); ReceivePaymentReference
 * and PaymentActionResponse use it under its own name from this package. The answers come back as
 * topic messages; this only sends the requests. Whoever brings the hub in deletes this file and
 * restores their `import app.ui.payment.PaymentContentLambda;` lines. This tree's PaymentInfo/PaymentMethodData
 * name the hub's methodData/replacementRef/credentials paymentData/extra/details (Authentication: its
 * password; it has no biometric verification hash, so none is sent).
 */
class PaymentContentLambda(val primary: Any?, val secondary: Any?, val payload: Any?, val kind: Int) : (TraceId, TraceId) -> Unit {
  override fun invoke(p1: TraceId, p2: TraceId) = trackPaymentEvent(p1, p2)

  fun trackPaymentEvent(spanId: TraceId, traceId: TraceId) {
    when (kind) {
      5 -> {
        val ctx = secondary as Context
        val info = payload as PaymentInfo
        val data = JSONObject()
        data.put("paymentRef", info.paymentRef)
        val methodData = info.paymentData
        // The method is sent by its enum constant name, so renaming a constant changes the value
        // sent to the server.
        data.put("methodOfPayment", methodData.method.type.name)
        val replacement = methodData.extra
        // replacePaymentRef is put only when a replacement exists; it is never sent as null.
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
      else -> {
        val ctx = secondary as Context
        val data = JSONObject()
        val methodData = payload as PaymentMethodData
        data.put("methodOfPayment", methodData.method.type.name)
        val credentials = methodData.details
        // newPassword is sent only when credentials and the password are both non-null.
        if (credentials != null) {
          val newPassword = credentials.password
          if (newPassword != null) {
            data.put("newPassword", newPassword)
          }
        }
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
