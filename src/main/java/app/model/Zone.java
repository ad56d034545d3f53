/*
 * Represents an immutable fare zone belonging to an owner, usable wherever a StopTransitItem is
 * expected. Its stop-specific getters return null, and the owner id serves as the stop type. It is
 * Parcelable and round-trips through JSON, but the JSON keeps only key, owner, id and name, so
 * reading it back reuses the name as the uppercase name. Validity and auto-detection are delegated
 * to CollectionFactory with this zone.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ticket2.JsonSerializable;

import kotlin.jvm.internal.Intrinsics;

import app.parcel2.ParcelableCreator;
import app.ticket4.CollectionFactory;
import app.transit.StopTransitItem;

public final class Zone implements Parcelable, JsonSerializable, StopTransitItem {

    public final String zoneName;
    public final int ownerId;
    public final long primaryKey;

    public final String zoneId;
    /** zoneId under the name the stop lookups read. */
    public final String id;

    public final String zoneNameUppercase;

    public static final Parcelable.Creator<Zone> CREATOR = new ParcelableCreator(15);

    public Zone(long primaryKey, int ownerId, String zoneId, String zoneName, String zoneNameUppercase) {
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        Intrinsics.checkNotNullParameter(zoneName, "zoneName");
        Intrinsics.checkNotNullParameter(zoneNameUppercase, "zoneNameUppercase");
        this.primaryKey = primaryKey;
        this.ownerId = ownerId;
        this.zoneId = zoneId;
        this.id = zoneId;
        this.zoneName = zoneName;
        this.zoneNameUppercase = zoneNameUppercase;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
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
    public String getZoneName() {
        return this.zoneName;
    }

    /**
     * A zone has no stop code, stop id or stop name, so these three getters always return null.
     */
    @Override
    public String getStopCode() {
        return null;
    }

    @Override
    public String getStopId() {
        return null;
    }

    @Override
    public String getStopName() {
        return null;
    }

    @Override
    public int getStopType() {
        // The owner id is returned as the stop type, so code that branches on stop type sees the
        // zone's owner here.
        return this.ownerId;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    @Override // app.ticket2.JsonSerializable
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pk", this.primaryKey);
        jsonObject.put("oi", this.ownerId);
        jsonObject.put("zi", this.zoneId);
        jsonObject.put("zn", this.zoneName);
        return jsonObject;
    }

    public String toString() {
        return "Zone(primaryKey=" + this.primaryKey + ", ownerId=" + this.ownerId + ", zoneId='" + this.zoneId + "', zoneName='" + this.zoneName + "', zoneNameUppercase='" + this.zoneNameUppercase + "')";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel order is key, owner, id, name and then uppercase name, and unlike the JSON
        // form the uppercase name is kept exactly as given.
        out.writeLong(this.primaryKey);
        out.writeInt(this.ownerId);
        out.writeString(this.zoneId);
        out.writeString(this.zoneName);
        out.writeString(this.zoneNameUppercase);
    }

    // The JSON form has no uppercase name, so the zone name is read for both
    public Zone(JSONObject jsonObject) throws JSONException {
        // This throws JSONException if pk, oi, zi or zn is missing. The zn value is passed through
        // unchanged as the uppercase name, without being upper-cased.
        this(jsonObject.getLong("pk"), jsonObject.getInt("oi"), jsonObject.getString("zi"), jsonObject.getString("zn"), jsonObject.getString("zn"));
    }
}
