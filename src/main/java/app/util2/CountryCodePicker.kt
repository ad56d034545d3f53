/*
 * Draws the country-code picker in Compose as a full-screen column, with the search field on top
 * and a lazy list below it once a country list exists. The caller owns the search text and the
 * selection. This code only renders them and passes typing, cancelling and picking back through
 * the lambdas it is given.
 */
package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.checkout.ItemContentLambda
import app.checkout.ItemListContent
import app.checkout.SelectedItemContent
import app.checkout.TextFieldCardContent
import countries.CountryCode
import countries.CountryList
import no.fylkestrafikk.tromsbillett.R

/**
 * The phone country picker: a search bar ([searchText]; [onSearch] gets each change, [onCancel]
 * its back arrow) over the [countries] found, each row handing its country to [onPick]; while a
 * search finds none, the [selected] country is offered alone. Nothing is listed before the list
 * has loaded.
 */
@Composable
fun CountryCodePicker(
    countries: CountryList?,
    onPick: (CountryCode) -> Any?,
    searchText: String,
    selected: CountryCode?,
    onCancel: () -> Any?,
    onSearch: (String) -> Unit,
) {
    // Adapts onPick to a function that returns Unit, and drops whatever onPick returns.
    val pick: (CountryCode) -> Unit = { onPick(it) }
    Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.background))) {
        SearchBar(searchText, stringResource(R.string.search_country_code), onCancel, onSearch)
        // A null list shows the search field alone, while an empty list still gets the two
        // trailing items.
        if (countries != null) {
            LazyColumn {
                // One item per country, keyed by its index because no key is given.
                items(countries.countries.size) { ItemListContent(countries.countries, pick).Content(it) }
                // These trailing items always come after every country, in this order.
                item { SelectedItemContent(selected, countries, pick).Content() }
                item { with(ItemContentLambda()) { Content() } }
            }
        }
    }
}

/** A one-line search field on a card: [placeholder] while empty, a back arrow ([onCancel]) before it. */
@Composable
fun SearchBar(value: String, placeholder: String, onCancel: () -> Any?, onValueChange: (String) -> Unit) {
    // The keyboard controller is read during composition. TextFieldCardContent returns a function,
    // and the trailing () calls it at once to emit the field.
    TextFieldCardContent(LocalSoftwareKeyboardController.current, value, onValueChange, placeholder) { onCancel() }()
}
