/*
 * Models a bike rack place whose lock count is fixed but whose available bikes, available locks
 * and service flag are mutable. updateBikesStatus refreshes the two availability counts and
 * reports whether they changed, and the rack parcels all nine fields in constructor order through
 * writeToParcel and its Creator. Clicking it does nothing and its place type is OTHER.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase

class BikeRack(override val id: String,
               override val name: String,
               override val locality: String,
               override val county: String,
               override val latLng: LatLng,
               val numberOfLocks: Long,
               var availableBikes: Long,
               var availableLocks: Long,
               var inService: Boolean) : Place() {

    @Transient
    override val type = PlaceType.OTHER

    @Transient
    override val whiteIcon = 0

    @Transient
    override val icon = R.drawable.ic_bike

    override fun getTypeName(context: Context): String {
        return "Bike rack"
    }

    override fun onClick(activity: Activity, db: AppDatabase) {
        return
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares before assigning so the result reflects the old values: with 3 bikes and 5 locks,
     * calling with (3, 4) returns true and stores 4 locks; calling again with (3, 4) returns
     * false. inService is never changed here.
     */
    fun updateBikesStatus(availableBikes: Long, availableLocks: Long): Boolean {
        val changed = this.availableBikes != availableBikes || this.availableLocks != availableLocks
        this.availableBikes = availableBikes
        this.availableLocks = availableLocks
        return changed
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(locality)
        out.writeString(county)
        out.writeParcelable(latLng, flags)
        out.writeLong(numberOfLocks)
        out.writeLong(availableBikes)
        out.writeLong(availableLocks)
        // The Boolean goes out as 1 or 0; the Creator treats any nonzero int as true.
        out.writeInt(if (inService) 1 else 0)
    }

    class Creator: Parcelable.Creator<BikeRack> {
        override fun createFromParcel(inParcel: Parcel): BikeRack {
            return BikeRack(inParcel.readString()!!,
                    inParcel.readString()!!,
                    inParcel.readString()!!,
                    inParcel.readString()!!,
                    inParcel.readParcelable<LatLng>(BikeRack::class.java.classLoader)!!,
                    inParcel.readLong(),
                    inParcel.readLong(),
                    inParcel.readLong(),
                    inParcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BikeRack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BikeRack> = Creator()
    }
}
