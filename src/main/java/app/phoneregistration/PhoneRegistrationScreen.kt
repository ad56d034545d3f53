/*
 * Lays out a pull-to-refresh column whose indicator follows only the caller's state: swiping is
 * disabled and onRefresh does nothing. The column fills the screen, scrolls vertically and spaces
 * its children 12 dp apart. The top block depends only on whether viewState has a phone number,
 * and the consent rows follow in viewState's order. Every action goes back through the three
 * callbacks, so the screen keeps no state beyond its scroll position.
 */
package app.phoneregistration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import consent.Consent
import consent.DataAndConsents
import no.fylkestrafikk.tromsbillett.R

/**
 * The phone registration screen: the registered number with its remove button ([onDelete]), or
 * that there is none with the add button ([onAdd]), then the consents that go with the number,
 * each approved one with its remove button ([onCancel]). The loading indicator shows while
 * [isLoading] refreshes.
 */
@Composable
fun PhoneRegistrationScreen(
    viewState: DataAndConsents,
    isLoading: SwipeRefreshState,
    onCancel: (Consent) -> Unit,
    onAdd: () -> Unit,
    onDelete: () -> Unit,
) {
    SwipeRefresh(state = isLoading, onRefresh = {}, swipeEnabled = false) {
        // The scroll is applied before the padding, so the 16 dp padding scrolls with the content
        // rather than framing it.
        Column(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.background))
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val phoneNumber = viewState.phoneNumber
            if (phoneNumber != null) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A null formatted number shows as empty text rather than failing. Weight 1
                    // gives the number the remaining width, so the remove button stays at the
                    // row's end.
                    Text(text = phoneNumber.getFormatted(3) ?: "", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    TextButton(onClick = onDelete) { Text(text = stringResource(R.string.remove_phone_number)) }
                }
            } else {
                Text(text = stringResource(R.string.no_phone_number_registered), style = MaterialTheme.typography.bodyLarge)
                Text(text = stringResource(R.string.add_phone_number_info), style = MaterialTheme.typography.bodySmall)
                Button(onClick = onAdd) { Text(text = stringResource(R.string.add_phone_number)) }
            }
            // An empty consents list adds no rows below the phone block.
            for (consent in viewState.consents) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = consent.name, style = MaterialTheme.typography.bodyLarge)
                        Text(text = consent.desc, style = MaterialTheme.typography.bodySmall)
                    }
                    // A consent that is not approved shows its name and description with no
                    // button, so onCancel only ever receives an approved consent.
                    if (consent.isApproved) {
                        TextButton(onClick = { onCancel(consent) }) { Text(text = stringResource(R.string.remove)) }
                    }
                }
            }
        }
    }
}
