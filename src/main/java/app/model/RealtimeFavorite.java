/*
 * Represents a saved realtime board for one stop, line and destination, holding display colours,
 * coordinates and the latest departures. Identity is the stop, line and destination only: equals
 * and hashCode ignore names, flags and departures, so refreshed copies of the same favourite
 * compare equal. The shorter constructors default isFavorite to true and start with an empty
 * departures list marked as loading. distanceFrom and getNextDepartureTime derive values from the
 * stored coordinates and the departure list.
 */
package app.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ticket2.RealtimeDeparture;
import app.transit.DataRegistry;
import app.parcel2.ParcelableCreator;
import helpers.ComposeNodeHelper;
import helpers.HashCodeHelper;
import app.collections.CollectionUtils;

public final class RealtimeFavorite implements Parcelable {
    public static final DataRegistry COMPANION;
    public static final Parcelable.Creator<RealtimeFavorite> CREATOR;
    public static final String TAG;
    public final String stopId;
    public final String stopName;
    public final String lineId;
    public final String lineName;
    public final String destination;
    public final String color;
    public final String textColor;
    /**
     * Coordinates are kept as decimal strings and parsed again on every distanceFrom call.
     */
    public final String latitude;
    public final String longitude;
    public boolean situationSubscription;
    public boolean isFavorite;
    /**
     * Kept in the order given. getNextDepartureTime treats the first element as the next
     * departure.
     */
    public final List<RealtimeDeparture> departures;
    /**
     * The shorter constructors set it to true alongside an empty list.
     */
    public boolean loadingDepartures;

    static {
        COMPANION = new DataRegistry(14, 0);
        CREATOR = new ParcelableCreator(9);
        TAG = RealtimeFavorite.class.getName();
    }

    /** The key a favourite is stored under in a Bundle (the realtime row keeps it in its tag). */
    public static String bundleKey() {
        return TAG;
    }

    public RealtimeFavorite(String stopId, String stopName, String lineId, String lineName, String destination, String color, String textColor, String latitude, String longitude, boolean situationSubscription, boolean isFavorite, List departures, boolean loadingDepartures) {
        this.stopId = stopId;
        this.stopName = stopName;
        this.lineId = lineId;
        this.lineName = lineName;
        this.destination = destination;
        this.color = color;
        this.textColor = textColor;
        this.latitude = latitude;
        this.longitude = longitude;
        this.situationSubscription = situationSubscription;
        this.isFavorite = isFavorite;
        this.departures = departures;
        this.loadingDepartures = loadingDepartures;
    }

    public RealtimeFavorite(String stopId, String stopName, String lineId, String lineName, String destination, String color, String textColor, String latitude, String longitude, boolean situationSubscription) {
        // Defaults isFavorite to true, and through the next constructor starts with no departures.
        this(stopId, stopName, lineId, lineName, destination, color, textColor, latitude, longitude, situationSubscription, true);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.stopId);
        out.writeString(this.stopName);
        out.writeString(this.lineId);
        out.writeString(this.lineName);
        out.writeString(this.destination);
        out.writeString(this.color);
        out.writeString(this.textColor);
        out.writeString(this.latitude);
        out.writeString(this.longitude);
        out.writeInt(this.situationSubscription ? 1 : 0);
        out.writeInt(this.isFavorite ? 1 : 0);
        // Departures follow in list order, each writing itself. loadingDepartures is written after
        // them, so a reader must consume the whole list before reading that flag.
        Iterator itWriteSizeAndIterate = HashCodeHelper.writeSizeAndIterate(this.departures, out);
        while (itWriteSizeAndIterate.hasNext()) {
            ((RealtimeDeparture) itWriteSizeAndIterate.next()).writeToParcel(out, i);
        }
        out.writeInt(this.loadingDepartures ? 1 : 0);
    }

    public RealtimeFavorite(String stopId, String stopName, String lineId, String lineName, String destination, String color, String textColor, String latitude, String longitude, boolean situationSubscription, boolean isFavorite) {
        // Starts with a fresh, mutable, empty list and loadingDepartures set to true.
        this(stopId, stopName, lineId, lineName, destination, color, textColor, latitude, longitude, situationSubscription, isFavorite, new ArrayList(), true);
    }

    public final float distanceFrom(Location location) {
        // The stop id serves only as the Location provider label. Double.parseDouble throws
        // NumberFormatException for non-numeric text and NullPointerException for null. distanceTo
        // returns metres.
        Location location2 = new Location(this.stopId);
        location2.setLatitude(Double.parseDouble(this.latitude));
        location2.setLongitude(Double.parseDouble(this.longitude));
        return location2.distanceTo(location);
    }

    public final LocalDateTime getNextDepartureTime() {
        RealtimeDeparture departure = (RealtimeDeparture) CollectionUtils.firstOrNull(this.departures);
        if (departure != null) {
            // The actual time is preferred, and only when it is null does the aimed time apply. An
            // empty list makes the method return null.
            return departure.actualTime != null ? departure.actualTime : departure.aimedTime;
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealtimeFavorite)) {
            return false;
        }
        RealtimeFavorite realtimeFavorite = (RealtimeFavorite) other;
        // Only three fields decide equality. Two favourites with the same stop, line and
        // destination but different departures or flags are therefore equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.stopId, realtimeFavorite.stopId) && kotlin.jvm.internal.Intrinsics.areEqual(this.lineId, realtimeFavorite.lineId) && kotlin.jvm.internal.Intrinsics.areEqual(this.destination, realtimeFavorite.destination);
    }

    @Override
    public int hashCode() {
        int iHashCode = this.stopId.hashCode() * 31;
        // Uses the same three fields as equals. stopId and destination are dereferenced directly
        // and must be non-null.
        return this.destination.hashCode() + HashCodeHelper.hashString(this.lineId, iHashCode, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RealtimeFavorite(stopId=");
        sb.append(this.stopId);
        sb.append(", stopName=");
        sb.append(this.stopName);
        sb.append(", lineId=");
        sb.append(this.lineId);
        sb.append(", lineName=");
        sb.append(this.lineName);
        sb.append(", destination=");
        sb.append(this.destination);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", situationSubscription=");
        sb.append(this.situationSubscription);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
        sb.append(", departures=");
        sb.append(this.departures);
        sb.append(", loadingDepartures=");
        return ComposeNodeHelper.finishBuilder(sb, this.loadingDepartures, ')');
    }
}
