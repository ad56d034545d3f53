package ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import consent.DataAndConsents
import no.calvadex.mobile.exception.AppException
import no.fylkestrafikk.tromsbillett.R

/**
 * The SMS code step: the number the code went to, the code field ([onCodeChange] keeps what is
 * typed), the last verification error, resend, and continue ([onContinue] gets the code; it is off
 * while [isProcessing]). A new code clears the shown error through [onError].
 */
@Composable
fun SmsVerificationScreen(
    dataAndConsents: DataAndConsents,
    isProcessing: Boolean,
    smsCode: String,
    onCodeChange: (Any?) -> Unit,
    error: AppException?,
    onError: (Any?) -> Unit,
    onResend: () -> Unit,
    onContinue: (Any?) -> Unit,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text = stringResource(R.string.sms_code_title), style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(R.string.sms_code_sent_to, dataAndConsents.phoneNumber?.fullNumber() ?: ""))
        OutlinedTextField(
            value = smsCode,
            onValueChange = {
                onCodeChange(it)
                onError(null)
            },
            label = { Text(text = stringResource(R.string.sms_code)) },
            isError = error != null,
            singleLine = true,
            enabled = !isProcessing,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        if (error != null) {
            Text(text = error.getErrorMessage(context).message?.toString() ?: "", color = MaterialTheme.colorScheme.error)
        }
        TextButton(onClick = onResend, enabled = !isProcessing) {
            Text(text = stringResource(R.string.resend_sms_code))
        }
        Button(onClick = { onContinue(smsCode) }, enabled = !isProcessing && smsCode.isNotBlank()) {
            Text(text = stringResource(R.string.continue_btn))
        }
    }
}
