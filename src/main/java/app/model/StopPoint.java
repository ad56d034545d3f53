/*
 * Immutable stop record that travels as a Parcelable, serializes to a compact JSON object and
 * answers the StopTransitItem queries. Validity and auto-detect checks are handed to
 * CollectionFactory with this object. The parcel carries a long, an int and five strings in
 * constructor order, and toJson uses two-letter keys for the same seven values.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;
import app.ticket2.JsonSerializable;
import app.ticket4.CollectionFactory;
import app.transit.StopTransitItem;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopPoint extends Object implements Parcelable, JsonSerializable, StopTransitItem {
    public static final Parcelable.Creator<StopPoint> CREATOR = new ParcelableCreator(10);
    public final long primaryKey;
    public final int orderIndex;
    public final String stopId;
    public final String stopName;
    public final String stopNameUppercase;
    public final String municipalityName;
    public final String zoneId;

    /**
     * Every string except municipalityName is checked non-null, so municipalityName is the only
     * string field that may be null.
     */
    public StopPoint(long primaryKey, int orderIndex, String stopId, String stopName, String stopNameUppercase, String municipalityName, String zoneId) {
        Intrinsics.checkNotNullParameter(stopId, "stopId");
        Intrinsics.checkNotNullParameter(stopName, "stopName");
        Intrinsics.checkNotNullParameter(stopNameUppercase, "stopNameUppercase");
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        this.primaryKey = primaryKey;
        this.orderIndex = orderIndex;
        this.stopId = stopId;
        this.stopName = stopName;
        this.stopNameUppercase = stopNameUppercase;
        this.municipalityName = municipalityName;
        this.zoneId = zoneId;
    }

    @Override
    public final boolean isAutoDetecting() {
        return CollectionFactory.isAutoDetecting(this);
    }

    @Override
    public final boolean isValid() {
        return CollectionFactory.isValid(this);
    }

    @Override
    public final String getStopName() {
        return this.stopName;
    }

    @Override
    public final String getStopCode() {
        // Stop points carry no separate stop code, so this returns null for every instance.
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getStopId() {
        return this.stopId;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Keys are two-letter abbreviations and must match whatever reads this JSON back. With
        // org.json, putting a null municipalityName removes the "mn" key rather than storing a
        // null.
        JSONObject json = new JSONObject();
        json.put("pk", this.primaryKey);
        json.put("oi", this.orderIndex);
        json.put("zi", this.zoneId);
        json.put("si", this.stopId);
        json.put("sn", this.stopName);
        json.put("nu", this.stopNameUppercase);
        json.put("mn", this.municipalityName);
        return json;
    }

    @Override
    public final String getZoneName() {
        // Returns the zone id itself; no separate zone name is held.
        return this.zoneId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Field order here must stay the same as the order the parcel is read back in.
        out.writeLong(this.primaryKey);
        out.writeInt(this.orderIndex);
        out.writeString(this.stopId);
        out.writeString(this.stopName);
        out.writeString(this.stopNameUppercase);
        out.writeString(this.municipalityName);
        out.writeString(this.zoneId);
    }

    @Override
    public final int getStopType() {
        // The stop type reported to StopTransitItem callers is the order index.
        return this.orderIndex;
    }
}
