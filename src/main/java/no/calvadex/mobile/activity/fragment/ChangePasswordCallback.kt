package no.calvadex.mobile.activity.fragment

/**
 * The password-change request under the name ChangePasswordFragment calls: SharedFragmentResultHandler
 * variant 0 (a wrong current password goes to the screen's field, a blocked one to the fragment;
 * success backs up, says so and closes the screen with RESULT_OK).
 */
typealias ChangePasswordCallback = SharedFragmentResultHandler

/**
 * The launcher's request for LauncherMigrateTicketsCoroutine under the name LauncherFragment calls:
 * SharedFragmentResultHandler variant 1 (the migrated tickets' list is cleared, the ticket widgets
 * refreshed and the "migration done" info opens; no network shows the launcher's offline dialog).
 */
typealias PasswordChangeCallback = SharedFragmentResultHandler
