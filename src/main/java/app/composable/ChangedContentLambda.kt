/*
 * Draws one text button whose style is chosen by kind, passing label and onClick straight through.
 */
package app.composable

import androidx.compose.runtime.Composable
import common.DefaultTextButton
import common.GrayTextButton
import common.RedTextButton

class ChangedContentLambda(
    val label: String,
    val onClick: () -> Unit,
    val changed: Int,
    val kind: Int
) {
    @Composable
    fun Content() {
        // Any kind other than 0 or 1, negative values included, gets the default style.
        when (kind) {
            0 -> {
                RedTextButton(label, onClick)
            }

            1 -> {
                GrayTextButton(label, onClick)
            }

            else -> {
                DefaultTextButton(label, onClick)
            }
        }
    }
}
