package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import countries.CountryCode
import countries.CountryList
import app.countrypicker.CountryItem

class SelectedItemContent(
    val selected: CountryCode?,
    val list: CountryList,
    val onSelect: (code: CountryCode) -> Unit
) {
    // Shows the selected item on its own while the list has no entries.
    @Composable
    fun Content() {
        // Renders nothing when no selection exists or the list has entries; the selection shows
        // only while the list is empty.
        if (selected != null && list.countries.isEmpty()) {
            // Remembered on both keys so the handler changes only when the callback or selection
            // changes; the argument is ignored and always reports the selected code.
            val onClick = remember(onSelect, selected) { { _: CountryCode -> onSelect(selected) } }
            CountryItem(selected, onClick)
        }
    }
}
