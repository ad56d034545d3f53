package registration

import app.loading.BackupInfo
import app.login.RequestVerificationCodeContinuation
import app.phone.PhoneNumber
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * Asks the backend to send an SMS code to [phoneNumber] (RequestVerificationCodeContinuation: POST
 * v2/profile/verificationCode); [callback] gets Unit once the request is taken.
 */
fun requestValidationCode(phoneNumber: PhoneNumber, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    launchWithStore(dataStoreManager, traceId, callback, RequestVerificationCodeContinuation(dataStoreManager, traceId, phoneNumber, null))
