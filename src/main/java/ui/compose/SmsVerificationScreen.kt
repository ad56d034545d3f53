/*
 * Lays out the SMS code step as one column: a title, the number the code went to, four digit
 * cells, an optional error line, then resend and continue. The code is padded to four characters.
 * Each cell gets its own focus requester, a focus order towards its neighbours, and an input
 * handler given the whole code and its index, so edits flow back through onCode. The caller owns
 * smsCode, error and isProcessing; the screen keeps only the remembered requesters.
 */
package ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.focus.CharInputHandler
import app.focus.FocusOrderLambda
import app.focus.SmsCodeContentLambda
import consent.DataAndConsents
import no.calvadex.mobile.exception.AppException
import no.fylkestrafikk.tromsbillett.R

/**
 * The SMS code step: the number the code went to, the row of four digits ([onCodeChange] keeps
 * the code typed, a space for each empty digit), the last verification error, resend, and continue
 * ([onContinue] gets the code; it is off while [isProcessing] or a digit is empty). A new code
 * clears the shown error through [onError].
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
        // With no phone number, the line gets an empty string in its place.
        Text(text = stringResource(R.string.sms_code_sent_to, dataAndConsents.phoneNumber?.fullNumber() ?: ""))
        // The four digits; a typed digit moves on to the next one.
        val code = smsCode.padEnd(4, ' ')
        val focusManager = LocalFocusManager.current
        // Remembered so that the four requesters survive recomposition and the focus links between
        // cells stay valid.
        val requesters = remember { List(4) { FocusRequester() } }
        val onCode: (String) -> Unit = {
            onCodeChange(it)
            onError(null)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (i in 0 until 4) {
                // Cells at the ends lack a neighbour and get FocusRequester.Default there: cell 0
                // has a Default previous, and cell 3 a Default next.
                val previous = requesters.getOrElse(i - 1) { FocusRequester.Default }
                val next = requesters.getOrElse(i + 1) { FocusRequester.Default }
                // kinds 0-2 take (previous, next); the last digit's kind takes them the other way round
                val order = if (i < 3) FocusOrderLambda(previous, next, i) else FocusOrderLambda(next, previous, i)
                SmsCodeContentLambda(
                    code[i], CharInputHandler(onCode, code, focusManager, i),
                    Modifier.focusRequester(requesters[i]).focusProperties(order), focusManager, 0, 0,
                )()
            }
        }
        if (error != null) {
            // An error without message text shows an empty line rather than no line.
            Text(text = error.getErrorMessage(context).message?.toString() ?: "", color = MaterialTheme.colorScheme.error)
        }
        TextButton(onClick = onResend, enabled = !isProcessing) {
            Text(text = stringResource(R.string.resend_sms_code))
        }
        // Continue reads the padded code, so "12" becomes "12  " and keeps the button off, as does
        // a space left by a cleared cell.
        Button(onClick = { onContinue(smsCode) }, enabled = !isProcessing && ' ' !in code) {
            Text(text = stringResource(R.string.continue_btn))
        }
    }
}
