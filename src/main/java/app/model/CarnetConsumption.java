/*
 * Records one use of a carnet: its own key, the key of the ticket it belongs to, and start and
 * expiration times. The record can travel as a Parcelable or be written to JSON under short keys.
 * equals, hashCode, toString, JSON and the parcel all cover the same four values.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ticket2.JsonSerializable;

import kotlin.jvm.internal.Intrinsics;

import app.parcel2.ParcelableCreator;
public final class CarnetConsumption implements Parcelable, JsonSerializable {
    public final long expirationDate;
    public final long startDate;
    public final int primaryKey;

    public static final Parcelable.Creator<CarnetConsumption> CREATOR = new ParcelableCreator(4);

    public CarnetConsumption(int primaryKey, int ticketPrimaryKey, long startDate, long expirationDate) {
        this.primaryKey = primaryKey;
        this.ticketPrimaryKey = ticketPrimaryKey;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarnetConsumption)) {
            return false;
        }
        CarnetConsumption carnetConsumption = (CarnetConsumption) obj;
        return this.primaryKey == carnetConsumption.primaryKey && this.ticketPrimaryKey == carnetConsumption.ticketPrimaryKey && this.startDate == carnetConsumption.startDate && this.expirationDate == carnetConsumption.expirationDate;
    }

    public int hashCode() {
        return (((((Integer.hashCode(this.primaryKey) * 31) + Integer.hashCode(this.ticketPrimaryKey)) * 31) + Long.hashCode(this.startDate)) * 31) + Long.hashCode(this.expirationDate);
    }

    @Override // app.ticket2.JsonSerializable
    public JSONObject toJson() throws JSONException {
        // The keys are pk, tpk, sd and ed, and the times are written exactly as stored with no
        // unit conversion.
        JSONObject jsonObject = new JSONObject().put("pk", this.primaryKey).put("tpk", this.ticketPrimaryKey).put("sd", this.startDate).put("ed", this.expirationDate);
        Intrinsics.checkNotNullExpressionValue(jsonObject, "put(...)");
        return jsonObject;
    }

    public String toString() {
        return "CarnetConsumption(primaryKey=" + this.primaryKey + ", ticketPrimaryKey=" + this.ticketPrimaryKey + ", startDate=" + this.startDate + ", expirationDate=" + this.expirationDate + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is own key, ticket key, start, then expiration (two ints and then two longs),
        // and the reader must follow that order.
        out.writeInt(this.primaryKey);
        out.writeInt(this.ticketPrimaryKey);
        out.writeLong(this.startDate);
        out.writeLong(this.expirationDate);
    }

    /**
     * Unlike the other fields this one is not final, so reassigning it later changes the results
     * of equals and hashCode. The constructor still sets it.
     */
    public int ticketPrimaryKey;
}
