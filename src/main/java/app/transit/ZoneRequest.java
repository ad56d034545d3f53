/*
 * Immutable description of a zone lookup: a ZoneQuery, an optional location filter and an
 * auto-detection flag. Equality and hashing use all three fields, and the filter may be null.
 */
package app.transit;

import app.ticket.query.ZoneQuery;

public final class ZoneRequest {
    public final boolean autoDetecting;
    public final FilterLocationRequest filterLocationRequest;
    public final ZoneQuery zoneDbQuery;

    public ZoneRequest(ZoneQuery zoneQuery, FilterLocationRequest filterLocationRequest, boolean z) {
        this.zoneDbQuery = zoneQuery;
        this.filterLocationRequest = filterLocationRequest;
        this.autoDetecting = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneRequest)) {
            return false;
        }
        ZoneRequest zoneRequest = (ZoneRequest) obj;
        // areEqual compares the query and the filter null-safely, and the flag must match exactly.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.zoneDbQuery, zoneRequest.zoneDbQuery) || !kotlin.jvm.internal.Intrinsics.areEqual(this.filterLocationRequest, zoneRequest.filterLocationRequest) || this.autoDetecting != zoneRequest.autoDetecting) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // zoneDbQuery must be non-null here. For example, a query hash of 2 with a filter hash of
        // 3 and autoDetecting true gives (2*31+3)*31 + 1231 = 2015 + 1231 = 3246.
        int iHashCode = this.zoneDbQuery.hashCode() * 31;
        FilterLocationRequest filterLocationRequest = this.filterLocationRequest;
        return Boolean.hashCode(this.autoDetecting) + ((iHashCode + (filterLocationRequest == null ? 0 : filterLocationRequest.hashCode())) * 31);
    }

    public final String toString() {
        // Renders as ZoneRequest(zoneDbQuery=..., filterLocationRequest=..., autoDetecting=...),
        // with appendAndClose appending the flag and the closing parenthesis.
        return helpers.HashCodeHelper.appendAndClose(new StringBuilder("ZoneRequest(zoneDbQuery=").append(this.zoneDbQuery).append(", filterLocationRequest=").append(this.filterLocationRequest).append(", autoDetecting="), this.autoDetecting, ')');
    }
}
