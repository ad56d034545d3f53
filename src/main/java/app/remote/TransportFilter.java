package app.remote;

import java.util.List;

import app.ticket2.LocationInfo;
import kotlin.jvm.internal.Intrinsics;

public final class TransportFilter {
    public final LocationInfo mode;
    public final int transportMode;
    public final List subModes;

    public TransportFilter(int transportMode, LocationInfo mode, List transportSubMode) {
        // subModes must be non-null, though it may be empty; mode is not checked.
        Intrinsics.checkNotNullParameter(transportSubMode, "transportSubMode");
        this.transportMode = transportMode;
        this.mode = mode;
        this.subModes = transportSubMode;
    }
}
