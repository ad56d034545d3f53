package app.focus

import android.content.Context
import app.remote.PutRequest
import app.upgrade.AppStatusHolder
import consent.DataAndConsents
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ticket.TraceIdFactory as Resolvers

/**
 * VerificationActionLambda's kind 1, moved here (its kinds 2 and 3 are RestoreVerificationSender;
 * the listed class would stand twice): the SMS code with the number and consents it confirms (PUT
 * v2/profile); the answer comes back as a SETTINGS topic message. The session slot holds the
 * DataAndConsents (the hub named it BackupInfo).
 */
class ProfileVerificationSender(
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
                val authentication = session as DataAndConsents
                val otp = context as String?
                val verificationCodeJsonObject = JSONObject()
                try {
                    // A null code is replaced by the placeholder string so the field is always
                    // present.
                    verificationCodeJsonObject.put("verificationCode", otp ?: "dummy")
                    verificationCodeJsonObject.put("PhoneNumber", authentication.phoneNumber?.fullNumber())
                    val consentJsonArray = JSONArray()
                    // Each consent becomes an object with its reference and approval flag; an
                    // empty consents list yields an empty array.
                    for (consent in authentication.consents) {
                        val consentJsonObject = JSONObject()
                        consentJsonObject.put("legalBasisRef", consent.legalBasisRef)
                        consentJsonObject.put("userApproved", consent.userApproved)
                        consentJsonArray.put(consentJsonObject)
                    }
                    verificationCodeJsonObject.put("consents", consentJsonArray)
                } catch (e: JSONException) {
                    // JSON failures are rethrown with a newly generated trace id instead of the
                    // passed span.
                    throw MessageCodeException("APP_JSON_EXCEPTION", e, Resolvers.newTraceId())
                }
                // Here userData, phone and dataStore fill the holder, context and parent trace id
                // slots respectively.
                Resolvers.dispatch(
                    PutRequest(
                        userData as AppStatusHolder?,
                        phone as Context?,
                        "v2/profile",
                        verificationCodeJsonObject,
                        spanId,
                        dataStore as TraceId?,
                        0
                    )
                )
    }
}
