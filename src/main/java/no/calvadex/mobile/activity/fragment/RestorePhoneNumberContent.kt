/*
 * Compose content for restoring an account from a phone number. It renders PhoneNumberScreen
 * inside AppTheme, with the country code and input taken from the fragment's view model. The
 * country picker, help and submit actions are routed back to the fragment. The shown error lives
 * in one remembered state that both the screen's error callback and restoreFromPhoneNumber can
 * write.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import no.calvadex.mobile.exception.AppException
import screens.PhoneNumberScreen
import components.AppTheme

@Composable
fun RestorePhoneNumberContent(fragment: RestoreFromPhoneNumberFragment) {
    AppTheme {
        val context = LocalContext.current
        val isInputEnabled by derivedStateOf { fragment.isInputEnabled }
        // The state object itself, not its value, goes to restoreFromPhoneNumber so the fragment
        // can set or clear the error. The setter lambda is remembered per errorState, so the same
        // instance is passed on each recomposition.
        val errorState = remember { mutableStateOf<AppException?>(null) }
        PhoneNumberScreen(
            fragment.phoneNumberViewModel.countryCode,
            { fragment.openCountryPicker(context) },
            fragment.phoneNumberViewModel.phoneNumberInput,
            { fragment.showHelp() },
            isInputEnabled,
            errorState.value,
            remember(errorState) { { error: AppException? -> errorState.value = error } },
            { fragment.restoreFromPhoneNumber(context, errorState) },
        )
        // Falls back to the country passed in the launching intent.
        if (fragment.phoneNumberViewModel.countryCode == null) {
            // This runs during composition, so once a country code is set, later recompositions
            // skip it.
            fragment.phoneNumberViewModel.setCountryCode(fragment.countryCodeFromIntent())
        }
    }
}
