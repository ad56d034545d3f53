/*
 * A Compose form for changing the password that keeps its own input, error and focus state and
 * leaves all checking to callbacks supplied by the caller. Each field reports its focus changes to
 * its validator, together with a reporter function built by reportTo. The submit button hands
 * every value, every focus requester and all three reporters to onChangePassword, so the caller
 * can set errors and move focus. Errors therefore appear only when a callback calls a reporter;
 * the form never validates on its own.
 */
package no.calvadex.mobile.activity.fragment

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.exception.ServerException

/** The server's message code of a password error, as the change screen hands it on. */
internal val ServerException.messageCode3 get() = messageCode

/**
 * The change-password form: current, new and repeated password, each showing the error its
 * handler reports (on leaving a field, or on submit), the change button and "forgot password".
 */
@Composable
fun ChangePasswordScreen(
    onChangePassword: (String, String, String, FocusRequester, FocusRequester, FocusRequester,
        (Boolean, String) -> Unit, (Boolean, String) -> Unit, (Boolean, String) -> Unit) -> Unit,
    onCurrentPasswordFocusChanged: ((Boolean, String) -> Unit, FocusState, String) -> Unit,
    onNewPasswordFocusChanged: ((Boolean, String) -> Unit, FocusState, String) -> Unit,
    onConfirmPasswordFocusChanged: ((Boolean, String) -> Unit, FocusState, String, String) -> Unit,
    onForgotPassword: () -> Unit,
) {
    // Typed text survives configuration changes and process recreation through rememberSaveable,
    // while the error and focus state below uses plain remember and starts over.
    var current by rememberSaveable { mutableStateOf("") }
    var new by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }
    // Error messages are not saved, so after recreation the fields show no errors until a callback
    // reports again.
    val currentError = remember { mutableStateOf<String?>(null) }
    val newError = remember { mutableStateOf<String?>(null) }
    val confirmError = remember { mutableStateOf<String?>(null) }
    // One focus requester per field, handed to onChangePassword so the caller can request focus on
    // any of the three fields.
    val currentFocus = remember { FocusRequester() }
    val newFocus = remember { FocusRequester() }
    val confirmFocus = remember { FocusRequester() }
    // reportTo turns an error state into the (isError, message) callback the validators receive:
    // (true, m) stores m and marks the field red, while (false, anything) clears it to null.
    val reportTo = { state: MutableState<String?> -> { isError: Boolean, message: String -> state.value = if (isError) message else null } }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each focus lambda reads current when focus actually changes, so the validator sees the
        // latest typed text.
        PasswordField("current_password", R.string.current_password, current, currentError.value, currentFocus,
            { current = it }, { onCurrentPasswordFocusChanged(reportTo(currentError), it, current) })
        PasswordField("new_password", R.string.new_password, new, newError.value, newFocus,
            { new = it }, { onNewPasswordFocusChanged(reportTo(newError), it, new) })
        // The confirm check gets both the new and the repeated text so it can compare them; typing
        // in the new field alone does not rerun it.
        PasswordField("confirm_password", R.string.repeat_new_password, confirm, confirmError.value, confirmFocus,
            { confirm = it }, { onConfirmPasswordFocusChanged(reportTo(confirmError), it, new, confirm) })
        // Submit passes the plain values and the three reporters without clearing old errors
        // first, so clearing them is left to onChangePassword.
        Button(modifier = Modifier.testTag("change_password"), onClick = {
            onChangePassword(current, new, confirm, currentFocus, newFocus, confirmFocus,
                reportTo(currentError), reportTo(newError), reportTo(confirmError))
        }) {
            Text(text = stringResource(R.string.change_password))
        }
        TextButton(modifier = Modifier.testTag("forgot_password"), onClick = onForgotPassword) {
            Text(text = stringResource(R.string.forgot_password))
        }
    }
}

/** One password field; its focus handler runs only once the field has had focus. */
@Composable
private fun PasswordField(
    tag: String,
    label: Int,
    value: String,
    error: String?,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
    onFocusLeft: (FocusState) -> Unit,
) {
    // visited belongs to this field and starts false, so the focus callback Compose sends before
    // the field has ever been focused does not trigger validation.
    var visited by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = stringResource(label)) },
        isError = error != null,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        modifier = Modifier.fillMaxWidth().testTag(tag).focusRequester(focusRequester).onFocusChanged {
            // Setting visited before the check means the first gain of focus is reported too, and
            // every later focus or blur follows; only events before the first focus are dropped.
            if (it.isFocused) visited = true
            if (visited) onFocusLeft(it)
        },
    )
    // The message sits below the field, outside OutlinedTextField, and disappears once a reporter
    // clears the error to null.
    if (error != null) {
        Text(text = error, color = MaterialTheme.colorScheme.error)
    }
}
