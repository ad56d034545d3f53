/*
 * Shows one primary button on the migration-done screen, labelled for creating a password in mode
 * 0 and for adding a phone number in any other mode. Its click handler is a
 * MigrationNavigationAction built with the same mode, so the label and the destination stay
 * paired.
 */
package app.migration

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import common.PrimaryButton
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment

class MigrationDoneContent(
    private val context: Context,
    private val fragment: MigrationDoneInfoFragment,
    private val mode: Int,
) {

    @Composable
    fun AnimatedVisibilityScope.content() {
        when (mode) {
            0 -> PrimaryButton(
                stringResource(R.string.create_password),
                true,
                onClick = MigrationNavigationAction(context, fragment, 0),
            )
            else -> PrimaryButton(
                stringResource(R.string.add_phone_number),
                true,
                onClick = MigrationNavigationAction(context, fragment, 1),
            )
        }
    }
}
