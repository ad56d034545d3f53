/*
 * Picked location for one stop point inside a zone, with optional start and end times. Its
 * identity is the stop id, while place, display text and JSON/Parcel output use both the stop and
 * the zone. JSON keeps only the stop ("s") and the zone ("z"), so the JSON constructor restores
 * the times as null. The Parcel form keeps the times behind 0/1 presence ints.
 */
package app.transit;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.model.StopPoint;
import app.model.Zone;


import ticket.LineColorResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopItem extends AbstractPickedLocation {
    public static final Parcelable.Creator<StopItem> CREATOR = new ParcelCreator(16);
    public final Long endTime;
    public final Long startTime;
    public final StopPoint stop;
    public final Zone zone;

    public StopItem(StopPoint stop, Zone zone, Long l, Long l2) {
        super();
        // stop and zone are required; startTime and endTime may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stop, "stop");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zone, "zone");
        this.stop = stop;
        this.zone = zone;
        this.startTime = l;
        this.endTime = l2;
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        StopItem stopItem;
        // Any argument that is not a StopItem gives a null id, which equals this stop's id only
        // when that id is also null.
        if (abstractPickedLocation instanceof StopItem) {
            stopItem = (StopItem) abstractPickedLocation;
        } else {
            stopItem = null;
        }
        String str = null;
        if (stopItem != null) {
            StopPoint stopPoint = stopItem.stop;
            if (stopPoint != null) {
                str = stopPoint.stopId;
            }
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(str, this.stop.stopId);
    }

    public final String toString() {
        return this.zone.zoneName;
    }

    @Override // app.transit.AbstractPickedLocation
    public final int describeContents() {
        return 0;
    }

    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        // Builds a fresh ZoneItem on every call, with no rank and no selected flag. Two calls
        // therefore return distinct objects that still match under isSameLocation because they
        // share the zone id.
        return new ZoneItem(this.zone, null, null);
    }

    public final String getDisplayName(Context context) {
        StopPoint stopPoint = this.stop;
        String str = stopPoint.municipalityName;
        Zone zone = this.zone;
        // A non-null municipality name that differs from the zone name and is not blank goes
        // first, and the prefix is formatted from stopPoint.orderIndex. Otherwise the prefix comes
        // from zone.ownerId. For example, municipality "A" in zone "B" gives "A, " + prefix + "B",
        // while municipality "B" gives prefix + "B".
        if (str != null && !str.equals(zone.zoneName)) {
            String str2 = stopPoint.municipalityName;
            if (!kotlin.text.StringsKt.isBlank(str2)) {
                return str2 + ", " + LineColorResolver.format(stopPoint.orderIndex, context, true, false, false, true) + zone.zoneName;
            }
        }
        return new StringBuilder(LineColorResolver.format(zone.ownerId, context, true, false, false, true)).append(zone.zoneName).toString();
    }

    @Override // app.transit.AbstractPickedLocation
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("s", this.stop.toJson());
        jSONObject.put("z", this.zone.toJson());
        return jSONObject;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // Writes the stop, then the zone, then each time as a presence int followed by the long
        // when present. For example, startTime 5 with no endTime writes 1, 5, 0.
        this.stop.writeToParcel(out, flags);
        this.zone.writeToParcel(out, flags);
        Long l = this.startTime;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l.longValue());
        }
        Long l2 = this.endTime;
        if (l2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l2.longValue());
        }
    }

    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        // The kind is the stop's orderIndex, whereas ZoneItem uses its zone's ownerId.
        return this.stop.orderIndex;
    }

    public StopItem(JSONObject jsonObject) throws JSONException {
        this(parseStop(jsonObject.getJSONObject("s")), new Zone(jsonObject.getJSONObject("z")), null, null);
    }

    /**
     * Reads the stop from the keys pk, oi, si, sn, nu, mn and zi; getLong, getInt and getString
     * throw JSONException if any key is missing.
     */
    private static StopPoint parseStop(JSONObject json) throws JSONException {
        return new StopPoint(json.getLong("pk"), json.getInt("oi"), json.getString("si"), json.getString("sn"),
                json.getString("nu"), json.getString("mn"), json.getString("zi"));
    }

}
