/*
 * A thin Compose wrapper over a Material 3 TextButton whose only content is a Text of the given
 * string.
 */
package app.buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A text button showing [text]; a tap runs [onClick]. */
@Composable
fun TextActionButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text = text) }
}
