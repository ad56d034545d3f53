package app.focus

import android.content.Context
import app.phone.PhoneNumber
import app.remote.PostRequest
import app.ticket2.Authentication
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import ticket.TraceIdFactory as Resolvers

/**
 * VerificationActionLambda's kinds 2 and 3 (the restore's requests), moved here verbatim so the
 * restore worker compiles while VerificationActionLambda stays listed (its kind 1, the profile
 * PUT, needs the listed consent models): kind 2 restores by app id and password (POST
 * v2/reconstruct), kind 3 by phone number and SMS code (POST v2/reconstruct/phone). The answer
 * comes back as a topic message; this only sends the request.
 */
class RestoreVerificationSender(
    private val session: Any?,
    private val context: Any?,
    private val userData: Any?,
    private val phone: Any?,
    private val dataStore: Any?,
    private val kind: Int
) : (TraceId, TraceId) -> Unit {

    override operator fun invoke(spanId: TraceId, parentId: TraceId) {
        sendRequest(spanId, parentId)
    }

    fun sendRequest(spanId: TraceId, parentId: TraceId) {
        when (kind) {
            2 -> {
                val authentication = session as AppStatusHolder
                val context1 = context as Context
                val json = JSONObject()
                json.put("instanceName", phone as String?)
                // A dataStore that is not an Authentication throws ClassCastException before
                // anything is enqueued.
                json.put("password", (dataStore as Authentication).password)

                // The parent trace comes from userData in kinds 2 and others, unlike kind 1.
                Resolvers.dispatch(
                    PostRequest(
                        authentication, context1,
                        "v2/reconstruct", json, spanId, userData as TraceId?, 0
                    )
                )
            }
            else -> {
                val authentication = session as AppStatusHolder
                val context1 = context as Context
                val json = JSONObject()
                // A null or non-PhoneNumber value in phone throws here.
                json.put("phoneNumber", (phone as PhoneNumber).fullNumber())
                json.put("verificationCode", dataStore as String?)

                Resolvers.dispatch(
                    PostRequest(
                        authentication, context1,
                        "v2/reconstruct/phone", json, spanId, userData as TraceId?, 0
                    )
                )
            }
        }
    }
}
