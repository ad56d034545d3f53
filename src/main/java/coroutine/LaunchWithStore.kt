package coroutine

import android.content.Context
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.NetworkUnavailableException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Runs [block], a suspend (Context) -> T body such as the coroutine classes in app.login and
 * app.pickup2, on the IO dispatcher with the callback's context, and reports its outcome to
 * [callback] on the main thread (onStart/onStop around it). A missing network goes to onNetworkUnavailable, a server error to
 * onServerError, any other failure to onError.
 */
fun launchWithStore(
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo,
    block: Function2<Any?, Any?, Any?>
): Job {
    callback.onStart()
    return requestScope.launch {
        val result = try {
            withContext(Dispatchers.IO) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(callback.context, continuation) }
            }
        } catch (e: CancellationException) {
            callback.onStop()
            throw e
        } catch (e: Exception) {
            callback.onStop()
            when {
                e is ServerException -> callback.onServerError(e)
                e is NetworkUnavailableException || e.cause is NetworkUnavailableException -> callback.onNetworkUnavailable()
                e is AppException -> callback.onError(e)
                else -> callback.onError(AppException(e, false, traceId))
            }
            return@launch
        }
        callback.onStop()
        callback.onSuccess(result)
    }
}

/** Gives a Kotlin suspend body the plain Function2 shape that [launchWithStore] takes. */
@Suppress("UNCHECKED_CAST")
fun <T> suspendBody(block: suspend (Context) -> T): Function2<Any?, Any?, Any?> =
    block as Function2<Any?, Any?, Any?>
