package messages

import android.os.Message

/**
 * What a ticket worker's reply to the ticket screen says (Message.what): 0 the ticket was updated,
 * 1 the network was lost, 2 the operation failed with an exception.
 */
enum class UpdateTicketMessage {
    UPDATE_TICKET, LOST_NETWORK, EXCEPTION;

    companion object {
        /** The exception an EXCEPTION reply carries (as the message's object or its "e" extra). */
        @JvmStatic
        fun exceptionFrom(message: Message): Exception =
            message.obj as? Exception
                ?: message.data.getSerializable(StatusMessageFactory.EXCEPTION_KEY) as? Exception
                ?: IllegalStateException("UpdateTicketMessage uten exception")
    }
}
