package app.graphql.transit;

import helpers.HashCodeHelper;

import app.cards.StringFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One bike rental station row. Every field takes part in equals and hashCode, so a change in
 * availability makes a different value.
 */
public final class BikeRentalStation {
    public final String id;
    public final String name;
    public final Integer bikesAvailable;
    public final Integer spacesAvailable;
    public final Boolean realtimeOccupancyAvailable;
    public final Boolean allowDropoff;
    public final List networks;
    public final Double longitude;
    public final Double latitude;

    public BikeRentalStation(String id, String name, Integer num, Integer num2, Boolean realtimeOccupancyAvailable, Boolean allowDropoff, ArrayList networks, Double longitude, Double latitude) {
        this.id = id;
        this.name = name;
        this.bikesAvailable = num;
        this.spacesAvailable = num2;
        this.realtimeOccupancyAvailable = realtimeOccupancyAvailable;
        this.allowDropoff = allowDropoff;
        this.networks = networks;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BikeRentalStation)) {
            return false;
        }
        // All nine fields must match, in declaration order, including the nullable counts and
        // coordinates.
        BikeRentalStation bikeRentalStation = (BikeRentalStation) other;
        if (!Intrinsics.areEqual(this.id, bikeRentalStation.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, bikeRentalStation.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bikesAvailable, bikeRentalStation.bikesAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.spacesAvailable, bikeRentalStation.spacesAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.realtimeOccupancyAvailable, bikeRentalStation.realtimeOccupancyAvailable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allowDropoff, bikeRentalStation.allowDropoff)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networks, bikeRentalStation.networks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, bikeRentalStation.longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, bikeRentalStation.latitude)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id and name are hashed without null guards, unlike the later fields. A null id throws
        // here.
        int iHashCode = this.id.hashCode() * 31;
        int iJ = HashCodeHelper.hashString(this.name, iHashCode, 31);
        int hashCode = 0;
        int hashCode2;
        int hashCode3;
        int hashCode4;
        int hashCode5;
        int hashCode6;
        Integer num = this.bikesAvailable;
        // Each nullable field adds 0 when null, so a null count and a count whose hash is 0 hash
        // alike; equals still tells them apart.
        if (num == null) {
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        int i = (iJ + hashCode) * 31;
        Integer num2 = this.spacesAvailable;
        if (num2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = num2.hashCode();
        }
        int i2 = (i + hashCode2) * 31;
        Boolean bool = this.realtimeOccupancyAvailable;
        if (bool == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = bool.hashCode();
        }
        int i3 = (i2 + hashCode3) * 31;
        Boolean bool2 = this.allowDropoff;
        if (bool2 == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = bool2.hashCode();
        }
        // networks is folded in through a helper, keeping the same multiply-by-31 chain as the
        // other fields.
        int iB = StringFormatter.hashList(this.networks, (i3 + hashCode4) * 31, 31);
        Double d = this.longitude;
        if (d == null) {
            hashCode5 = 0;
        } else {
            hashCode5 = d.hashCode();
        }
        int i4 = (iB + hashCode5) * 31;
        Double d2 = this.latitude;
        if (d2 == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = d2.hashCode();
        }
        return i4 + hashCode6;
    }

    @Override
    public final String toString() {
        // The printed label differs from the class name. Anything that parses this text must
        // expect that prefix.
        StringBuilder stringBuilder = new StringBuilder("BikeRentalStationsByBbox(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", bikesAvailable=");
        stringBuilder.append(this.bikesAvailable);
        stringBuilder.append(", spacesAvailable=");
        stringBuilder.append(this.spacesAvailable);
        stringBuilder.append(", realtimeOccupancyAvailable=");
        stringBuilder.append(this.realtimeOccupancyAvailable);
        stringBuilder.append(", allowDropoff=");
        stringBuilder.append(this.allowDropoff);
        stringBuilder.append(", networks=");
        stringBuilder.append(this.networks);
        stringBuilder.append(", longitude=");
        stringBuilder.append(this.longitude);
        stringBuilder.append(", latitude=");
        stringBuilder.append(this.latitude);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
