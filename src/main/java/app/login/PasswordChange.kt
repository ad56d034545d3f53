/*
 * Sends the current password to the server with a PUT to v2/instance/password, then turns
 * biometrics on. The login flags are resolved first, the password and an optional biometric hash
 * go into one JSON body, and the response passes through ResponseParser.CONSUMER_TWO. Only after
 * that does BiometricUtils get enabled. The PasswordChange class wraps the same call as a suspend
 * body.
 */
package app.login

import android.content.Context
import coroutine.suspendBody
import app.payment2.FavoriteActions
import app.remote.PutRequest
import app.remote.ResponseParser
import app.ticket2.Authentication
import app.upgrade.AppStatusHolder
import instance.BiometricUtils
import app.ticket2.TokenLoginFlags as BioAuthToken
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import ticket.TraceIdFactory
import kotlin.coroutines.Continuation

suspend fun passwordChange(context: Context, credentials: Authentication, dataStoreManager: AppStatusHolder, traceId: TraceId) {
    // Login flags are resolved first; only a BioAuthToken adds its token to the request.
    credentials.loginFlags = FavoriteActions.resolveAuthentication(context, credentials.loginFlags)
    val payload = JSONObject()
    payload.put("currentPassword", credentials.password)
    // org.json drops a key that is put with a null value, so for any other flags the body has no
    // biometricHashData field at all.
    payload.put("biometricHashData", (credentials.loginFlags as? BioAuthToken)?.token)
    TraceIdFactory.executeAndParse(PutRequest(dataStoreManager, context, "v2/instance/password", payload, null, traceId, 80), ResponseParser.CONSUMER_TWO)
    // Reached only if the request and its parsing did not throw, so a failed request leaves
    // biometrics unchanged.
    BiometricUtils.setEnabled(context, true)
}

/** [passwordChange] as the body that DateTimeFormatUtils.launchWithDataStore runs (the settings' biometric switch). */
class PasswordChange(credentials: Authentication, dataStoreManager: AppStatusHolder, traceId: TraceId, continuation: Continuation<*>?) :
    Function2<Any?, Any?, Any?> by suspendBody({ context -> passwordChange(context, credentials, dataStoreManager, traceId) })
