/*
 * Selects whether a purchase query reads tickets, pickup codes or both.
 */
package app.ticket.query;

/** Which kind of purchase a query reads: tickets, pickup codes or both. */
public enum PurchaseFilter {
    ALL,
    TICKETS,
    PICKUP_CODES
}
