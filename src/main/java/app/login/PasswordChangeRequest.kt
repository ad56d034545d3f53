/*
 * Wraps the change coroutine in launchWithStore, so the callback sees the start, the finish and
 * the outcome.
 */
package app.login

import android.content.Context
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import result.EmptyResponse

/**
 * Changes the instance's password (ChangePasswordCoroutine: PUT v2/instance/password); [callback]
 * gets an EmptyResponse when the server has taken it.
 */
@Suppress("UNCHECKED_CAST")
fun requestPasswordChange(
    currentPassword: String,
    newPassword: String,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo
): Job = launchWithStore(dataStoreManager, traceId, callback, suspendBody { context: Context ->
    (ChangePasswordCoroutine(dataStoreManager, traceId, currentPassword, newPassword, null) as suspend (Context) -> Any?)(context)
    // The coroutine's own return value is dropped. Reaching this line means it did not throw, so
    // the callback gets a fixed EmptyResponse as its success.
    EmptyResponse
})
