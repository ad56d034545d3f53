/*
 * Adds the phone-number load to TicketService. It hands a FetchProfileContinuation, built with the
 * same store and trace id, to launchWithStore, which runs it and reports to the callback.
 */
package app.payment2

import app.loading.BackupInfo
import app.login.FetchProfileContinuation
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import no.calvadex.mobile.restful.TraceId

/**
 * Reads the account's profile (phone number and consents) from v2/profile and hands the
 * consent.DataAndConsents to [callback]; the profile is also kept as FavoriteActions.profile.
 */
fun TicketService.Companion.loadPhoneNumber(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo) {
    launchWithStore(dataStoreManager, traceId, callback, FetchProfileContinuation(dataStoreManager, traceId, null))
}
