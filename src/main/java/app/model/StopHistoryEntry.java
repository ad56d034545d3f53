/*
 * An immutable pair of a stop id and a location reading time, set once in the constructor and read
 * through public fields.
 */
package app.model;

/**
 * One stop of the last location fix (a row of closest_stops): the stop's id and the time of the
 * fix it was found for.
 */
public final class StopHistoryEntry {
    public final String destinationId;
    public final long timestamp;

    public StopHistoryEntry(String destinationId, long timestamp) {
        this.destinationId = destinationId;
        this.timestamp = timestamp;
    }
}
