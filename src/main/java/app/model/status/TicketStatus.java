package app.model.status;

import no.fylkestrafikk.tromsbillett.R;

/** The state of a ticket at a given time, as worked out by TicketWrapper.computeStatus. */
public enum TicketStatus {
    VALID(R.string.ticket_headline_valid),
    PENDING(R.string.pre_valid_headline_pending),
    UNCONFIRMED(R.string.pre_valid_headline_unconfirmed),
    TEMPORARILY_INVALID(R.string.ticket_headline_temporarily_invalid),
    RECONSTRUCTED(R.string.reconstructed),
    CANCELLED(R.string.cancelled),
    EXPIRED(R.string.ticket_headline_invalid);

    /** The text shown for the status (TicketWrapper.getStatusText). */
    public final int label;

    TicketStatus(int label) {
        this.label = label;
    }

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
