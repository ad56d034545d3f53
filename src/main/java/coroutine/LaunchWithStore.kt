/*
 * Bridges request bodies given as raw Function2 objects into coroutines. A suspend lambda of one
 * parameter is also a Function2 that takes its argument and a Continuation, which is what
 * suspendBody's cast relies on. launchWithStore calls that shape inside
 * suspendCoroutineUninterceptedOrReturn with the live continuation. A body that suspends resumes
 * it later, and a body that returns at once gives its value directly.
 */
package coroutine

import android.content.Context
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import no.calvadex.mobile.restful.TraceId
import yk.DatabaseTaskCoroutine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One scope for all requests. The SupervisorJob keeps one failed request from cancelling the
 * others, and Main.immediate skips a re-dispatch when already on the main thread. Nothing here
 * cancels the scope; a request is stopped through its returned Job.
 */
private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

/**
 * Runs [block], a suspend (Context) -> T body such as the coroutine classes in app.login and
 * app.pickup2, through the request runner [DatabaseTaskCoroutine] on the main thread, which
 * reports its outcome to [callback]. The runner starts in the caller's frame, so what its onStart
 * opens (a progress dialog shown at once) is there before the request can end.
 */
fun launchWithStore(
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo,
    block: Function2<Any?, Any?, Any?>
): Job = requestScope.launch(
    start = CoroutineStart.UNDISPATCHED,
    block = DatabaseTaskCoroutine(callback, traceId, dataStoreManager) { context ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.invoke(context, continuation) }
    }
)

/** Gives a Kotlin suspend body the plain Function2 shape that [launchWithStore] takes. */
@Suppress("UNCHECKED_CAST")
fun <T> suspendBody(block: suspend (Context) -> T): Function2<Any?, Any?, Any?> =
    block as Function2<Any?, Any?, Any?>
