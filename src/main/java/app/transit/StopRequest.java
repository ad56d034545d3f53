/*
 * Immutable description of a stop lookup: a StopQuery, an optional location filter and an
 * auto-detection flag. equals and hashCode combine all three fields and accept a null filter.
 */
package app.transit;

import app.ticket.query.StopQuery;

public final class StopRequest {
    public final boolean autoDetecting;
    public final FilterLocationRequest filterLocationRequest;
    public final StopQuery stopDbQuery;

    public StopRequest(StopQuery stopQuery, FilterLocationRequest filterLocationRequest, boolean z) {
        this.stopDbQuery = stopQuery;
        this.filterLocationRequest = filterLocationRequest;
        this.autoDetecting = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopRequest)) {
            return false;
        }
        StopRequest stopRequest = (StopRequest) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.stopDbQuery, stopRequest.stopDbQuery) || !kotlin.jvm.internal.Intrinsics.areEqual(this.filterLocationRequest, stopRequest.filterLocationRequest) || this.autoDetecting != stopRequest.autoDetecting) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // stopDbQuery must be non-null here. For example, a query hash of 1 with no filter and
        // autoDetecting false gives (1*31+0)*31 + Boolean.hashCode(false) = 961 + 1237 = 2198;
        // with true the last term is 1231.
        int iHashCode = this.stopDbQuery.hashCode() * 31;
        FilterLocationRequest filterLocationRequest = this.filterLocationRequest;
        return Boolean.hashCode(this.autoDetecting) + ((iHashCode + (filterLocationRequest == null ? 0 : filterLocationRequest.hashCode())) * 31);
    }

    public final String toString() {
        // Renders as StopRequest(stopDbQuery=..., filterLocationRequest=..., autoDetecting=...),
        // with appendAndClose appending the flag and the closing parenthesis.
        return helpers.HashCodeHelper.appendAndClose(new StringBuilder("StopRequest(stopDbQuery=").append(this.stopDbQuery).append(", filterLocationRequest=").append(this.filterLocationRequest).append(", autoDetecting="), this.autoDetecting, ')');
    }
}
