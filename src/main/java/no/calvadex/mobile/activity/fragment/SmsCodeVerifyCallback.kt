package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.ParcelableFragmentRequest
import java.util.Locale
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * SharedFragmentResultHandler variant 2 (SMS code verification), moved out of that listed hub
 * (whoever brings the hub in deletes this class and its variant-2 constructor's callers point at
 * it): the expected SMS errors go to [onError] so the screen shows them itself; success logs the
 * registration and returns to the source activity. Parameter names are the ones SmsCodeVerifyLambda
 * passes.
 */
class SmsCodeVerifyCallback(
    private val context: Context,
    private val fragment: RegistrationEnterSmsVerificationCodeFragment,
    private val onError: (Any?) -> Unit,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    loadingText: String,
) : ParcelableFragmentRequest(context, fragment, dialogController, offlineSnackbarController, 0, null, loadingText, null, 160) {

    /** launchWithStore hands server errors here; they take onError's path (as ChangePasswordCallback). */
    override fun onServerError(e: ServerException) = onError(e)

    override fun onError(e: AppException) {
        // Only these three SMS message codes go to the callback, so the fragment can show them
        // itself. Other codes and non-server errors use the default handling.
        if (e is ServerException) {
            val messageCode2 = e.messageCode.code
            if (messageCode2 == "SMS_CODE_EXPIRED" || messageCode2 == "SMS_CODE_INVALID" || messageCode2 == "PHONE_NUMBER_ALREADY_EXIST") {
                onError.invoke(e)
                return
            }
        }
        super.onError(e)
    }

    override fun onSuccess(data: Any?) {
        val fragmentTraceId = fragment.fragmentTraceId
        val registrationSource = fragment.registrationSource
        val phoneNumber = fragment.dataAndConsentsFromBundle.phoneNumber
        val linkedHashMap = LinkedHashMap<String, String>()
        // country is added only when both the phone number and its country code exist.
        // source is always added.
        phoneNumber?.countryCode?.let { linkedHashMap["country"] = it }
        // The ENGLISH locale keeps the lowercased enum name the same whatever the device
        // language is.
        linkedHashMap["source"] = registrationSource.name.lowercase(Locale.ENGLISH)
        // The event is sent before navigation leaves the fragment.
        AnalyticsLogger.logEvent(context, fragmentTraceId, "reg_phone", linkedHashMap)
        fragment.doNavigateBackToSourceActivity()
    }
}
