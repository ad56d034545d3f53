/*
 * Exposes the single state key, which is the same string as TicketCommand.key(), so both names
 * address one extra.
 */
package service

import app.widget.TicketCommand

/**
 * The key DeferredAction kinds 23-25 put the operation's number under in a ticket worker's lost-network reply: the work's
 * operation key, TicketCommand.key(), which the ticket screen reads back.
 */
enum class StateKeys {
    STATE;

    fun key(): String = TicketCommand.key()
}
