/*
 * Predefined factories that each produce a new pooled Message for a ticket action.
 * PURCHASE_ACTIONS carries what 1 and the int 3 under TicketMessageFactory.key, while
 * CANCEL_ACTIONS carries what 2 and no data.
 */
package app.widget

import android.os.Bundle
import android.os.Message

abstract class TicketActionSet : () -> Message {
    companion object {
        val PURCHASE_ACTIONS = object : TicketActionSet() {
            override fun create(): Message {
                val message = Message.obtain()
                val bundle = Bundle()
                bundle.putInt(TicketMessageFactory.key, 3)
                message.data = bundle
                message.what = 1
                return message
            }
        }

        val CANCEL_ACTIONS = object : TicketActionSet() {
            override fun create(): Message {
                val message = Message.obtain()
                message.what = 2
                return message
            }
        }
    }

    protected abstract fun create(): Message

    /**
     * invoke only forwards to create, so every call obtains a new Message.
     */
    override fun invoke(): Message {
        return create()
    }
}
