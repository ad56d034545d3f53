/*
 * Wraps a migration-done fragment as a no-argument callback; invoking it calls
 * continueToMainActivity on that fragment.
 */
package app.dialog

import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment

/**
 * The "migration done" screen's "not now" button (its caller's case 2): goes on to the main screen
 * without the options.
 */
class FragmentAction(
    private val fragment: MigrationDoneInfoFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() = fragment.continueToMainActivity()
}
