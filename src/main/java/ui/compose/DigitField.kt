/*
 * Shows one code digit as a narrow number field and reduces every edit to one character for
 * onDigit: the last digit typed, or a space when the field was emptied. Key events go to a
 * SpaceKeyListener built from the same digit, focus manager and callback.
 */
package ui.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.focus.SpaceKeyListener

/**
 * One digit of the SMS code ([digit], a space while empty): a typed digit goes to [onDigit], and an
 * emptied field hands on a space; the backspace key empties a filled field or, on an empty one,
 * moves back to the previous digit ([focusManager]).
 */
@Composable
fun DigitField(digit: Char, onDigit: (Char) -> Unit, modifier: Modifier, focusManager: FocusManager) {
    val shown = if (digit == ' ') "" else digit.toString()
    OutlinedTextField(
        // The cursor stands after the digit, so a digit typed over it comes last.
        value = TextFieldValue(shown, TextRange(shown.length)),
        onValueChange = { value ->
            // Only a changed text counts (leaving the field hands its text back unchanged).
            if (value.text != shown) {
                // If the user types '5' after a shown '3', the text becomes "35" and the last
                // digit, '5', wins; letters and other signs are skipped.
                val typed = value.text.lastOrNull { it.isDigit() }
                // Text that holds no digit but is not empty, such as a pasted letter, calls
                // nothing, so the digit stays as it was.
                if (typed != null) onDigit(typed) else if (value.text.isEmpty()) onDigit(' ')
            }
        },
        modifier = modifier.width(56.dp).onKeyEvent(SpaceKeyListener(digit, focusManager, onDigit)),
        textStyle = MaterialTheme.typography.headlineSmall.copy(textAlign = TextAlign.Center),
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}
