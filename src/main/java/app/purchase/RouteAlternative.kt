/*
 * Carries one route option across a Parcel. Equality and hash depend only on the zone id reached
 * through mode, and every other field, index included, is ignored. Two alternatives whose mode or
 * zone is null are therefore equal and both hash to 0.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableCreator
import app.transit.AbstractPickedLocation
import app.transit.ZoneItem

data class RouteAlternative(
    val index: Int,
    val via: String,
    val prefix: String,
    val origin: AbstractPickedLocation?,
    val destination: AbstractPickedLocation?,
    val mode: ZoneItem?,
    val isExtra: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RouteAlternative
        // The null-safe chain makes two null zone ids compare as equal.
        if (mode?.zone?.zoneId != other.mode?.zone?.zoneId) return false
        return true
    }

    override fun hashCode(): Int {
        return mode?.zone?.zoneId?.hashCode() ?: 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(via)
        out.writeString(prefix)
        // writeParcelable records a null itself, so unlike mode no explicit 0/1 marker is written
        // here.
        out.writeParcelable(origin, flags)
        out.writeParcelable(destination, flags)
        if (mode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mode.writeToParcel(out, flags)
        }
        out.writeInt(if (isExtra) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(24)
    }
}
