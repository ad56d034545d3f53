/*
 * Has exactly two constants, ticket first, then pickup code.
 */
package ticketing;

/**
 * What a row of the purchases list is: a ticket of the tickets table or a pickup code of the
 * pickup_codes table (TicketModel.getKind()).
 */
public enum TicketKind {
    TICKET,
    PICKUP_CODE
}
