/*
 * Represents a bicycle leg of a single-mode trip, built from the GraphQL SingleModeTripQuery leg
 * and made Parcelable. The GraphQL constructor fills only planned data. writeToParcel and Creator
 * move every field in one fixed order, writing each list's size before its elements so the reader
 * knows how many to read back.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import java.time.ZonedDateTime
import java.util.ArrayList

import no.calvadex.mobile.reise.graphql.SingleModeTripQuery
import no.calvadex.mobile.reise.graphql.type.Mode

import com.google.maps.android.PolyUtil

data class BicycleLeg(override val aimedStartTime: ZonedDateTime,
                      override val expectedStartTime: ZonedDateTime?,
                      override val aimedEndTime: ZonedDateTime,
                      override val expectedEndTime: ZonedDateTime?,
                      override val mode: Mode,
                      override val realtime: Boolean,
                      override val distance: Double,
                      override val points: List<LatLng>,
                      override val situations: List<Situation>) : Leg() {

    /**
     * Times are parsed as ISO zoned date-time strings, expected times stay null, realtime is
     * false, situations are empty, and the encoded polyline is decoded to points; a missing
     * pointsOnLink or points throws NullPointerException.
     */
    constructor(apollo: SingleModeTripQuery.Leg) : this(ZonedDateTime.parse(apollo.aimedStartTime as String),
            null,
            ZonedDateTime.parse(apollo.aimedEndTime as String),
            null,
            apollo.mode,
            false,
            apollo.distance,
            PolyUtil.decode(apollo.pointsOnLink?.points!!),
            emptyList())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(aimedStartTime)
        // writeSerializable accepts null, so an absent expected time round-trips as null through
        // readSerializable.
        dest.writeSerializable(expectedStartTime)
        dest.writeSerializable(aimedEndTime)
        dest.writeSerializable(expectedEndTime)
        // Stored by enum constant name and restored with Mode.valueOf, so the reader needs a Mode
        // constant with exactly this name.
        dest.writeString(mode.name)
        dest.writeInt((if (realtime) 1 else 0))
        dest.writeDouble(distance)
        dest.writeInt(points.size)
        for (i in points) {
            dest.writeParcelable(i, flags)
        }
        dest.writeInt(situations.size)
        for (i in situations) {
            // Each situation is written inline without a class header, which is why the reader
            // calls Situation.CREATOR directly instead of readParcelable.
            i.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<BicycleLeg> {
        override fun createFromParcel(parcel: Parcel): BicycleLeg {
            val aimedStartTime = parcel.readSerializable() as ZonedDateTime
            val expectedStartTime = parcel.readSerializable() as ZonedDateTime?
            val aimedEndTime = parcel.readSerializable() as ZonedDateTime
            val expectedEndTime = parcel.readSerializable() as ZonedDateTime?
            val mode = Mode.valueOf(parcel.readString()!!)
            val realtime = parcel.readInt() != 0
            val distance = parcel.readDouble()
            val pointsSize = parcel.readInt()
            // Presized to the count read just before; for a count of 3 this performs exactly three
            // readParcelable calls, consuming the next three LatLng entries.
            val points = ArrayList<LatLng>(pointsSize).apply {
                repeat (pointsSize) {
                    add(parcel.readParcelable(BicycleLeg::class.java.classLoader)!!)
                }
            }
            val situationsSize = parcel.readInt()
            val situations = ArrayList<Situation>(situationsSize).apply {
                repeat (situationsSize) {
                    add(Situation.CREATOR.createFromParcel(parcel))
                }
            }
                    
            return BicycleLeg(aimedStartTime,
                    expectedStartTime,
                    aimedEndTime,
                    expectedEndTime,
                    mode,
                    realtime,
                    distance,
                    points,
                    situations)
        }

        override fun newArray(size: Int): Array<BicycleLeg?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BicycleLeg> = Creator()
    }
}
