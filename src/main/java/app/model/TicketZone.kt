/*
 * Holds one fare zone chosen for a ticket and exposes it as a SelectableStop, a JSON object and a
 * Parcelable, in the same way as TicketStop but keyed by zone. Equality and hashing use zoneId
 * only. position is the one mutable field: setStopIndex sets it, and it is kept in the parcel but
 * not in the JSON.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableCreator
import app.ticket2.JsonSerializable
import app.transit.SelectableStop
import org.json.JSONObject

class TicketZone(
    @JvmField val rowId: Long,
    @JvmField val zoneId: String,
    private var position: Int,
    private val orderIndex: Int,
    @JvmField val zoneName: String,
) : Parcelable, JsonSerializable, SelectableStop {
    /** The ticket row (ticket_id column) and the owner of the zone, as TicketInsertionAdapter stores them. */
    @JvmField val ticketPrimaryKey: Int = position
    /**
     * Copied once from orderIndex, which getStopType also returns.
     */
    @JvmField val ownerId: Int = orderIndex


    override fun getStopType(): Int = orderIndex

    /**
     * getZoneName returns zoneId and getStopCode returns zoneName. The stop name and stop id are
     * always null for a zone.
     */
    override fun getZoneName(): String = zoneId
    override fun getStopCode(): String = zoneName
    override fun getStopName(): String? = null
    override fun getStopId(): String? = null

    override fun isValid(): Boolean = isValidStop(this)

    /**
     * Uses the same pk, oi and zi keys as TicketStop, adds zn, and leaves out position.
     */
    override fun toJson(): JSONObject = JSONObject().also {
        it.put(PK, rowId)
        it.put(OI, orderIndex)
        it.put(ZI, zoneId)
        it.put(ZN, zoneName)
    }

    /**
     * Changes only position. ticketPrimaryKey keeps the value position had at construction.
     */
    override fun setStopIndex(idx: Int) {
        position = idx
    }

    override fun isAutoDetecting(): Boolean = isAutoDetecting(this)
    override fun describeContents(): Int = 0
    /**
     * The parcel order (rowId, position, orderIndex, zoneId, zoneName) differs from the
     * constructor's parameter order. fromParcel matches it by using named arguments.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(rowId)
        dest.writeInt(position)
        dest.writeInt(orderIndex)
        dest.writeString(zoneId)
        dest.writeString(zoneName)
    }

    /**
     * Zones with the same zoneId are equal whatever their names, rows or positions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TicketZone

        return zoneId == other.zoneId
    }

    override fun hashCode(): Int = zoneId.hashCode()

    companion object {
        const val PK = "pk"
        const val OI = "oi"
        const val ZI = "zi"
        const val ZN = "zn"

        @JvmField
        val CREATOR = ParcelableCreator { dest -> fromParcel(dest) }

        // read in the same order as writeToParcel
        fun fromParcel(src: Parcel) = TicketZone(
            rowId = src.readLong(), position = src.readInt(), orderIndex = src.readInt(),
            zoneId = src.readString()!!, zoneName = src.readString()!!
        )
    }
}
