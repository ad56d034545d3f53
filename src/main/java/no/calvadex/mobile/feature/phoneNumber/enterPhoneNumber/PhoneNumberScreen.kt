/*
 * Lets the user pick a country and type a number, then asks the view model whether that number can
 * take SMS. The country lives in the view model and is seeded from the host activity's intent
 * while unset. The typed text and error flag survive recreation through saved state. Continue
 * strips all but digits, prefixes the country code and passes the result, onContinue and an error
 * callback to isValidForSms.
 */
package no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber

import android.app.Activity
import android.content.ContextWrapper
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.phone.PhoneNumber
import consent.state.ConsentViewModel
import countries.CountryCode
import no.fylkestrafikk.tromsbillett.R

/**
 * The number entry of phone registration: the country (from the screen's intent until another is
 * picked), the number, and continue, which goes on only with a number that can receive SMS.
 */
@Composable
fun PhoneNumberScreen(
    onContinue: () -> Unit,
    pickPhoneCountryCode: () -> Unit,
    onCancel: () -> Unit,
    viewModel: ConsentViewModel,
) {
    // Runs during composition, on every recomposition while no country is set. When the intent has
    // no CountryCode extra, nothing is set and the button shows an empty label.
    if (viewModel.countryCode == null) {
        var context = LocalContext.current
        // The composition's context may wrap the activity, so the loop follows baseContext until
        // it reaches an Activity or a context that is not a wrapper. In the latter case the safe
        // cast below gives null.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        (context as? Activity)?.intent?.getParcelableExtra<CountryCode>(CountryCode.extraKey)
            ?.let { viewModel.setCountryCode(it) }
    }
    var number by rememberSaveable { mutableStateOf("") }
    var invalid by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = pickPhoneCountryCode) {
                Text(text = viewModel.countryCode?.countryCode ?: "")
            }
            OutlinedTextField(
                value = number,
                onValueChange = {
                    number = it
                    invalid = false
                },
                label = { Text(text = stringResource(R.string.phone_number)) },
                isError = invalid,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
        }
        if (invalid) {
            Text(text = stringResource(R.string.invalid_phone_number), color = MaterialTheme.colorScheme.error)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCancel) {
                Text(text = stringResource(R.string.cancel))
            }
            // Only digits are kept: typing "412 34-567" yields "41234567", appended directly to
            // the country code text. An input with no digits gives a null phone, and the error
            // callback sets invalid.
            Button(onClick = {
                val digits = number.filter { it.isDigit() }
                val phone = if (digits.isEmpty()) null else PhoneNumber((viewModel.countryCode?.countryCode ?: "") + digits)
                viewModel.isValidForSms(phone, onContinue) { invalid = true }
            }) {
                Text(text = stringResource(R.string.continue_btn))
            }
        }
    }
}
