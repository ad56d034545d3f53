package app.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import countries.CountryCode
import countries.CountryList
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import no.fylkestrafikk.tromsbillett.R

/**
 * The phone country picker, from the fragment's three callbacks: back ([onCancel]), the search text
 * ([onFilter], each change) and a tapped country ([onPick]). The list is the fragment's view model's
 * (fetched while it has none, as the CountryCodeContent.kt class does); while a search finds
 * nothing, the closest name it suggested is offered alone (SelectedItemContent's rule).
 */
@Composable
fun CountryCodeContent(
    onCancel: () -> Unit,
    onFilter: (String) -> Unit,
    onPick: (CountryCode) -> Unit,
) {
    val fragment = FragmentManager.findFragment<PickPhoneCountryCodeFragment>(LocalView.current)
    val viewModel = fragment.phoneCountryCodeViewModel
    var searchText by rememberSaveable { mutableStateOf("") }
    val list = viewModel.countryCodes.value as CountryList?
    val selected = viewModel.selectedCountry.value as CountryCode?
    // Fetching starts only while no list is loaded (as the CountryCodeContent.kt class does).
    if (viewModel.countryCodes.value == null) {
        fragment.fetchCountryCodes(searchText)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row {
            TextButton(onClick = onCancel) { Text(text = stringResource(R.string.back)) }
        }
        OutlinedTextField(
            value = searchText,
            onValueChange = {
                searchText = it
                onFilter(it)
            },
            label = { Text(text = stringResource(R.string.search_country_code)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        val countries = when {
            list == null -> emptyList()
            list.countries.isEmpty() && selected != null -> listOf(selected)
            else -> list.countries
        }
        LazyColumn {
            items(countries) { country ->
                Text(
                    text = country.toString(),
                    modifier = Modifier.fillMaxWidth().clickable { onPick(country) }.padding(vertical = 12.dp),
                )
            }
        }
    }
}
