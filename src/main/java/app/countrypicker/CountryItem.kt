/*
 * A composable row for one CountryCode that keeps no state; the caller decides through onClick
 * what a pick does.
 */
package app.countrypicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util2.BodyText
import countries.CountryCode

/** One row of the country picker: the country's name and its calling code; a tap hands it to [onClick]. */
@Composable
fun CountryItem(country: CountryCode, onClick: (CountryCode) -> Unit) {
    // clickable comes before padding, so the padded area is tappable too; the name's weight takes
    // the spare width and pushes the code to the end of the row.
    Row(modifier = Modifier.fillMaxWidth().clickable { onClick(country) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
        BodyText(country.countryName, Modifier.weight(1f))
        BodyText(country.countryCode)
    }
}
