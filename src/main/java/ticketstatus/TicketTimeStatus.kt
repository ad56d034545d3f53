/*
 * Maps each TicketStatus one to one onto a local enum whose declared order the ticket screen
 * relies on.
 */
package ticketstatus

import app.model.status.TicketStatus

/**
 * A ticket's state on the clock, as the ticket screen reads it (timeStatus(now)). The order is the
 * screen's: ordinals 2, 3 and 5 (pending, valid, unconfirmed: the states in which the ticket is
 * about to be used or in use) show the realtime favourites.
 */
enum class TicketTimeStatus {
    /**
     * Reordering these constants shifts the ordinals 2, 3 and 5 the screen tests, so new ones
     * belong at the end.
     */
    EXPIRED, CANCELLED, PENDING, VALID, RECONSTRUCTED, UNCONFIRMED, TEMPORARILY_INVALID;

    companion object {
        /**
         * The when has no else, so a new TicketStatus constant fails to compile here until it gets
         * a branch.
         */
        @JvmStatic
        fun of(status: TicketStatus): TicketTimeStatus = when (status) {
            TicketStatus.VALID -> VALID
            TicketStatus.PENDING -> PENDING
            TicketStatus.UNCONFIRMED -> UNCONFIRMED
            TicketStatus.TEMPORARILY_INVALID -> TEMPORARILY_INVALID
            TicketStatus.RECONSTRUCTED -> RECONSTRUCTED
            TicketStatus.CANCELLED -> CANCELLED
            TicketStatus.EXPIRED -> EXPIRED
        }
    }
}
