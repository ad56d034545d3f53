/*
 * Draws a cancel control for a caller-chosen kind: an arrow-back icon button or a text button
 * labelled with the cancel string, both running the same onClick.
 */
package app.checkout

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.buttons.TextActionButton
import no.fylkestrafikk.tromsbillett.R

class CancelButtonContent(val onClick: () -> Unit, val kind: Int) {
    @Composable
    fun drawButtons() {
        // Only kind 0 yields the icon. Every other value, including negatives, falls through to
        // the text button.
        when (kind) {
            0 -> IconButton(onClick = onClick) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            else -> TextActionButton(stringResource(R.string.cancel), onClick)
        }
    }
}
