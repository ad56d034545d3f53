/*
 * Runs a deferred action for the phone-number entry screen, and the action it runs is chosen by an
 * integer id fixed at construction. For id 0 it reads the fragment's context and the entered phone
 * number. When both are present, it asks for a validation code and hands over a callback built
 * from the fragment's dialog controller, offline-snackbar controller and a loading text. Any other
 * id throws.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.RegistrationCallback
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import registration.requestValidationCode

class PhoneNumberAction(
    val fragment: RegistrationEnterPhoneNumberFragment,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val context = fragment.context
                val phoneNumber = fragment.phoneNumberViewModel.dataAndConsents.phoneNumber
                // A detached fragment has a null context and an empty form has a null number; in
                // either case no request is made and Unit is still returned.
                if (context != null && phoneNumber != null) {
                    val dataStoreManager = fragment.dataStoreManager
                    val traceId = fragment.fragmentTraceId
                    val dialogController = fragment.dialogController
                    val offlineSnackbarController = fragment.offlineSnackbarController
                    // The loading text is read from resources through the context just checked, so
                    // it is only built when a request will really be sent.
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
                return Unit
            }
            // SET ASIDE #1
            else -> throw UnsupportedOperationException("PhoneNumberAction id $id is set aside")
        }
    }
}
