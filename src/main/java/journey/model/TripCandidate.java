/*
 * Immutable holder pairing a label with a DistanceRequest origin, a stop count and parsed zone
 * details, all set once in the constructor.
 */
package journey.model;

import journey.query.DistanceRequest;

public final class TripCandidate {
    public final String label;
    public final DistanceRequest origin;
    public final Integer stopCount;
    public final ZoneInfo zones;

    public TripCandidate(String str, DistanceRequest distanceRequest, Integer num, ZoneInfo zoneInfo) {
        this.label = str;
        this.origin = distanceRequest;
        this.stopCount = num;
        this.zones = zoneInfo;
    }
}
