/*
 * Carries one departure's times, quay and journey ids and optional capacity values, and lets it
 * pass through an Android Parcel. writeToParcel flattens the fields in a fixed order, and Creator
 * reads them back in exactly that order, so adding or moving a field means editing both sides
 * together.
 */
package no.calvadex.mobile.reise.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.ZonedDateTime

data class PathwayDeparture(
    val realtime: Boolean,
    val preferredDepartureTime: ZonedDateTime,
    val quayPublicCode: String,
    val quayId: String,
    val serviceJourneyId: String,
    val departureDate: LocalDate,
    val aimedDepartureTime: ZonedDateTime,
    val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The boolean is stored as 1 or 0 and read back with any nonzero value meaning true.
            writeInt(if (realtime) 1 else 0)
            writeSerializable(preferredDepartureTime)
            writeString(quayPublicCode)
            writeString(quayId)
            writeString(serviceJourneyId)
            writeSerializable(departureDate)
            writeSerializable(aimedDepartureTime)

            // A 0 flag alone marks null, while a 1 flag is followed by the enum name, so the
            // reader knows whether a string comes next.
            if (capacity == null)
                writeInt(0)
            else {
                writeInt(1)
                writeString(capacity.name)
            }

            if (capacityQuality == null)
                writeInt(0)
            else {
                writeInt(1);
                writeString(capacityQuality.name)
            }

        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    class Creator : Parcelable.Creator<PathwayDeparture> {
        override fun createFromParcel(parcel: Parcel): PathwayDeparture {
            val realtime = parcel.readInt() != 0
            // Can safely cast below as these fields will always be set.
            val preferredDepartureTime = parcel.readSerializable() as ZonedDateTime
            val quayPublicCode = parcel.readString()!!
            val quayId = parcel.readString()!!
            val serviceJourneyId = parcel.readString()!!
            val departureDate = parcel.readSerializable() as LocalDate
            val aimedDepartureTime = parcel.readSerializable() as ZonedDateTime
            // valueOf throws if the stored name no longer matches an enum constant.
            val capacity = if (parcel.readInt() == 0) null else Capacity.valueOf(parcel.readString()!!);
            val capacityQuality = if (parcel.readInt() == 0) null else CapacityQuality.valueOf(parcel.readString()!!)

            return PathwayDeparture(
                realtime,
                preferredDepartureTime,
                quayPublicCode,
                quayId,
                serviceJourneyId,
                departureDate,
                aimedDepartureTime,
                capacity,
                capacityQuality)
        }

        override fun newArray(size: Int): Array<PathwayDeparture?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PathwayDeparture> = Creator()
    }
}
