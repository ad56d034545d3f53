package yk

import ib.isNetworkAvailable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import instance.PushTokenStore
import app.upgrade.AppStatusHolder
import app.specs.PreferencesProvider
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import app.loading.DatabaseTaskHandler

class DatabaseTaskCoroutine(
    val handler: DatabaseTaskHandler,
    val traceId: TraceId,
    val appStatus: AppStatusHolder,
    val block: suspend (AppDatabase) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = handler.context
        try {
            handler.onStart()
            // Setup and the block both run on the IO dispatcher; their result is passed to
            // onSuccess.
            val result = withContext(Dispatchers.IO, DatabaseSetupCoroutine(context, appStatus, block))
            if (PushTokenStore.getToken(context).isNotBlank()) {
                PushTokenStore.updateToken(context)
                // registers for push messages once, in the background
                if (!PreferencesProvider.getPreferences(context).getBoolean("fcmRegIdAP", false)) {
                    // Registration is launched in the caller's scope, so it runs alongside
                    // onFinish and onSuccess instead of delaying them.
                    scope.launch(Dispatchers.IO, block = PushRegistrationCoroutine(appStatus, context, traceId))
                }
            }
            handler.onFinish()
            handler.onSuccess(result)
        } catch (e: Exception) {
            // onFinish runs on both paths, before any success or error callback.
            handler.onFinish()
            // With no network every failure is reported as a connection error, whatever its type.
            if (!isNetworkAvailable(handler.context)) {
                handler.onConnectionError()
                return
            }
            // a dropped connection is reported like a missing one
            if (e.cause is IOException) {
                val cause = e.cause
                val localizedMessage = (cause as IOException).localizedMessage
                if (localizedMessage != null && localizedMessage.contains("broken pipe", true)) {
                    handler.onConnectionError()
                    return
                }
            }
            if (e is ServerException) {
                // Server failures get extra handling on IO before the error is passed to the
                // handler.
                withContext(Dispatchers.IO, ServerErrorCoroutine(appStatus, context, traceId, e))
            }
            // Anything that is not already an AppException is wrapped with the DB_ERROR code and
            // the trace id.
            val appException = e as? AppException ?: MessageException("DB_ERROR", handler.context, e, traceId = traceId)
            // Only a server exception carrying its own message goes to onServerError; all others
            // go to onError.
            if (appException is ServerException && appException.hasServerMessage()) {
                handler.onServerError(appException)
            } else {
                handler.onError(appException)
            }
        }
    }
}
