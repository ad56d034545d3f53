/*
 * Stores one position fix as longitude and latitude in millionths of a degree, plus the fix time
 * in epoch milliseconds. An instance is built from an Android Location, from a JSON object or from
 * the three raw values. toJson and the JSONObject constructor use the same short keys lo, la and
 * t, so a saved object reads back to an equal instance. writeToParcel writes the two ints and then
 * the long.
 */
package app.ticket2;

import android.location.Location;
import app.purchase.parcel.ItemCreator;
import android.os.Parcel;
import android.os.Parcelable;
import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationInfo implements JsonSerializable, Parcelable {
    public static final Creator<LocationInfo> CREATOR = new ItemCreator(15);

    public final int longitudeE6;
    public final int latitudeE6;
    public final long timeOfFixMs;

    public LocationInfo(int longitudeE6, int latitudeE6, long timeOfFixMs) {
        this.longitudeE6 = longitudeE6;
        this.latitudeE6 = latitudeE6;
        this.timeOfFixMs = timeOfFixMs;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LocationInfo)) {
            return false;
        }
        if (this.longitudeE6 != ((LocationInfo) other).longitudeE6) {
            return false;
        } else if (this.latitudeE6 != ((LocationInfo) other).latitudeE6) {
            return false;
        }

        return this.timeOfFixMs == ((LocationInfo) other).timeOfFixMs;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.longitudeE6);
        // Seeds with the longitude hash times 31, folds in the latitude through hashCombine, then
        // adds the fix time's hash, so all three fields that equals compares take part.
        return HashCodeHelper.hashCombine(this.latitudeE6, hashCode * 31, 31) + Long.hashCode(this.timeOfFixMs);
    }

    @Override
    @NotNull
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("lo", this.longitudeE6);
        json.put("la", this.latitudeE6);
        json.put("t", this.timeOfFixMs);
        return json;
    }

    @NotNull
    public String toString() {
        return "AutoDetectedUserCoordinates(longitudeE6=" + this.longitudeE6 + ", latitudeE6=" + this.latitudeE6 + ", timeOfFixMs=" + this.timeOfFixMs + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.longitudeE6);
        out.writeInt(this.latitudeE6);
        out.writeLong(this.timeOfFixMs);
    }

    /**
     * Scales degrees by a million and casts to int, which drops digits past the sixth decimal
     * instead of rounding: 10.7522349 becomes 10752234, and negative values truncate toward zero.
     */
    public LocationInfo(Location from) {
        this(
                (int) (from.getLongitude() * 1_000_000),
                (int) (from.getLatitude() * 1_000_000),
                from.getTime()
        );
    }

    /**
     * Throws JSONException when lo, la or t is missing or not numeric, so a partial record never
     * yields an object.
     */
    public LocationInfo(JSONObject from) throws JSONException {
        this(
                from.getInt("lo"),
                from.getInt("la"),
                from.getLong("t")
        );
    }
}
