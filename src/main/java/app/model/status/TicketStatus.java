package app.model.status;

/** The state of a ticket at a given time, as worked out by TicketWrapper.computeStatus. */
public enum TicketStatus {
    VALID,
    PENDING,
    UNCONFIRMED,
    TEMPORARILY_INVALID,
    RECONSTRUCTED,
    CANCELLED,
    EXPIRED;

    /** Groups the status: a ticket is valid, not yet valid, unconfirmed, paused or invalid. */
    public final TicketValidity toStatus() {
        switch (this) {
            case VALID:
                return TicketValidity.VALID;
            case PENDING:
                return TicketValidity.BEFORE_VALID;
            case UNCONFIRMED:
                return TicketValidity.NOT_YET_CONFIRMED;
            case TEMPORARILY_INVALID:
                return TicketValidity.TEMPORARILY_INVALID;
            default:
                return TicketValidity.INVALID;
        }
    }
}
