/*
 * Holds one journey option with its expected start and end times, duration and legs, built from
 * either of two GraphQL trip query results or restored from a Parcel. Both secondary constructors
 * follow the same steps, so the two query shapes end up in one model. writeToParcel and CREATOR
 * must stay in step: both times, the duration, the leg count, then each leg, in that order.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery
import no.calvadex.mobile.reise.graphql.TripsQuery

/**
 * Trip patterns query result.
 */
data class TripPattern(
        val startTime: ZonedDateTime,
        val endTime: ZonedDateTime,
        val duration: Long,
        val legs: List<Leg>
) : Parcelable {
    /**
     * Set at construction and never parcelled, so CREATOR rebuilds it from legs; for legs [other
     * leg, TransportLeg, TransportLeg] it keeps only the two TransportLeg entries, in order.
     */
    val operationalLegs = legs.filterIsInstance<TransportLeg>()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
        out.writeLong(duration)
        // The count lets createFromParcel know how many legs to read back; an empty list writes 0
        // and restores as empty.
        out.writeInt(legs.size)
        legs.forEach { leg ->
            out.writeParcelable(leg, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Throws if the times are not parseable Strings or duration is not an Int.
     */
    constructor(apollo: TripsQuery.TripPattern) : this(
            ZonedDateTime.parse(apollo.expectedStartTime as String),
            ZonedDateTime.parse(apollo.expectedEndTime as String),
            (apollo.duration as Int).toLong(),
            apollo.legs.map {
                it.toModel()
            }
    )

    constructor(apollo: SingleModeTripQuery.TripPattern) : this(
            ZonedDateTime.parse(apollo.expectedStartTime as String),
            ZonedDateTime.parse(apollo.expectedEndTime as String),
            (apollo.duration as Int).toLong(),
            apollo.legs.map {
                it.toModel()
            }
    )

    companion object CREATOR : Parcelable.Creator<TripPattern> {
        override fun createFromParcel(parcel: Parcel): TripPattern {
            return TripPattern(
                    startTime = parcel.readSerializable() as ZonedDateTime,
                    endTime = parcel.readSerializable() as ZonedDateTime,
                    duration = parcel.readLong(),
                    legs = ArrayList<Leg>()
                            .apply { repeat(parcel.readInt()) { add(parcel.readParcelable<Leg>((TripPattern::class.java.classLoader))!!) } }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TripPattern>(size)
    }
}
