package app.login;

import app.payment2.TicketService;

public abstract class DepartureDefaults {
/**
 * Shared default built from the values 18 and 0, kept in one static instance.
 */
public static final TicketService defaults = new TicketService((int) 18, (int) 0);


}
