/*
 * Renders the phone registration screen for a PhoneRegistrationFragment in Compose. It reads the
 * fragment's view model and refresh flag, and sends add and remove actions back to the fragment.
 * Two saveable states drive two confirmation dialogs: one for a pending consent removal and one
 * for a pending phone number removal. The top-level composable finds the hosting fragment from the
 * current view and renders the themed content.
 */
package app.phoneregistration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.callbacks.IntentKey
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import components.AppTheme
import consent.Consent
import consent.DataAndConsents
import consent.state.ConsentViewModel
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import ui.compose.ConfirmDialog

class PhoneRegistrationComposable(
    private val fragment: PhoneRegistrationFragment
) {
    @Composable
    fun Wrapped() {
        AppTheme(
            content = { Content() }
        )
    }

    @Composable
    fun Content() {

        // The initializers return MutableState<*>, so each result is cast to the concrete type it
        // was created with. Because rememberSaveable is used, an open dialog's state is restored
        // when the composition is recreated.
        @Suppress("UNCHECKED_CAST")
        val consentToDelete = rememberSaveable(init = ConsentStateInitializer.nullStateInit) as MutableState<Consent?>
        @Suppress("UNCHECKED_CAST")
        val showDeleteNumberConfirmation = rememberSaveable(init = ConsentStateInitializer.falseStateInit) as MutableState<Boolean>

        val viewState: DataAndConsents = fragment.phoneNumberViewModel.dataAndConsents
        val isLoading = fragment.isRefreshing

        val loadingState = rememberSwipeRefreshState(isLoading)
        // onCancel asks before a consent is removed; onDelete opens the phone number
        // confirmation.
        PhoneRegistrationScreen(
            viewState = viewState,
            isLoading = loadingState,
            onCancel = { consentToDelete.value = it },
            onAdd = fragment::addPhoneNumber,
            onDelete = { showDeleteNumberConfirmation.value = true }
        )

        // let yields Unit here, so the run branch executes only while no consent is pending. As a
        // result, the phone number dialog can never appear on top of the consent dialog.
        consentToDelete.value?.let { _ ->
            ConfirmDialog(
                title = stringResource(R.string.remove_consent_will_delete_tel_title),
                message = stringResource(R.string.remove_consent_will_delete_tel_message),
                buttonText = stringResource(R.string.remove),
                doDelete = {
                    consentToDelete.value?.also {
                        // Reads the current value rather than a captured one, then clears it so
                        // the dialog leaves the next composition.
                        fragment.removeConsent(it)
                    }
                    consentToDelete.value = null
                },
                abort = { consentToDelete.value = null }
            )
        } ?: run {
            if (showDeleteNumberConfirmation.value) {
                ConfirmDialog(
                    title = stringResource(R.string.remove_phone_number),
                    message = stringResource(
                        R.string.confirm_remove_phone_number,
                        fragment.phoneNumberViewModel.dataAndConsents.phoneNumber?.getFormatted(3) ?: ""
                    ),
                    buttonText = stringResource(R.string.remove),
                    doDelete = {
                        showDeleteNumberConfirmation.value = false
                        fragment.removeConsent(
                            fragment.phoneNumberViewModel.dataAndConsents.consents.first { t -> t.requiresPhoneNumber }
                        )
                    },
                    abort = { showDeleteNumberConfirmation.value = false }
                )
            }
        }
    }
}

/**
 * The registration screen as its fragment's setContent calls it: the content of the fragment that
 * hosts this composition, in the app's theme, with its two confirmations. The content reads the
 * same view model and add callback from the fragment.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PhoneRegistrationComposable(
    viewModel: ConsentViewModel,
    isEditOrganizationNumberAllowed: Boolean,
    isContactNameEditable: Boolean,
    onAddPhoneNumberClick: () -> Unit,
    onEditAccountContactDetailsClick: (() -> Unit)?,
    registrationSource: IntentKey,
) {
    PhoneRegistrationComposable(FragmentManager.findFragment<PhoneRegistrationFragment>(LocalView.current)).Wrapped()
}
