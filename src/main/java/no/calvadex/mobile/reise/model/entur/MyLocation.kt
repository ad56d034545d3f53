/*
 * MyLocation is a Place for the user's own position, with fixed icon resources and
 * PlaceType.MY_LOCATION. Every constructor parameter has a default, so it can be created without
 * arguments. It parcels the LatLng followed by four strings, and the Creator reads them back in
 * that order.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase

class MyLocation @JvmOverloads constructor(
  override val latLng: LatLng = LatLng(59.9141962, 10.7501909),
  override val id: String = "",
  override val name: String = "Min posisjon",
  override val locality: String = "",
  override val county: String = ""
) : Place() {
  override val icon: Int
    get() = R.drawable.ic_place_position_green

  override val whiteIcon: Int
    get() = R.drawable.ic_place_poi_white

  override val type: PlaceType
    get() = PlaceType.MY_LOCATION

  override fun getTypeName(context: Context): String {
    return "MyLocation"
  }

  override fun onClick(activity: Activity, db: AppDatabase) {
    throw UnsupportedOperationException("Not implemented yet")
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // LatLng is itself Parcelable, so it is nested here and read back with this class's class
    // loader.
    dest.writeParcelable(latLng, flags)
    dest.writeString(id)
    dest.writeString(name)
    dest.writeString(locality)
    dest.writeString(county)
  }

  class Creator : Parcelable.Creator<MyLocation> {
    override fun createFromParcel(parcel: Parcel): MyLocation {
      // All fields are non-null, so each !! only fails on a parcel not written by writeToParcel.
      return MyLocation(
        parcel.readParcelable(MyLocation::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<MyLocation?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyLocation> = Creator()
  }
}
