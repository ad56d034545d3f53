/*
 * Draws the entry as a column: a row with the country button and the number field, the error text
 * when there is one, then a row with help and continue. The text lives in the caller's
 * MutableState, so the caller reads the number when continue is tapped; the screen keeps no state
 * of its own.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import countries.CountryCode
import no.calvadex.mobile.exception.AppException
import no.fylkestrafikk.tromsbillett.R

/**
 * Restore by phone number's entry: the country ([onPickCountry] changes it), the number (kept in
 * [phoneNumberInput]; a new digit clears [error] through [onError]), help, and continue. Input is
 * off unless [isInputEnabled].
 */
@Composable
fun PhoneNumberScreen(
    selectedCountry: CountryCode?,
    onPickCountry: () -> Unit,
    phoneNumberInput: MutableState<String>,
    onHelp: () -> Unit,
    isInputEnabled: Boolean,
    error: AppException?,
    onError: (AppException?) -> Unit,
    onContinue: () -> Unit,
) {
    // Needed to turn the AppException into its message text.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onPickCountry, enabled = isInputEnabled) {
                // Shows the chosen country's code, or a blank label before one is picked.
                Text(text = selectedCountry?.countryCode ?: "")
            }
            // Every edit, deletions included, stores the raw text and clears the error; nothing is
            // filtered here, so the caller checks the number.
            OutlinedTextField(
                value = phoneNumberInput.value,
                onValueChange = {
                    phoneNumberInput.value = it
                    onError(null)
                },
                label = { Text(text = stringResource(R.string.phone_number)) },
                isError = error != null,
                enabled = isInputEnabled,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
        }
        // The message line takes space only while there is an error.
        if (error != null) {
            // Falls back to an empty string when the message is null.
            Text(text = error.getErrorMessage(context).message?.toString() ?: "", color = MaterialTheme.colorScheme.error)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Help stays enabled even while input is off.
            TextButton(onClick = onHelp) {
                Text(text = stringResource(R.string.restore_phone_number))
            }
            // Continue follows isInputEnabled, so it cannot fire while input is off.
            Button(onClick = onContinue, enabled = isInputEnabled) {
                Text(text = stringResource(R.string.continue_btn))
            }
        }
    }
}
