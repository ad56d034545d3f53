/*
 * Cached selection built from the user's coordinates, an optional StopItem and an optional
 * ZoneItem. Place, kind, display text and location matching all come from the StopItem. The
 * separate zoneItem is only returned by getSelectedZone and carried through JSON and Parcel
 * output, so the two zones may differ. Staleness comes from CachedSelection and the coordinates'
 * fix time.
 */
package app.transit;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.model.Zone;

import app.ticket2.LocationInfo;


import org.json.JSONException;
import org.json.JSONObject;

public final class StopSelection extends CachedSelection {
    public static final Parcelable.Creator<StopSelection> CREATOR = new ParcelCreator(12);
    public final StopItem stopItem;
    public final LocationInfo userCoordinates;
    public final ZoneItem zoneItem;

    public StopSelection(LocationInfo userCoordinates, StopItem stopItem, ZoneItem zoneItem) {
        super();
        // Only userCoordinates is required; both items may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userCoordinates, "userCoordinates");
        this.userCoordinates = userCoordinates;
        this.stopItem = stopItem;
        this.zoneItem = zoneItem;
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        if (!(abstractPickedLocation instanceof StopSelection)) {
            return false;
        }
        StopItem stopItem = this.stopItem;
        Zone zone;
        String zoneId;
        // Both sides take the zone id from their StopItem: this side reads stopItem.zone directly,
        // and the other goes through getPlace, which wraps that same zone. With no StopItem on
        // either side both ids are null, and only the coordinates decide.
        if (stopItem != null && (zone = stopItem.zone) != null) {
            zoneId = zone.zoneId;
        } else {
            zoneId = null;
        }
        StopSelection other = (StopSelection) abstractPickedLocation;
        String otherZoneId = null;
        ZoneItem otherPlace = other.getPlace();
        if (otherPlace != null) {
            Zone otherZone = otherPlace.zone;
            if (otherZone != null) {
                otherZoneId = otherZone.zoneId;
            }
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(zoneId, otherZoneId) && kotlin.jvm.internal.Intrinsics.areEqual(this.userCoordinates, other.userCoordinates);
    }

    public final String toString() {
        Zone zone;
        ZoneItem place = getPlace();
        String str = "";
        // The text is empty when there is no StopItem, because getPlace then returns null.
        if (place != null && (zone = place.zone) != null && zone.zoneName != null) {
            str = zone.zoneName;
        }
        return str != null ? str : "";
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
        jSONObject.put("aduc", this.userCoordinates.toJson());
        StopItem stopItem = this.stopItem;
        if (stopItem != null) {
            jSONObject.put("si", stopItem.toJson());
        }
        ZoneItem zoneItem = this.zoneItem;
        if (zoneItem != null) {
            jSONObject.put("zi", zoneItem.toJson());
        }
        return jSONObject;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        // The layout is the coordinates, then a 0/1 int and the StopItem, then a 0/1 int and the
        // ZoneItem. The items are written without class names, so the reader must rebuild them as
        // StopItem and ZoneItem.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        this.userCoordinates.writeToParcel(out, flags);
        StopItem stopItem = this.stopItem;
        if (stopItem == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            stopItem.writeToParcel(out, flags);
        }
        ZoneItem zoneItem = this.zoneItem;
        if (zoneItem == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            zoneItem.writeToParcel(out, flags);
        }
    }

    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        StopItem stopItem = this.stopItem;
        if (stopItem != null) {
            // Returns a new ZoneItem on each call, built from the StopItem's zone; zoneItem is not
            // consulted.
            return stopItem.getPlace();
        }
        return null;
    }

    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        StopItem stopItem = this.stopItem;
        // With no StopItem the kind falls back to 190, the same fallback AutoDetectedZone uses.
        return stopItem != null ? stopItem.stop.orderIndex : 190;
    }

    public StopSelection(JSONObject jsonObject) throws JSONException {
        // "aduc" is required, and getJSONObject throws JSONException when it is missing. "si" and
        // "zi" are optional and read with optJSONObject, so absent keys give null items, and a
        // parsed StopItem has null times.
        this(new LocationInfo(jsonObject.getJSONObject("aduc")),
                jsonObject.optJSONObject("si") != null ? new StopItem(jsonObject.optJSONObject("si")) : null,
                jsonObject.optJSONObject("zi") != null ? new ZoneItem(jsonObject.optJSONObject("zi")) : null);
    }

}
