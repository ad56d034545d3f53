package app.phoneregistration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.IntentKey
import consent.state.ConsentViewModel
import no.fylkestrafikk.tromsbillett.R

/**
 * The phone registration screen: the registered number (or that there is none), the consents
 * that go with it and the button that adds a number.
 */
@Composable
fun PhoneRegistrationComposable(
    viewModel: ConsentViewModel,
    isEditOrganizationNumberAllowed: Boolean,
    isContactNameEditable: Boolean,
    onAddPhoneNumberClick: () -> Unit,
    onEditAccountContactDetailsClick: (() -> Unit)?,
    registrationSource: IntentKey,
) {
    val dataAndConsents = viewModel.dataAndConsents
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = dataAndConsents.phoneNumber?.getFormatted(3) ?: stringResource(R.string.no_phone_number_registered),
            style = MaterialTheme.typography.titleMedium,
        )
        for (consent in dataAndConsents.consents) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = consent.name, style = MaterialTheme.typography.bodyLarge)
                    Text(text = consent.desc, style = MaterialTheme.typography.bodySmall)
                }
                Switch(checked = consent.isApproved, onCheckedChange = null)
            }
        }
        if (dataAndConsents.phoneNumber == null) {
            Button(onClick = onAddPhoneNumberClick) {
                Text(text = stringResource(R.string.add_phone_number))
            }
        }
    }
}
