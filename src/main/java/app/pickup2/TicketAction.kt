/*
 * Seven actions a ticket can offer; the enum only names them, in the declaration order that
 * values() returns.
 */
package app.pickup2

/**
 * What can be done with a ticket right now (AvailableActionsCoroutine works them out); the ticket
 * card shows one action row for each (TicketCardCallback).
 */
enum class TicketAction {
    CANCEL,
    SET_EXPIRATION_DATE,
    CHANGE_START_DATE,
    START_NOW,
    CHANGE_ZONES,
    ADDITIONAL_TICKET,
    REPEAT_PURCHASE,
}
