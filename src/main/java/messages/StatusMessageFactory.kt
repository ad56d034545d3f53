/*
 * Builds the single error reply message that ticket operations send.
 */
package messages

import android.os.Bundle
import android.os.Message
import no.calvadex.mobile.exception.AppException

/**
 * A failed ticket operation's reply to the ticket screen: what 2 (EXCEPTION), the error under "e"
 * (as TicketScreen.RESTORE carries it), for UpdateTicketMessage.exceptionFrom to read back.
 */
object StatusMessageFactory {
    const val EXCEPTION_KEY = "e"

    @JvmStatic
    fun errorMessage(error: AppException): Message {
        val message = Message.obtain()
        // 2 is the EXCEPTION ordinal in both UpdateTicketMessage and PurchaseOrderMessage.
        message.what = 2
        val data = Bundle()
        // A Serializable inside a Bundle can be parceled through a Messenger, which a plain
        // exception in obj cannot; PurchaseOrderMessage.getException reads this key as its
        // fallback.
        data.putSerializable(EXCEPTION_KEY, error)
        message.data = data
        return message
    }
}
