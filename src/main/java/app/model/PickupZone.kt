/*
 * Represents a zone that can be picked as a ticket location. It is the zone counterpart of the
 * stop class: parcelable, JSON-serializable and identified by zoneId alone. The parcel layout
 * differs from the constructor order, so writeToParcel and CREATOR have to be changed together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ticket2.JsonSerializable
import app.ticket4.checkAutoDetecting
import app.transit.SelectableZone
import app.util2.checkValid
import org.json.JSONObject

class PickupZone(@JvmField val primaryKey: Long, @JvmField val zoneId: String, private var zoneIndex: Int,
                 @JvmField val ownerId: Int, @JvmField val zoneName: String) : Parcelable, JsonSerializable, SelectableZone {
    /** Row key of the pickup code this zone belongs to (pickup-code zone rows). */
    @JvmField
    var pickupCodePrimaryKey: Long = 0

    override fun describeContents(): Int = 0

    /**
     * Two zones are equal when zoneId matches, and hashCode hashes only zoneId to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PickupZone
        if (zoneId != other.zoneId) return false
        return true
    }

    override fun hashCode(): Int {
        return zoneId.hashCode()
    }

    override fun setZoneIndex(zoneIndex: Int) {
        this.zoneIndex = zoneIndex
    }

    /**
     * The order is key, zone index, owner id, zoneId, zoneName, so zoneId comes after the two ints
     * here even though it is the second constructor argument. pickupCodePrimaryKey is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(primaryKey)
            writeInt(zoneIndex)
            writeInt(ownerId)
            writeString(zoneId)
            writeString(zoneName)
        }
    }

    override fun getStopType() = ownerId

    override fun isAutoDetecting() = checkAutoDetecting()
    /**
     * A zone has no stop, so the stop getters return null.
     */
    override fun getStopId(): String? = null
    override fun getStopName(): String? = null
    override fun getZoneName() = zoneName
    override fun getStopCode(): String? = null
    override fun isValid() = checkValid()

    /**
     * Leaves out zoneIndex and pickupCodePrimaryKey.
     */
    override fun toJson(): JSONObject = JSONObject().also {
        it.put("pk", primaryKey)
        it.put("oi", ownerId)
        it.put("zi", zoneId)
        it.put("zn", zoneName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupZone> = object : Parcelable.Creator<PickupZone> {
            // The three numbers are read into locals first, because the parcel holds them before
            // zoneId while the constructor takes zoneId second.
            override fun createFromParcel(parcel: Parcel): PickupZone {
                val primaryKey = parcel.readLong()
                val zoneIndex = parcel.readInt()
                val ownerId = parcel.readInt()
                return PickupZone(primaryKey, parcel.readString() ?: "", zoneIndex, ownerId, parcel.readString() ?: "")
            }

            override fun newArray(size: Int): Array<PickupZone?> = arrayOfNulls(size)
        }
    }
}
