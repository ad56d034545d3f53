/*
 * Picked location made of the user's coordinates plus an optional detected zone. It extends
 * CachedSelection, so staleness follows the coordinates' fix time. Matching, display text, kind,
 * JSON and Parcel output all reach the zone through zoneItem.zone and treat a missing zoneItem or
 * zone as absent. The Parcel layout is the coordinates, then a 0/1 presence int, then the
 * ZoneItem; ParcelCreator(13) is the CREATOR that reads it back.
 */
package app.transit;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.model.Zone;

import app.cards.StringFormatter;

import app.ticket2.LocationInfo;


import org.json.JSONException;
import org.json.JSONObject;

public final class AutoDetectedZone extends CachedSelection {
    public static final Parcelable.Creator<AutoDetectedZone> CREATOR = new ParcelCreator(13);
    public final LocationInfo userCoordinates;
    public final ZoneItem zoneItem;

    /**
     * userCoordinates must be non-null. zoneItem may be null, and the methods below handle that
     * case.
     */
    public AutoDetectedZone(LocationInfo userCoordinates, ZoneItem zoneItem) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userCoordinates, "userCoordinates");
        this.userCoordinates = userCoordinates;
        this.zoneItem = zoneItem;
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        // Only another AutoDetectedZone can match, and a match needs both equal zone ids and equal
        // coordinates.
        if (!(abstractPickedLocation instanceof AutoDetectedZone)) {
            return false;
        }
        ZoneItem zoneItem = this.zoneItem;
        Zone zone;
        String zoneId;
        // A missing zoneItem or zone gives a null id, so two zone-less detections at equal
        // coordinates count as the same location.
        if (zoneItem != null && (zone = zoneItem.zone) != null) {
            zoneId = zone.zoneId;
        } else {
            zoneId = null;
        }
        AutoDetectedZone other = (AutoDetectedZone) abstractPickedLocation;
        String otherZoneId = null;
        ZoneItem otherZoneItem = other.zoneItem;
        if (otherZoneItem != null) {
            Zone otherZone = otherZoneItem.zone;
            if (otherZone != null) {
                otherZoneId = otherZone.zoneId;
            }
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(zoneId, otherZoneId) && kotlin.jvm.internal.Intrinsics.areEqual(this.userCoordinates, other.userCoordinates);
    }

    public final String toString() {
        String str;
        Zone zone;
        ZoneItem zoneItem = this.zoneItem;
        // A null anywhere along zoneItem, zone or zoneName leaves an empty name inside the
        // brackets.
        if (zoneItem == null || (zone = zoneItem.zone) == null || (str = zone.zoneName) == null) {
            str = "";
        }
        return StringFormatter.concat(new StringBuilder("AutoDetectedZone["), str, ']');
    }

    /**
     * getPlace and getSelectedZone both return the same possibly null zoneItem.
     */
    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        return this.zoneItem;
    }

    @Override // app.transit.CachedSelection
    public final ZoneItem getSelectedZone() {
        return this.zoneItem;
    }

    @Override // app.transit.CachedSelection
    public final LocationInfo getUserCoordinates() {
        return this.userCoordinates;
    }

    @Override // app.transit.AbstractPickedLocation
    public final int describeContents() {
        return 0;
    }

    @Override // app.transit.AbstractPickedLocation
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // Coordinates are always written under "aduc"; "zi" appears only when a zone was detected.
        jSONObject.put("aduc", this.userCoordinates.toJson());
        ZoneItem zoneItem = this.zoneItem;
        if (zoneItem != null) {
            jSONObject.put("zi", zoneItem.toJson());
        }
        return jSONObject;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        this.userCoordinates.writeToParcel(out, flags);
        ZoneItem zoneItem = this.zoneItem;
        // A 0 or 1 int records whether a ZoneItem follows, so the reader knows whether to read
        // one.
        if (zoneItem == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            zoneItem.writeToParcel(out, flags);
        }
    }

    /**
     * With a zone present, the kind is that zone's ownerId.
     */
    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        ZoneItem zoneItem = this.zoneItem;
        // With no zoneItem, or a zoneItem with a null zone, this falls back to 190.
        return zoneItem != null && zoneItem.zone != null ? zoneItem.zone.ownerId : 190;
    }

}
