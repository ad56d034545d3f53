/*
 * Represents a stop that can be picked as a ticket location, passed between Android components as
 * a Parcelable and saved as compact JSON. writeToParcel and CREATOR must keep the same field
 * order, and identity rests on stopId alone.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ticket2.JsonSerializable
import app.ticket4.checkAutoDetecting
import app.transit.SelectableZone
import app.util2.checkValid
import org.json.JSONObject

class PickupStop(
        @JvmField val primaryKey: Long, private var zoneIndex: Int, @JvmField val ownerId: Int, @JvmField val stopId: String,
        @JvmField val zoneId: String, @JvmField val stopName: String
) : Parcelable, JsonSerializable, SelectableZone {
    /** Row key of the pickup code this stop belongs to (pickup-code stop rows). */
    @JvmField
    var pickupCodePrimaryKey: Long = 0

    override fun describeContents() = 0

    /**
     * Two stops are equal when stopId matches, whatever their key, owner or names; hashCode uses
     * the same field, so sets and maps stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PickupStop
        if (stopId != other.stopId) return false
        return true
    }

    override fun hashCode(): Int {
        return stopId.hashCode()
    }

    /**
     * Written as long key, zone index, owner id, then three strings, and createFromParcel reads
     * them in exactly this order. pickupCodePrimaryKey is not written, so a stop read back from a
     * parcel has it at 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(primaryKey)
            writeInt(zoneIndex)
            writeInt(ownerId)
            writeString(stopId)
            writeString(zoneId)
            writeString(stopName)
        }
    }

    override fun setZoneIndex(zoneIndex: Int) {
        this.zoneIndex = zoneIndex
    }

    override fun getZoneName(): String? = null

    override fun getStopId() = stopId

    override fun getStopName() = stopName

    override fun getStopCode(): String? = null

    /**
     * The owner id serves as the stop type.
     */
    override fun getStopType() = ownerId

    override fun isAutoDetecting() = checkAutoDetecting()

    override fun isValid() = checkValid()

    /**
     * Uses short keys and leaves out zoneIndex and pickupCodePrimaryKey.
     */
    override fun toJson(): JSONObject = JSONObject().also {
        it.put("pk", primaryKey)
        it.put("oi", ownerId)
        it.put("si", stopId)
        it.put("zi", zoneId)
        it.put("sn", stopName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupStop> = object : Parcelable.Creator<PickupStop> {
            // A null string read from the parcel becomes an empty string.
            override fun createFromParcel(parcel: Parcel): PickupStop =
                PickupStop(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString() ?: "",
                        parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int): Array<PickupStop?> = arrayOfNulls(size)
        }
    }
}
