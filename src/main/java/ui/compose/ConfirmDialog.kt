/*
 * Wraps a Material 3 AlertDialog that has a confirm TextButton and a cancel TextButton.
 */
package ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.fylkestrafikk.tromsbillett.R

/**
 * A yes/no dialog: [doDelete] on the positive button ([buttonText]), [abort] on the negative
 * ([cancelText], "Avbryt" unless given), [onDismiss] outside (as [abort] unless given).
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    buttonText: String,
    doDelete: () -> Unit,
    cancelText: String = stringResource(R.string.cancel),
    abort: () -> Any,
    onDismiss: () -> Any = abort,
) {
    // Tapping outside or pressing back calls onDismissRequest, which by default runs abort.
    // Neither button hides the dialog itself, so the caller must stop composing it, and the return
    // values of abort and onDismiss are ignored.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text(text = title) },
        text = { Text(text = message) },
        confirmButton = { TextButton(onClick = doDelete) { Text(text = buttonText) } },
        dismissButton = { TextButton(onClick = { abort() }) { Text(text = cancelText) } },
    )
}
