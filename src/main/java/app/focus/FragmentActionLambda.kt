/*
 * Runs one of several actions for the SMS verification fragment as a () -> Any, picked by index.
 * Indexes 0 and 3 read the activity intent and return either the parcelable DataAndConsents or the
 * IntentKey named by a string extra. Every other index calls runAction for its side effects, so
 * invoke returns Unit. runAction either clears the phoneAlreadyRegistered flag or sends a new
 * validation code to the bundled phone number.
 */
package app.focus

import app.callbacks.IntentKey
import consent.DataAndConsents
import app.payment2.TicketService
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FragmentEventCallback
import app.payment2.sendValidationCode
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

class FragmentActionLambda(
    private val fragment: RegistrationEnterSmsVerificationCodeFragment,
    private val index: Int
) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            // Throws IllegalStateException when there is no activity, no intent, or no such extra.
            0 -> fragment.activity?.intent?.getParcelableExtra<DataAndConsents>(DataAndConsents.EXTRA_KEY) ?: throw IllegalStateException()
            3 -> IntentKey.valueOf(
                fragment.activity?.intent?.getStringExtra(IntentKey.extraName())
                    ?: throw IllegalStateException()
            )
            else -> runAction()
        }
    }

    fun runAction() {
        when (index) {
            1 -> {
                fragment.phoneAlreadyRegistered.value = false
                fragment.doNavigateBackToSourceActivity()
            }
            // Index 2 only clears the flag, which hides the confirm dialog without navigating.
            2 -> fragment.phoneAlreadyRegistered.value = false
            else -> {
                // A missing phone number aborts with an AppException carrying the fragment trace
                // id, before anything is sent.
                val authentication = fragment.dataAndConsentsFromBundle.phoneNumber
                    ?: throw AppException(
                        traceId = fragment.fragmentTraceId
                    )


                // Nothing is sent when the fragment has no context. The callback gets the
                // sending_validation_code string as its loading text.
                fragment.context?.apply {
                    TicketService.sendValidationCode(
                        authentication,
                        fragment.dataStoreManager,
                        fragment.fragmentTraceId,
                        FragmentEventCallback(
                            context = this,
                            fragment = fragment,
                            dialogController = fragment.dialogController,
                            offlineSnackbarController = fragment.offlineSnackbarController,
                            loadingText = this.getString(R.string.sending_validation_code)
                        )
                    )
                }
            }
        }
    }
}
