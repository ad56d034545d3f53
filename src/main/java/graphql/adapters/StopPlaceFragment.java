/*
 * Value object holding a stop place's fields as StopPlaceFragmentAdapter reads them: id and name,
 * an optional description and coordinates, optional transport modes, a tariff zone list and an
 * optional parent reference. equals compares all eight fields in declaration order. hashCode folds
 * them into one 31-based sum in which the parent contributes only its id.
 */
package graphql.adapters;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StopPlaceFragment {
    public final String id;
    public final String name;
    public final String description;
    public final Double latitude;
    public final Double longitude;
    /**
     * The reader fills this through a nullable element adapter, so entries may be null.
     */
    public final List transportMode;
    public final List tariffZones;
    public final ParentRef2 parent;

    /**
     * tariffZones is accepted as an ArrayList, which is what StopPlaceFragmentAdapter casts the
     * list adapter's result to, but it is stored as a plain List.
     */
    public StopPlaceFragment(String id, String name, String description, Double latitude, Double longitude, List transportMode, ArrayList tariffZones, ParentRef2 parent) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.transportMode = transportMode;
        this.tariffZones = tariffZones;
        this.parent = parent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StopPlaceFragment)) {
            return false;
        } else {
            StopPlaceFragment fragment = (StopPlaceFragment)other;
            if (!Intrinsics.areEqual(this.id, fragment.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, fragment.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, fragment.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.latitude, fragment.latitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.longitude, fragment.longitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.transportMode, fragment.transportMode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tariffZones, fragment.tariffZones)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.parent, fragment.parent);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, with int overflow wrapping. Null
        // fields add 0, except id, which must be non-null. With only id set to hash h, the result
        // is h times 31 to the seventh power.
        int result = this.id.hashCode() * 31;
        int nameHash = (result + java.util.Objects.hashCode(this.name)) * 31;
        String description = this.description;
        int descriptionHash = (nameHash + (description == null ? 0 : description.hashCode())) * 31;
        Double latitude = this.latitude;
        int latitudeHash = (descriptionHash + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int longitudeHash = (latitudeHash + (longitude == null ? 0 : longitude.hashCode())) * 31;
        List transportMode = this.transportMode;
        int transportModeHash = (longitudeHash + (transportMode == null ? 0 : transportMode.hashCode())) * 31;
        result = (transportModeHash + java.util.Objects.hashCode(this.tariffZones)) * 31;
        ParentRef2 parent = this.parent;
        // Adds parent.id's hash rather than parent.hashCode(), so id must be non-null whenever a
        // parent is present.
        result += parent != null ? parent.id.hashCode() : 0;
        return result;
    }

    @Override
    public final String toString() {
        return "StopPlaceFragment(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", transportMode=" + this.transportMode + ", tariffZones=" + this.tariffZones + ", parent=" + this.parent + ")";
    }
}
