/*
 * Drives the SMS verification screen and the code check. Content observes four fragment fields as
 * Compose state and redraws SmsVerificationScreen with them. It wires SmsCodeCallback kinds 0, 1
 * and 2 for code edits, errors and submission, and adds a confirm dialog while
 * phoneAlreadyRegistered is true. invoke takes the code and an error callback. If the fragment has
 * a context, it restores from the code or verifies it, depending on the registration source.
 */
package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.callbacks.IntentKey
import app.payment2.TicketService
import no.fylkestrafikk.tromsbillett.R
import callback.Callback
import no.calvadex.mobile.activity.fragment.SharedFragmentResultHandler
import app.payment2.verifySmsCode
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment
import ui.compose.ConfirmDialog
import ui.compose.SmsVerificationScreen
import components.AppTheme

class SmsCodeVerifyLambda(
    private val fragment: RegistrationEnterSmsVerificationCodeFragment
) : (String, (Any?) -> Unit) -> Unit {

    @Composable
    fun Content() {
        val smsVerificationError = fragment.smsVerificationError.observeAsState()
        val phoneAlreadyRegistered = fragment.phoneAlreadyRegistered.observeAsState(false)
        // These defaults apply while a field holds no value yet: an empty code and false flags.
        // The error has no default, so it starts as null.
        val smsCode = fragment.smsCodeHolder.observeAsState("")
        val isProcessingContinueClicked = fragment.isProcessingContinueClicked.observeAsState(false)
        AppTheme {
            SmsVerificationScreen(
                fragment.dataAndConsentsFromBundle,
                isProcessingContinueClicked.value,
                smsCode.value,
                SmsCodeCallback(fragment, 0),
                smsVerificationError.value,
                SmsCodeCallback(fragment, 1),
                fragment.resendSmsCode,
                SmsCodeCallback(fragment, 2)
            )
            if (phoneAlreadyRegistered.value) {
                // This runs on every composition while the dialog is up, so the processing flag
                // stays false as long as the dialog shows.
                fragment.isProcessingContinueClicked.value = false
                // Confirm runs ErrorDialogLambda 20 with the current code state. Cancel uses
                // FragmentActionLambda 1, which clears the flag and navigates back. The last
                // action uses index 2, which only clears the flag.
                ConfirmDialog(
                    stringResource(R.string.dialog_tel_exists_on_other_device_message_title),
                    stringResource(
                        R.string.dialog_tel_exists_on_other_device_message,
                        fragment.getString(R.string.app_name)
                    ),
                    stringResource(R.string.dialog_confirm_restore_posBtn),
                    { app.ui.actions2.ErrorDialogLambda(20, fragment, smsCode)() },
                    stringResource(R.string.cancel),
                    FragmentActionLambda(fragment, 1),
                    FragmentActionLambda(fragment, 2)
                )
            }
        }
    }

    override operator fun invoke(p1: String, p2: (Any?) -> Unit) {
        val otp = p1
        val onError = p2

        // Without a context nothing runs, and onError is never called.
        fragment.context?.run {
            when (fragment.registrationSource) {
                // Restore registrations hand the phone number and code to restoreController
                // instead of TicketService. A missing phone number returns from run silently.
                IntentKey.RESTORE_TYPE -> {
                    val authentication = fragment.dataAndConsentsFromBundle.phoneNumber
                        ?: return@run

                    fragment.restoreController
                        .restoreFromCode(authentication, otp)
                }
                else -> {
                    // Other sources verify the code against the whole DataAndConsents bundle. The
                    // result handler wraps onError in a Callback and gets the verifying_code
                    // string as its loading text.
                    val authentication =
                        fragment.dataAndConsentsFromBundle
                    TicketService.verifySmsCode(
                        otp,
                        authentication,
                        fragment.dataStoreManager,
                        fragment.fragmentTraceId,
                        SharedFragmentResultHandler(
                            this,
                            fragment,
                            Callback { onError(it) },
                            fragment.dialogController,
                            fragment.offlineSnackbarController,
                            this
                                .getString(R.string.verifying_code),
                        )
                    )
                }
            }
        }
    }
}
