/*
 * Starts the next screen after migration through the fragment. Mode 0 opens the new-password flow
 * in primary mode, and every other mode opens phone registration with the migration-done key.
 * MigrationDoneContent uses it as the button's click callback.
 */
package app.migration

import android.content.Context
import app.callbacks.IntentKey
import no.calvadex.mobile.activity.fragment.NewPasswordFragment
import no.calvadex.mobile.activity.fragment.NewPasswordMode
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment
import app.phoneregistration.PhoneRegistrationIntents

class MigrationNavigationAction(
    private val context: Context,
    private val fragment: MigrationDoneInfoFragment,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // The intent is built with the stored context but launched through the fragment.
        when (mode) {
            0 -> fragment.startActivity(
                NewPasswordFragment.createIntent(context, NewPasswordMode.NEW_PASSWORD_PRIMARY),
            )
            else -> fragment.startActivity(
                PhoneRegistrationIntents.createIntent(context, IntentKey.MIGRATION_DONE_INFO),
            )
        }
    }
}
