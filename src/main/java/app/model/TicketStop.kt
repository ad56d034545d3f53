/*
 * Holds one stop chosen for a ticket and exposes it as a SelectableStop, a JSON object and a
 * Parcelable. Equality and hashing use stopId only. position is the one mutable field:
 * setStopIndex changes it, and it is carried in the parcel but not in the JSON.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableCreator
import app.ticket2.JsonSerializable
import app.transit.SelectableStop
import org.json.JSONObject

class TicketStop(
    @JvmField val rowId: Long,
    private var position: Int,
    private val orderIndex: Int,
    @JvmField val stopId: String,
    @JvmField val zoneId: String,
    @JvmField val stopName: String,
) : Parcelable, JsonSerializable, SelectableStop {
    /** The ticket row (ticket_id column) and the owner of the zone, as TicketInsertionAdapter stores them. */
    @JvmField val ticketPrimaryKey: Int = position
    /**
     * Copied once from orderIndex, which getStopType also returns.
     */
    @JvmField val ownerId: Int = orderIndex


    override fun getStopType(): Int = orderIndex

    /**
     * A stop has no stop code; TicketZone returns its zone name here instead.
     */
    override fun getStopCode(): String? = null
    override fun getZoneName(): String = zoneId
    override fun getStopName(): String = stopName
    override fun getStopId(): String = stopId

    override fun isValid(): Boolean = isValidStop(this)

    /**
     * Writes every field except position, so the value set by setStopIndex is not kept in JSON.
     */
    override fun toJson(): JSONObject = JSONObject().also {
        it.put(PK, rowId)
        it.put(OI, orderIndex)
        it.put(SI, stopId)
        it.put(ZI, zoneId)
        it.put(SN, stopName)
    }

    /**
     * Changes only position. ticketPrimaryKey keeps the value position had at construction.
     */
    override fun setStopIndex(idx: Int) {
        position = idx
    }

    override fun isAutoDetecting(): Boolean = isAutoDetecting(this)
    /**
     * The field order must match fromParcel, which passes the values to the constructor by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rowId)
        dest.writeInt(position)
        dest.writeInt(orderIndex)
        dest.writeString(stopId)
        dest.writeString(zoneId)
        dest.writeString(stopName)
    }

    override fun describeContents(): Int = 0
    /**
     * Stops with the same stopId are equal even when their rows, zones or names differ, so hash
     * sets keep one entry per stop id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TicketStop

        return stopId == other.stopId
    }

    override fun hashCode(): Int = stopId.hashCode()
    companion object {
        const val PK = "pk"
        const val OI = "oi"
        const val SI = "si"
        const val ZI = "zi"
        const val SN = "sn"

        @JvmField
        val CREATOR = ParcelableCreator { dest -> fromParcel(dest) }
        // Each !! throws NullPointerException if a string read from the parcel is null.
        fun fromParcel(src: Parcel) = TicketStop(
            src.readLong(), src.readInt(), src.readInt(), src.readString()!!,
            src.readString()!!, src.readString()!!
        )
    }
}
