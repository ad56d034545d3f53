/*
 * Picked location that is a zone, with an optional rank and an optional selected flag. It is its
 * own place, its kind is the zone's ownerId, and location matching compares zone ids. JSON stores
 * only the zone under "z", so the JSON constructor leaves rank and selected null. The Parcel form
 * keeps them behind 0/1 presence ints.
 */
package app.transit;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.model.Zone;

import app.cards.StringFormatter;


import org.json.JSONException;
import org.json.JSONObject;

public final class ZoneItem extends AbstractPickedLocation {
    public static final Parcelable.Creator<ZoneItem> CREATOR = new ParcelCreator(17);
    public final Long rank;
    public final Boolean selected;
    public final Zone zone;

    public ZoneItem(Zone zone, Long l, Boolean bool) {
        super();
        // zone is required; rank and selected may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zone, "zone");
        this.zone = zone;
        this.rank = l;
        this.selected = bool;
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        ZoneItem zoneItem;
        // Any argument that is not a ZoneItem gives a null id, which matches only when this zone's
        // id is also null.
        if (abstractPickedLocation instanceof ZoneItem) {
            zoneItem = (ZoneItem) abstractPickedLocation;
        } else {
            zoneItem = null;
        }
        String str = null;
        if (zoneItem != null) {
            Zone zone = zoneItem.zone;
            if (zone != null) {
                str = zone.zoneId;
            }
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(str, this.zone.zoneId);
    }

    @Override // app.transit.AbstractPickedLocation
    public final int describeContents() {
        return 0;
    }

    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        // Returning itself lets StopItem, StopSelection and AutoDetectedZone all expose a ZoneItem
        // as their place.
        return this;
    }

    public final String toString() {
        return StringFormatter.concat(new StringBuilder("ZoneItem["), this.zone.zoneName, ']');
    }

    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        return this.zone.ownerId;
    }

    @Override // app.transit.AbstractPickedLocation
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("z", this.zone.toJson());
        return jSONObject;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // When selected is present it takes two ints: true writes 1 then 1, false writes 1 then 0,
        // and null writes a single 0.
        this.zone.writeToParcel(out, flags);
        Long l = this.rank;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l.longValue());
        }
        Boolean bool = this.selected;
        if (bool == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bool.booleanValue() ? 1 : 0);
        }
    }

    public ZoneItem(JSONObject jsonObject) throws JSONException {
        this(new Zone(jsonObject.getJSONObject("z")), null, null);
    }

}
