/*
 * Three labels for refetching a ticket: when its view is created, when it is redrawn and after a
 * cancel.
 */
package app.pickup2

/**
 * Why a ticket is fetched again from the server: stored by name in an UpdateTicketRequest's
 * bundle ("r") and logged with the update.
 */
enum class FetchTicketReason {
    UPDATE_TICKET_ON_VIEW_CREATED,
    UPDATE_TICKET_ON_VIEW_REDRAW,
    UPDATE_AFTER_CANCEL
}
