/*
 * Maps a Message.what code to a reply kind by position, and pulls the carried exception out of an
 * EXCEPTION reply.
 */
package messages

import android.os.Message

/**
 * What TicketWorker's purchase reply to the confirm-purchase screen says (Message.what): the ticket
 * (or pickup code) was bought, the network was lost, the purchase failed with an exception, or the
 * backend asks for payment input. 1 and 2 are the worker's shared replies (TicketActionSet
 * .PURCHASE_ACTIONS, TicketScreen.PURCHASE_CONFIRM), as for UpdateTicketMessage.
 */
enum class PurchaseOrderMessage {
    PURCHASE_SUCCESS_VIEW_TICKET, LOST_NETWORK, EXCEPTION, PAYMENT_INPUT_REQUESTED;

    companion object {
        /**
         * Indexes values() directly: a what outside 0..3 throws ArrayIndexOutOfBoundsException,
         * and reordering the constants changes how every reply is read. getException checks
         * message.obj first, then the serialized "e" extra, and otherwise returns a placeholder
         * IllegalStateException.
         */
        @JvmStatic
        fun fromOrdinal(what: Int): PurchaseOrderMessage = values()[what]

        /** The exception an EXCEPTION reply carries (as the message's object or its "e" extra). */
        @JvmStatic
        fun getException(message: Message): Exception =
            message.obj as? Exception
                ?: message.data.getSerializable("e") as? Exception
                ?: IllegalStateException("PurchaseOrderMessage uten exception")
    }
}
