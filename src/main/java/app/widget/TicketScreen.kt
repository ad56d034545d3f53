/*
 * Maps an AppException to a Message for one ticket screen, with each screen being a singleton
 * subclass that callers use as a function. RESTORE builds its own Message with what 3 and the
 * exception in a bundle. CANCEL goes through CancelMessageFactory, and the other four screens all
 * use StatusMessageFactory.errorMessage.
 */
package app.widget

import android.os.Bundle
import android.os.Message
import messages.CancelMessageFactory
import messages.StatusMessageFactory
import no.calvadex.mobile.exception.AppException

abstract class TicketScreen : (AppException) -> Message {

    /*
    Transforms error to message
     */
    companion object {
        val RESTORE = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                val message = Message.obtain()
                message.what = 3
                val bundle = Bundle()
                // The exception is stored under key "e" with putSerializable, so the receiver
                // reads it back from that key; any Throwable is Serializable.
                bundle.putSerializable("e", error)
                message.data = bundle
                return message
            }
        }

        val PURCHASE_CONFIRM = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                return StatusMessageFactory.errorMessage(error)
            }
        }

        val VIEW_TICKET  = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                return StatusMessageFactory.errorMessage(error)
            }
        }

        val TICKET_DETAILS  = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                return StatusMessageFactory.errorMessage(error)
            }
        }

        val CANCEL  = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                return CancelMessageFactory.errorMessage(error)
            }
        }

        val TICKET_BUNDLE  = object : TicketScreen() {
            override fun toMessage(error: AppException): Message {
                return StatusMessageFactory.errorMessage(error)
            }
        }
    }

    protected abstract fun toMessage(error: AppException): Message

    /**
     * invoke only forwards to toMessage, letting callers pass a screen wherever an (AppException)
     * -> Message function is expected.
     */
    override fun invoke(error: AppException): Message {
        return toMessage(error)
    }
}
