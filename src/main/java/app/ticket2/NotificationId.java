/*
 * Derives an int notification id from a type code and a sequence number, here fixed to
 * TICKET_NOTIFICATION and 1.
 */
package app.ticket2;

public final class NotificationId {
    public final NotificationType type;
    public final long number;

    public NotificationId() {
        type = NotificationType.TICKET_NOTIFICATION;
        number = 1L;
    }

    /**
     * Puts the type code in the ten-millions place, so code 2 with number 1 gives 20000001;
     * numbers outside 1 to 10000000 throw.
     */
    public final int getId() {
        long large = number;
        if (large >= 1L && large <= 10000000L) {
            int small = type.code * 10000000;
            if (large >= -2147483648L && large <= 2147483647L) {
                return small + (int) large;
            } else {
                throw new IllegalArgumentException(large + " cannot be cast to int without changing its value.");
            }
        } else {
            throw new IllegalArgumentException(large + " is out of range");
        }
    }
}
