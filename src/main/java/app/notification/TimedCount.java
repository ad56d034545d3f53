/*
 * Pairs a timestamp with a count that may be null; neither is validated.
 */
package app.notification;

public final class TimedCount {

    public final Integer count;
    public final long timestamp;

    public TimedCount(final long timestamp, final Integer count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
