package app.remote;

import java.util.List;

import app.ticket2.LocationInfo;
import kotlin.jvm.internal.Intrinsics;

public final class TransportFilter {
    public final LocationInfo mode;
    public final int transportMode;
    public final List subModes;
    /** The names the location lookups read: the device location and the owner whose stops count. */
    public final LocationInfo location;
    public final int stopId;

    public TransportFilter(int transportMode, LocationInfo mode, List transportSubMode) {
        // subModes must be non-null, though it may be empty; mode is not checked.
        Intrinsics.checkNotNullParameter(transportSubMode, "transportSubMode");
        this.transportMode = transportMode;
        this.mode = mode;
        this.subModes = transportSubMode;
        this.location = mode;
        this.stopId = transportMode;
    }
}
