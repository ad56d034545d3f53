package app.callbacks

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RegistrationCallback
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import registration.requestValidationCode

/**
 * PhoneNumberAction's id 0 (moved here from that listed merged class; see left-out.md): the number
 * entry's continue sends a validation code for the entered number. The number is the one
 * isValidForSms stored in the view model's dataAndConsents (PhoneNumberAction read it from another
 * version's currentState()).
 */
class RequestSmsCodeAction(
    val fragment: RegistrationEnterPhoneNumberFragment
) : () -> Unit {
    override fun invoke() {
                val context = fragment.context
                val phoneNumber = fragment.phoneNumberViewModel.dataAndConsents.phoneNumber
                // If the fragment has no context or no number has been entered, nothing is sent,
                // yet Unit is still returned.
                if (context != null && phoneNumber != null) {
                    val dataStoreManager = fragment.dataStoreManager
                    val traceId = fragment.fragmentTraceId
                    val dialogController = fragment.dialogController
                    val offlineSnackbarController = fragment.offlineSnackbarController
                    // The loading text is resolved here, while the context is known to be
                    // non-null.
                    val loadingText = context.getString(R.string.sending_validation_code)
                    requestValidationCode(
                        phoneNumber,
                        dataStoreManager,
                        traceId,
                        RegistrationCallback(
                            context,
                            fragment,
                            dialogController,
                            offlineSnackbarController,
                            loadingText
                        )
                    )
                }
    }
}
