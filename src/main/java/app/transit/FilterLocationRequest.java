/*
 * Immutable value wrapping a location id. Two instances are equal exactly when their ids are
 * equal, and areEqual makes that comparison null-safe.
 */
package app.transit;

import app.cards.StringFormatter;

public final class FilterLocationRequest {
    public final String locationId;

    public FilterLocationRequest(String locationId) {
        this.locationId = locationId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterLocationRequest)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.locationId, ((FilterLocationRequest) obj).locationId)) {
            return true;
        }
        return false;
    }

    /**
     * Dereferences locationId, so hashing needs a non-null id even though equals accepts null.
     */
    public final int hashCode() {
        return this.locationId.hashCode();
    }

    /**
     * Renders as FilterLocationRequest(locationId=...), with StringFormatter.concat adding the id
     * and the closing parenthesis.
     */
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("FilterLocationRequest(locationId="), this.locationId, ')');
    }
}
