/*
 * Builds and dispatches one of three profile requests, chosen by kind, when called with two trace
 * ids. The six constructor values are untyped, and their meaning changes with kind. sendRequest
 * casts them to match, so a caller passing the wrong types gets a ClassCastException. Kind 1 sends
 * a PutRequest with code, phone number and consents to v2/profile. Kind 2 posts an instance name
 * and password to v2/reconstruct. Any other kind posts a phone number and verification code to
 * v2/reconstruct/phone.
 */
package app.focus

import android.content.Context
import consent.DataAndConsents
import app.phone.PhoneNumber
import app.remote.PostRequest
import app.remote.PutRequest
import ticket.TraceIdFactory as Resolvers
import app.ticket2.Authentication
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VerificationActionLambda(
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
            1 -> {
                // For kind 1, session is the DataAndConsents and context the OTP. userData is the
                // app status holder, phone the Context, and dataStore a TraceId.
                val authentication = session as DataAndConsents
                val otp = context as String?
                val verificationCodeJsonObject = JSONObject()
                try {
                    // A null OTP is sent as "dummy". A null phone number leaves PhoneNumber out,
                    // because org.json's put with null removes the key.
                    verificationCodeJsonObject.put("verificationCode", otp ?: "dummy")
                    verificationCodeJsonObject.put("PhoneNumber", authentication.phoneNumber?.fullNumber())
                    val consentJsonArray = JSONArray()
                    // Each consent becomes an object with legalBasisRef and userApproved. No
                    // consents gives an empty array.
                    for (consent in authentication.consents) {
                        val consentJsonObject = JSONObject()
                        consentJsonObject.put("legalBasisRef", consent.legalBasisRef)
                        consentJsonObject.put("userApproved", consent.userApproved)
                        consentJsonArray.put(consentJsonObject)
                    }
                    verificationCodeJsonObject.put("consents", consentJsonArray)
                } catch (e: JSONException) {
                    // Rethrown as MessageCodeException with code APP_JSON_EXCEPTION and a fresh
                    // trace id.
                    throw MessageCodeException("APP_JSON_EXCEPTION", e, Resolvers.newTraceId())
                }
                Resolvers.dispatch(
                    PutRequest(
                        userData as AppStatusHolder?,
                        phone as Context?,
                        "v2/profile",
                        verificationCodeJsonObject,
                        spanId,
                        dataStore as TraceId?, 0
                    )
                )
            }
            2 -> {
                // For kind 2, phone holds the instance name, dataStore an Authentication whose
                // password is sent, and userData the TraceId.
                val authentication = session as AppStatusHolder
                val context1 = context as Context
                val json = JSONObject()
                json.put("instanceName", phone as String?)
                json.put("password", (dataStore as Authentication).password)

                Resolvers.dispatch(
                    PostRequest(
                        authentication, context1,
                        "v2/reconstruct", json, spanId, userData as TraceId?, 0
                    )
                )
            }
            else -> {
                // For other kinds, phone must be a PhoneNumber and dataStore the code. A null code
                // drops verificationCode from the body.
                val authentication = session as AppStatusHolder
                val context1 = context as Context
                val json = JSONObject()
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
