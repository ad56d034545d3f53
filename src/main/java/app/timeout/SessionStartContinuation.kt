/*
 * Runs runSession under a registered receiver, and each receiver callback launches withSession
 * again. coroutineScope waits for those relaunches before returning.
 */
package app.timeout

import androidx.glance.session.SessionWorker
import kotlinx.coroutines.coroutineScope

suspend fun SessionWorker.withSession(state: TimeoutState): Any? {
    val context = b
    return coroutineScope {
        awaitOnReceive(context, {
            runSession(state)
        }) {
            withSession(state)
        }
    }
}
