/*
 * Maps each pickup status to one of three list groups, each with a fixed SQL fragment on the
 * status column and the statuses it covers. fromStatus searches the groups in declaration order.
 * The quoted names in the conditions must match the stored PickupStatus names.
 */
package app.pickup;

/**
 * The groups a pickup code's status falls into for the purchase list; condition is the SQL test on
 * the pickup_codes table's status column that selects a group.
 */
public enum StatusColor {
    UNUSED("status IN ('CREATED','DELIVERED')", PickupStatus.CREATED, PickupStatus.DELIVERED),
    USED("status = 'ACTIVATED'", PickupStatus.ACTIVATED),
    INVALID("status IN ('CANCELLED','EXPIRED')", PickupStatus.CANCELLED, PickupStatus.EXPIRED);

    public final String condition;
    private final PickupStatus[] statuses;

    StatusColor(String condition, PickupStatus... statuses) {
        this.condition = condition;
        this.statuses = statuses;
    }

    /** The group of a status. */
    public static StatusColor fromStatus(PickupStatus status) {
        for (StatusColor group : values()) {
            for (PickupStatus s : group.statuses) {
                if (s == status) {
                    return group;
                }
            }
        }
        // A status that no group lists ends here, and so does null.
        throw new IllegalArgumentException("No group for " + status);
    }
}
