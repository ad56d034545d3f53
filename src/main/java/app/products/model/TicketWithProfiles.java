/*
 * Pairs a ticket filter with a product lookup so both travel as one value.
 */
package app.products.model;

public final class TicketWithProfiles {

    public final TicketFilter tickets;
    public final ProductLookup profiles;

    public TicketWithProfiles(TicketFilter tickets, ProductLookup profiles) {
        this.tickets = tickets;
        this.profiles = profiles;
    }
}
