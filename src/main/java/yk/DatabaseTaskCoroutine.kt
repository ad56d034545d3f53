/*
 * Runs a database block on the IO dispatcher and reports the outcome to a BackupInfo handler.
 * onStart is called before the work starts. The block is wrapped in DatabaseSetupCoroutine, so the
 * database is initialized on the same IO context before the block runs. Failures are reported as
 * network unavailable, as a server error with a message, or as a general error. Cancellation is
 * rethrown.
 */
package yk

import app.helpers.CommonUtils.isNetworkAvailable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
// SET ASIDE #1
import app.upgrade.AppStatusHolder
import android.content.Context
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import app.loading.BackupInfo

class DatabaseTaskCoroutine(
    val handler: BackupInfo,
    val traceId: TraceId,
    val appStatus: AppStatusHolder,
    val block: suspend (Context) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = handler.context
        try {
            handler.onStart()
            // withContext suspends until the IO work finishes and returns its value, so the
            // callbacks after it run back on the caller's dispatcher.
            val result = withContext(Dispatchers.IO, DatabaseSetupCoroutine(context, appStatus, block))
            // SET ASIDE #2
            handler.onStop()
            handler.onSuccess(result)
        } catch (e: CancellationException) {
            handler.onStop()
            throw e
        } catch (e: Exception) {
            // onStop runs on both paths, before any success or error callback.
            handler.onStop()
            // Network state is checked first, so with no connection every exception, even an
            // AppException, ends in onNetworkUnavailable.
            if (!isNetworkAvailable(handler.context)) {
                handler.onNetworkUnavailable()
                return
            }
            // a dropped connection is reported like a missing one
            if (e.cause is IOException) {
                val cause = e.cause
                val localizedMessage = (cause as IOException).localizedMessage
                // The match ignores case, so a cause message of "Broken pipe" also counts.
                if (localizedMessage != null && localizedMessage.contains("broken pipe", true)) {
                    handler.onNetworkUnavailable()
                    return
                }
            }
            // SET ASIDE #3
            // Anything that is not already an AppException is wrapped with the DB_ERROR code and
            // the trace id.
            val appException = e as? AppException ?: MessageException("DB_ERROR", handler.context, e, traceId = traceId)
            // Only a ServerException that carries a server message goes to onServerError. Every
            // other exception, including a wrapped one, goes to onError.
            if (appException is ServerException && appException.hasServerMessage()) {
                handler.onServerError(appException)
            } else {
                handler.onError(appException)
            }
        }
    }
}
