/*
 * Feeds derivedStateOf: type 0 reads the country list, and any other type reads the selected
 * country.
 */
package app.checkout

internal class StateValueLambda(
    private val viewModel: PhoneCountryCodeViewModel,
    private val type: Int
) : () -> Any? {
    override fun invoke() = when (type) {
        0 -> viewModel._countryCodes.value
        else -> viewModel.selectedCountryState.value
    }
}
