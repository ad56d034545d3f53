/*
 * Orders purchase queries by purchase time, each constant carrying its SQL direction keyword.
 */
package app.ticket.query;

/** The order of a purchase query's result, by purchase time. */
public enum SortOrder {
    NEWEST_PURCHASE_FIRST("DESC"),
    OLDEST_PURCHASE_FIRST("ASC");

    /** The SQL direction of the purchase-time ordering. */
    public final String direction;

    SortOrder(String direction) {
        this.direction = direction;
    }
}
