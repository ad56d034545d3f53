/*
 * Immutable value for a stop place with a required id, an optional description, transport modes,
 * tariff zone wrappers and a ParentFragment parent. It provides field-by-field equality, hashing
 * and a readable form.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class StopPlace3 {
    public final String id;
    public final String description;
    public final List<no.calvadex.mobile.reise.graphql.type.TransportMode> transportMode;
    public final List<TariffZoneWrapper> tariffZones;
    public final ParentFragment parent;

    /**
     * Both lists are stored as given without copying, so later changes to them show through this
     * object and its hash.
     */
    public StopPlace3(String id, String description, List transportMode, ArrayList tariffZones, ParentFragment parent) {
        this.id = id;
        this.description = description;
        this.transportMode = transportMode;
        this.tariffZones = tariffZones;
        this.parent = parent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StopPlace3)) {
            return false;
        }
        StopPlace3 other = (StopPlace3) o;
        String id = other.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(transportMode, other.transportMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(tariffZones, other.tariffZones)) {
            return false;
        }
        if (!Intrinsics.areEqual(parent, other.parent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the five fields in declaration order. Only id is
        // dereferenced directly, so a null id throws, while every other null field adds 0. For
        // example, with only id "s" (hash 115) the result is 115*31^4 = 106,204,915.
        int hash = id.hashCode() * 31;
        String description = this.description;
        int hash1 = (hash + (description == null ? 0 : description.hashCode())) * 31;
        List transportMode = this.transportMode;
        int hash2 = (hash1 + (transportMode == null ? 0 : transportMode.hashCode())) * 31;
        // Objects.hashCode gives 0 for a null tariffZones, matching the explicit null checks on
        // the neighbouring fields.
        int hash3 = (hash2 + java.util.Objects.hashCode(tariffZones)) * 31;
        ParentFragment parent = this.parent;
        return hash3 + (parent != null ? parent.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The value is printed as StopPlace(...), not under the class name.
        return "StopPlace(id=" + id + ", description=" + description + ", transportMode=" + transportMode + ", tariffZones=" + tariffZones + ", parent=" + parent + ")";
    }
}
