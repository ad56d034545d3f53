package app.model.status;

/**
 * The validity group a ticket status falls into; condition is the SQL test on the tickets table
 * (times in seconds) that selects the group, following TicketWrapper.computeStatus.
 */
public enum TicketValidity {
    VALID("cancelled <= 0 AND temporarily_invalid_text IS NULL AND valid_start > 0"
            + " AND valid_start <= CAST(strftime('%s','now') AS INTEGER)"
            + " AND (valid_end = 0 OR valid_end >= CAST(strftime('%s','now') AS INTEGER))"),
    BEFORE_VALID("cancelled <= 0 AND valid_start > CAST(strftime('%s','now') AS INTEGER)"),
    NOT_YET_CONFIRMED("cancelled <= 0 AND valid_start = 0"
            + " AND valid_end >= CAST(strftime('%s','now') AS INTEGER)"),
    TEMPORARILY_INVALID("cancelled <= 0 AND temporarily_invalid_text IS NOT NULL"),
    INVALID("cancelled > 0 OR (valid_end > 0 AND valid_end < CAST(strftime('%s','now') AS INTEGER))");

    public final String condition;

    TicketValidity(String condition) {
        this.condition = condition;
    }
}
