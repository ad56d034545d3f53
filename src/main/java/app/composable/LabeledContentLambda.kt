/*
 * Draws one text button whose style comes from kind, passing label and onClick through unchanged.
 */
package app.composable

import androidx.compose.runtime.Composable
import common.DefaultTextButton
import common.RedTextButton

class LabeledContentLambda(
    val label: String,
    val onClick: () -> Unit,
    val kind: Int
) {
    @Composable
    fun Content() {
        // Only kind 1 is red here, and every other value gets the default style.
        when (kind) {
            1 -> {
                RedTextButton(label, onClick)
            }

            else -> {
                DefaultTextButton(label, onClick)
            }
        }
    }
}
