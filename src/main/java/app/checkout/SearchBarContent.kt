/*
 * Renders one fixed piece of UI chosen by type: a sample picker, a search bar or a back-arrow
 * icon. All of its handlers are no-ops.
 */
package app.checkout

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import countries.CountryCode
import app.util2.CountryCodePicker
import countries.CountryList
import app.util2.SearchBar
import no.fylkestrafikk.tromsbillett.R

internal class SearchBarContent(private val type: Int) {
    @Composable
    fun Content() {
        when (type) {
            // Three hard-coded countries with Norway preselected; the text sits where the search
            // text goes, and the handlers only cast or return Unit.
            0 -> CountryCodePicker(
                CountryList(
                    listOf(
                        CountryCode("+47", "Norge", "no"),
                        CountryCode("+45", "Danmark", "da"),
                        CountryCode("+46", "Sverige", "sv")
                    )
                ), ClickHandlerLambda(0), "Søk etter landkode", CountryCode("+47", "Norge", "no"), DefaultValueLambda(0), ClickHandlerLambda(1),
            )

            // Uses empty text and no-op handlers, so typing changes nothing.
            1 -> SearchBar(
                "", "Søk", DefaultValueLambda(1), ClickHandlerLambda(2)
            )

            else -> Icon(
                painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = colorResource(R.color.toolbar_icon)
            )
        }
    }
}
