/*
 * Runs block while a ReceiverRegistrar is registered on context, and launches onReceive in this
 * scope whenever the registrar fires its callback.
 */
package app.timeout

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun <T> CoroutineScope.awaitOnReceive(
    context: Context,
    block: suspend () -> T,
    onReceive: suspend () -> Unit): T {
    return ReceiverRegistrar { launch { onReceive() } }.run {
        context.registerReceiver(this, ReceiverRegistrar.filter)
        try {
            onRegistered(context)
            block()
        } finally {
            context.unregisterReceiver(this)
        }
    }
}
