/*
 * Holds one quay as an immutable record: id, name, optional coordinates, description, public code,
 * a wheelchair-accessibility level and a stop place. equals, hashCode and toString cover every
 * field in declaration order. Only id needs to be non-null for hashing.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.StopPlace3;


import kotlin.jvm.internal.Intrinsics;

import model.LevelEnum;

public final class QuayFragment {

    public final String id;
    public final String name;
    /**
     * Coordinates are boxed Doubles, so either may be absent.
     */
    public final Double latitude;
    public final Double longitude;
    public final String description;
    public final String publicCode;
    public final LevelEnum wheelchairAccessible;
    public final StopPlace3 stopPlace;

    public QuayFragment(String id, String name, Double latitude, Double longitude, String description, String publicCode, LevelEnum wheelchairAccessible, StopPlace3 stopPlace) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.publicCode = publicCode;
        this.wheelchairAccessible = wheelchairAccessible;
        this.stopPlace = stopPlace;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with the 31 multiplier, with the stop place added last without a
        // multiply. Every field except id contributes 0 when null, so a quay with only an id set
        // hashes to 31^7 times the id hash.
        int result = this.id.hashCode() * 31;
        result = (result + java.util.Objects.hashCode(this.name)) * 31;
        Double coordinate = this.latitude;
        result = (result + (coordinate == null ? 0 : coordinate.hashCode())) * 31;
        coordinate = this.longitude;
        result = (result + (coordinate == null ? 0 : coordinate.hashCode())) * 31;
        String text = this.description;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        text = this.publicCode;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        LevelEnum accessibility = this.wheelchairAccessible;
        result = (result + (accessibility == null ? 0 : accessibility.hashCode())) * 31;
        return result + (this.stopPlace != null ? this.stopPlace.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text by string concatenation; null fields appear as null.
        return "QuayFragment(id=" + this.id + ", name=" + this.name + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", description=" + this.description + ", publicCode=" + this.publicCode + ", wheelchairAccessible=" + this.wheelchairAccessible + ", stopPlace=" + this.stopPlace + ')';
    }

    @Override
    public final boolean equals(Object other) {
        // Returns false at the first differing field, after the identity and exact-type checks.
        if (this == other) {
            return true;
        } else if (!(other instanceof QuayFragment)) {
            return false;
        } else {
            QuayFragment quayFragment = (QuayFragment)other;
            if (!Intrinsics.areEqual(this.id, quayFragment.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, quayFragment.name)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.latitude, (Object) quayFragment.latitude)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) this.longitude, (Object) quayFragment.longitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, quayFragment.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publicCode, quayFragment.publicCode)) {
                return false;
            } else if (this.wheelchairAccessible != quayFragment.wheelchairAccessible) {
                return false;
            } else {
                return Intrinsics.areEqual(this.stopPlace, quayFragment.stopPlace);
            }
        }
    }

}
