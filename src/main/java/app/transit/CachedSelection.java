package app.transit;

import app.ticket2.LocationInfo;

public abstract class CachedSelection extends AbstractPickedLocation {
    public abstract ZoneItem getSelectedZone();

    public abstract LocationInfo getUserCoordinates();

    // Stale once the coordinates are older than 30 minutes.
    public final boolean isStale() {
        // 1800000 ms is 30 × 60 × 1000, so coordinates exactly 30 minutes old still count as
        // fresh.
        return System.currentTimeMillis() - getUserCoordinates().timeOfFixMs > 1800000;
    }
}
