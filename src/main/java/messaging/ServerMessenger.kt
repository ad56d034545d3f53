/*
 * Keeps the service's own messenger and the current reply target; send drops and logs a reply when
 * no client is registered or the client has died.
 */
package messaging

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.service.Logger2

/**
 * The ticket service's side of its messenger link: [messenger] is handed out to binding clients,
 * [client] is the reply-to messenger the last client registered; replies go there.
 */
class ServerMessenger(@JvmField val messenger: Messenger) {
    /**
     * Volatile so a client registered on one thread is visible to a send on another.
     */
    @Volatile
    var client: Messenger? = null

    fun send(message: Message) {
        // Read once, so a concurrent clear between the null check and the send cannot cause a call
        // on null.
        val target = client
        if (target == null) {
            Logger2.log("TicketService", "No client for reply what=${message.what}")
            return
        }
        try {
            target.send(message)
        } catch (e: RemoteException) {
            Logger2.warn("TicketService", "Client gone, reply what=${message.what} dropped", e)
            // A dead client is forgotten, so later replies are logged and dropped until a new
            // client registers.
            client = null
        }
    }
}
