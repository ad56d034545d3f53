/*
 * Records the client messenger from incoming messages so that the service knows where to send
 * replies. All handling runs on the main thread.
 */
package operations

import android.os.Handler
import android.os.Looper
import android.os.Message
import no.calvadex.mobile.service.ticket.TicketService

/**
 * Receives the messages bound clients send to the ticket service (through the messenger its onBind
 * hands out): a client's reply-to messenger is where the service's operation replies go.
 */
class TicketHandler(private val service: TicketService) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        // A message without replyTo leaves the client as it was, and a newer replyTo replaces the
        // old one.
        if (msg.replyTo != null) {
            service.serverMessenger.client = msg.replyTo
        }
    }
}
