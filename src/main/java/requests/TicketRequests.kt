/*
 * Aliases giving two request classes the ticket screen's own names.
 */
package requests

/** The ticket screen's names for the ticket worker's requests. */
typealias ChangeStartDateRequest = request.ChangeTicketStartRequest
typealias DailyUpdateRequest = request.UpdateTicketRequest
