/*
 * Builds the phone country-code picker inside PickPhoneCountryCodeFragment. The top-level
 * composable finds its fragment from the current view and builds the class with type 1. Type 1
 * wraps the content in TextLinkButton and re-enters with type 0. Type 0 draws the picker from the
 * fragment's view model and asks the fragment to load codes while no list exists.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentManager
import countries.CountryCode
import callback.ActionCallback
import app.dialog.DeferredAction as BackupInfo
import app.dispatch.ActionHandler
import components.AppTheme as TextLinkButton
import app.util2.CountryCodePicker
import countries.CountryList
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment

/**
 * The type selects the branch: 0 draws the picker, and any other value wraps a type-0 instance.
 */
internal class CountryCodeContent(
    private val countryCodeFragment: PickPhoneCountryCodeFragment,
    private val type: Int
) {
    @Composable
    fun Content() {
        when (type) {
            0 -> {
                rememberSystemUiController().setStatusBarColor(colorResource(R.color.background))
                @Suppress("UNCHECKED_CAST")
                val searchText = rememberSaveable(init = DefaultValueLambda(2)) as MutableState<String>
                // Both view-model values are State<Any?>, so they are cast back here; either may
                // be null before loading or selection.
                CountryCodePicker(
                    countryCodeFragment.phoneCountryCodeViewModel.countryCodes.value as CountryList?,
                    ActionHandler(
                        countryCodeFragment,
                        28
                    ),
                    searchText.value,
                    countryCodeFragment.phoneCountryCodeViewModel.selectedCountry.value as CountryCode?,
                    BackupInfo(countryCodeFragment, 3),
                    ActionCallback(
                        25,
                        countryCodeFragment,
                        searchText
                    )
                )
                // A fetch with the current search text is requested only while the view model
                // still holds no list.
                if (countryCodeFragment.phoneCountryCodeViewModel.countryCodes.value == null) {
                    countryCodeFragment.fetchCountryCodes(
                        searchText.value
                    )
                }
            }

            else -> TextLinkButton {
                CountryCodeContent(
                    countryCodeFragment,
                    0
                ).Content()
            }
        }
    }

}

/**
 * The picker as its fragment's setContent calls it: the content of the fragment that hosts this
 * composition, in the app's theme. The content reaches the same three callbacks through its hubs
 * ([onCancel] DeferredAction 3, [onFilter] ActionCallback 25, [onPick] ActionHandler 28).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CountryCodeContent(onCancel: () -> Unit, onFilter: (String) -> Unit, onPick: (CountryCode) -> Unit) {
    // findFragment throws IllegalStateException when the current view is not inside a
    // PickPhoneCountryCodeFragment.
    CountryCodeContent(FragmentManager.findFragment<PickPhoneCountryCodeFragment>(LocalView.current), 1).Content()
}
