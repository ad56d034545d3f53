package app.phoneregistration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.ticket4.CollectionFactory
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import consent.state.Consent
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import ui.ApolloQueries

class PhoneRegistrationComposable(
    private val fragment: PhoneRegistrationFragment
) {
    @Composable
    fun Wrapped() {
        ApolloQueries.AppTheme(
            content = { Content() }
        )
    }

    @Composable
    fun Content() {

        @Suppress("UNCHECKED_CAST")
        val consentToDelete = rememberSaveable(init = ConsentStateInitializer.nullStateInit) as MutableState<Consent?>
        @Suppress("UNCHECKED_CAST")
        val showDeleteNumberConfirmation = rememberSaveable(init = ConsentStateInitializer.falseStateInit) as MutableState<Boolean>

        val viewState: PhoneNumberViewState = fragment.phoneNumberViewModel.viewState
        val isLoading = fragment.isRefreshing

        val loadingState = rememberSwipeRefreshState(isLoading)
        // onCancel clears a pending consent deletion; onDelete opens the phone number
        // confirmation.
        ApolloQueries.PhoneRegistrationScreen(
            viewState = viewState,
            isLoading = loadingState,
            onCancel = { consentToDelete.value = null },
            onAdd = fragment::addPhoneNumber,
            onDelete = { showDeleteNumberConfirmation.value = true }
        )

        // A pending consent deletion takes priority: the phone number dialog shows only while
        // consentToDelete is null.
        consentToDelete.value?.let { _ ->
            CollectionFactory.ConfirmDialog(
                title = stringResource(R.string.remove_consent_will_delete_tel_title),
                message = stringResource(R.string.remove_consent_will_delete_tel_message),
                buttonText = stringResource(R.string.remove),
                doDelete = {
                    consentToDelete.value?.also {
                        // The state is read again at click time, so a dialog dismissed meanwhile
                        // removes nothing.
                        fragment.removeConsent(it)
                    }
                    consentToDelete.value = null
                },
                abort = { consentToDelete.value = null }
            )
        } ?: run {
            if (showDeleteNumberConfirmation.value) {
                // An unknown phone number leaves an empty string in the message.
                CollectionFactory.ConfirmDialog(
                    title = stringResource(R.string.remove_phone_number),
                    message = stringResource(
                        R.string.confirm_remove_phone_number,
                        fragment.phoneNumberViewModel.viewState.phoneNumber?.format(3) ?: ""
                    ),
                    buttonText = stringResource(R.string.remove),
                    doDelete = {
                        showDeleteNumberConfirmation.value = false
                        fragment.removeConsent(
                            fragment.phoneNumberViewModel.viewState.consents.first { t -> t.requiresPhoneNumber }
                        )
                    },
                    abort = { showDeleteNumberConfirmation.value = false }
                )
            }
        }
    }
}
