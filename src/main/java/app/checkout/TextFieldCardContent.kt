/*
 * Draws a single-line text field inside a card, using LabelContent for its placeholder and
 * CancelButtonContent for its leading icon. The caller owns the text: value is what is shown, and
 * each edit goes to onValueChange, so new text appears only once the caller passes a new value
 * back. Tapping the leading arrow runs onAction. The keyboard's Done key only hides the soft
 * keyboard through the optional controller, and does nothing when that controller is null.
 */
package app.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction

class TextFieldCardContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val onAction: () -> Unit,
) {
    /**
     * As an invoke operator, an instance is drawn by calling it like a function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        Card {
            // Kind 0 picks the label style for the placeholder and the arrow icon for the leading
            // slot. Both container colours use the theme background, and both indicator colours
            // are transparent, so the field shows no underline in either focus state. The cursor
            // takes the current content colour at the onSurface alpha.
            TextField(
                value,
                onValueChange,
                Modifier.fillMaxWidth(),
                placeholder = { LabelContent(placeholder, 0).drawLabel() },
                leadingIcon = { CancelButtonContent(onAction, 0).drawButtons() },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true,
                maxLines = 1,
                shape = RectangleShape,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background,
                    cursorColor = LocalContentColor.current.copy(
                        alpha = MaterialTheme.colorScheme.onSurface.alpha
                    ),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }
}
