package app.model.status;

/** The validity group a ticket status falls into. */
public enum TicketValidity {
    VALID,
    BEFORE_VALID,
    NOT_YET_CONFIRMED,
    TEMPORARILY_INVALID,
    INVALID
}
