/*
 * Adds the SMS-step calls to TicketService. The resend and the restore both pass their arguments
 * unchanged to requestValidationCode, so they differ only by name. The code check runs a
 * suspendBody under launchWithStore. It awaits a reply to a fresh request id on the listed topics,
 * then turns that reply into EmptyResponse or an exception.
 */
package app.payment2

import analytics.AnalyticsLogger
import android.content.Context
import app.focus.VerificationActionLambda
import app.loading.BackupInfo
import app.phone.PhoneNumber
import app.request.PaymentTopic
import app.upgrade.AppStatusHolder
import consent.DataAndConsents
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId
import registration.requestValidationCode
import result.EmptyResponse
import ticket.TraceIdFactory

/**
 * Sends the SMS [code] with the number and consents it confirms (VerificationActionLambda kind 1: PUT
 * v2/profile) and waits for the SETTINGS or ERROR topic message, as SendConsentContinuation does;
 * [callback] gets an EmptyResponse when the profile has the number. A wrong or expired code comes
 * back from the request itself as a ServerException.
 */
fun TicketService.Companion.verifySmsCode(
    code: String,
    dataAndConsents: DataAndConsents,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo
): Job = launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
    val info = TraceIdFactory.awaitMessage(
        dataStoreManager, context, TraceIdFactory.newRequestId(), traceId,
        listOf(PaymentTopic.SETTINGS, PaymentTopic.ERROR),
        VerificationActionLambda(dataAndConsents, code, dataStoreManager, context, traceId, 1)
    )
    // The reply's target is one of the two listed topics, and only ERROR is treated as failure, so
    // any SETTINGS reply counts as success.
    if (info.target == PaymentTopic.ERROR) {
        // AnalyticsLogger.parse turns the ERROR payload into a message using the context, and
        // throwing here ends the body before EmptyResponse is returned.
        throw MessageException(AnalyticsLogger.parse(context, info.payload), null, traceId, 6)
    }
    // EmptyResponse carries no data: the callback learns only that the code check went through.
    EmptyResponse
})

/** Sends a new SMS code to [phoneNumber] (the SMS step's resend): the same request as the number entry's. */
fun TicketService.Companion.sendValidationCode(
    phoneNumber: PhoneNumber,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo
): Job = requestValidationCode(phoneNumber, dataStoreManager, traceId, callback)

/** Restore by phone number, first step: the SMS code to [phoneNumber] (the code then restores, from the SMS step). */
fun TicketService.Companion.restoreFromPhoneNumber(
    phoneNumber: PhoneNumber,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo
): Job = requestValidationCode(phoneNumber, dataStoreManager, traceId, callback)
