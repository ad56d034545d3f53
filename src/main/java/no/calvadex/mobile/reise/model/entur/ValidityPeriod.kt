/*
 * Carries a situation's validity window and parcels it as two serialized values, start then end.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

/**
 * A validity period of a situation.
 *
 * The end can be null when it is not given.
 */
data class ValidityPeriod(
        val startTime: ZonedDateTime,
        val endTime: ZonedDateTime?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startTime)
        // A null end is written as a null serializable and comes back as null, which is why the
        // read side casts to a nullable type.
        out.writeSerializable(endTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ValidityPeriod> {
        override fun createFromParcel(parcel: Parcel): ValidityPeriod {
            return ValidityPeriod(
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime?
            )
        }

        override fun newArray(size: Int): Array<ValidityPeriod?> {
            return arrayOfNulls(size)
        }
    }
}
