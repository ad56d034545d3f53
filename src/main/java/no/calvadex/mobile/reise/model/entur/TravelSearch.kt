/*
 * Holds one trip search, made of its two places, whether it searches after the time, the search
 * time, extra minutes, the chosen transport types and an optional chosen TripPattern, and makes it
 * Parcelable. writeToParcel and Creator.createFromParcel must handle fields in the same order.
 * Nullable values are written with a 0/1 presence flag first. isOld treats the search as expired
 * TRAVEL_EXPIRE_TIME minutes after the aimed end of the last operational leg.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import app.cart.IdentifiedItem
import java.time.ZonedDateTime

data class TravelSearch(
    var fromPlace: Place,
    var toPlace: Place,
    var isAfter: Boolean,
    var searchTime: ZonedDateTime?,
    var extraTime: Int?,
    val transportTypes: Set<TransportationType>,
    var tripPattern: TripPattern? = null) : IdentifiedItem(), Parcelable {

    /**
     * This and calendarEventId are declared in the body, so the data-class equals, copy and the
     * parcel format all leave them out.
     */
    var reminderMinutes: Int = 0
    var calendarEventId : Long = -1

    private val TAG = "TravelSearch"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in Creator.createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(fromPlace, flags)
        parcel.writeParcelable(toPlace, flags)
        parcel.writeInt(if (isAfter) 1 else 0)
        // A null searchTime is written as well, and it reads back as null.
        parcel.writeSerializable(searchTime)
        val time = extraTime
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(time)
        }
        // The count comes first, then each constant's name. Reading uses valueOf, so renaming a
        // constant makes old parcels throw.
        parcel.writeInt(transportTypes.size)
        for (type in transportTypes) {
            parcel.writeString(type.name)
        }
        val pattern = tripPattern
        if (pattern == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The pattern is written inline rather than with writeParcelable, so the reader calls
            // TripPattern.CREATOR directly with no class name.
            pattern.writeToParcel(parcel, flags)
        }
    }

    fun isOld(): Boolean {
        val legs = tripPattern?.operationalLegs

        // A search with no pattern, or with no operational legs, counts as old.
        if (legs.isNullOrEmpty()) {
            return true
        }

        // For example, if the last leg's aimed end is 14:00, the search is old from just after
        // 14:10.
        return legs[legs.size - 1].aimedEndTime.plusMinutes(TRAVEL_EXPIRE_TIME)
                .isBefore(ZonedDateTime.now())
    }

    fun tag(): String = TAG

    class Creator : Parcelable.Creator<TravelSearch> {
        /**
         * A count of 0 gives the range 1..0, which is empty, so the transport types become an
         * empty set.
         */
        override fun createFromParcel(source: Parcel): TravelSearch =
                TravelSearch(
                        source.readParcelable<Place>(TravelSearch::class.java.classLoader)!!,
                        source.readParcelable<Place>(TravelSearch::class.java.classLoader)!!,
                        source.readInt() != 0,
                        source.readSerializable() as ZonedDateTime?,
                        if (source.readInt() == 0) null else source.readInt(),
                        (1..source.readInt()).map { TransportationType.valueOf(source.readString()!!) }.toSet(),
                        if (source.readInt() == 0) null else TripPattern.CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<TravelSearch>(size)
    }

    companion object {
        const val TRAVEL_EXPIRE_TIME = 10L

        @JvmField
        val CREATOR: Parcelable.Creator<TravelSearch> = Creator()
    }
}
