/*
 * Runs a ticket operation and always returns a ServiceMessage for the target screen. That is the
 * operation's own message, or one built from its failure, with a retry message chosen when the
 * network is gone.
 */
package no.calvadex.mobile.service.ticket

import android.content.Context
import android.net.ConnectivityManager
import android.os.Message
import app.service.Logger2
import app.service.ServiceMessage
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.restful.TraceId
import java.io.IOException

/** Whether the device has a network connection (the workers retry later when it has none). */
fun isOnline(context: Context): Boolean {
    // A missing connectivity service counts as offline.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/**
 * Runs one ticket operation and gives its reply for [targetClassName]: the operation's own
 * ServiceMessage; when the network went away during it (an error caused by an IOException),
 * [lostNetwork]'s message, so the screen can offer a retry; any other error as [onError] maps it.
 */
fun Logger2.Companion.newServiceMessage(
    context: Context, targetClassName: String, traceId: TraceId, onError: (AppException) -> Message,
    lostNetwork: () -> Any?, operation: () -> Any
): ServiceMessage {
    return try {
        // A result that is not a ServiceMessage throws ClassCastException inside the try and is
        // then answered like any other failure.
        operation() as ServiceMessage
    } catch (e: Exception) {
        val error = e as? AppException ?: AppException(e, false, traceId)
        Logger2.log("TicketWorker", "Operation for $targetClassName failed: $e", traceId = traceId)
        // The retry message is chosen either when the failure wraps an IOException or when the
        // device is offline at the moment of the catch, whatever the error was.
        if (error.cause is IOException || !isOnline(context)) {
            ServiceMessage(targetClassName, traceId, lostNetwork() as Message, false)
        } else {
            ServiceMessage(targetClassName, traceId, onError(error), false)
        }
    }
}
