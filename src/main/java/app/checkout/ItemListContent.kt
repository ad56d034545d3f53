/*
 * Holds a country code list and draws the entry at a given index as a CountryItem wired to
 * itemContent.
 */
package app.checkout

import androidx.compose.runtime.Composable
import countries.CountryCode
import app.countrypicker.CountryItem

class ItemListContent(
    val items: List<CountryCode>,
    val itemContent: (code: CountryCode) -> Unit
) {
    /**
     * index must lie within items, or the list lookup throws.
     */
    @Composable
    fun Content(index: Int) = CountryItem(items[index], itemContent)
}
