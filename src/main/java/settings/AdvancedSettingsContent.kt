/*
 * Draws the advanced settings page in Compose inside the app theme: a description text with a
 * full-width button below it. A tap calls the fragment's clearCache with the context of the
 * ComposeView that hosts this content, so the fragment needs no context of its own for it.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.AppTheme
import components.BodyText
import no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment
import no.fylkestrafikk.tromsbillett.R

/** The advanced settings page: what clearing the cache does, and the button that clears it. */
@Composable
fun AdvancedSettingsContent(fragment: AdvancedSettingsFragment, view: ComposeView) {
    AppTheme {
        // The column has 16 dp on every side; the button adds another 16 dp above itself to stand
        // apart from the text.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            BodyText(stringResource(R.string.clear_cache_description))
            Button(
                onClick = { fragment.clearCache(view.context) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) {
                Text(stringResource(R.string.clear_cache))
            }
        }
    }
}
