/*
 * Immutable pairing of a route id with its stop and departure lists, stored as given; JourneyCache
 * searches it by id.
 */
package app.trip;

import java.util.ArrayList;
import java.util.List;

public final class RouteGroup {
    public final int routeId;
    public final List stops;
    public final List departures;

    public RouteGroup(int routeId, ArrayList stops, ArrayList departures) {
        this.routeId = routeId;
        this.stops = stops;
        this.departures = departures;
    }
}
