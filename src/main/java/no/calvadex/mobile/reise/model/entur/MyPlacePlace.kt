/*
 * Holds a user-saved place as a Place with its own extra name and Type, and moves it between
 * Android components through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step: fields go out and come back in one fixed order, and both enums are sent by constant name.
 */
package no.calvadex.mobile.reise.model.entur

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.db.AppDatabase

data class MyPlacePlace(
  override val id: String,
  override val name: String,
  val myName: String,
  override val locality: String,
  override val county: String,
  override val latLng: LatLng,
  @param:DrawableRes override val icon: Int,
  @param:DrawableRes override val whiteIcon: Int,
  override val type: PlaceType = PlaceType.STREET,
  val myPlaceType: Type,
) : Place(), Parcelable {
  override fun getTypeName(context: Context): String {
    return "MyPlacePlace"
  }

  override fun onClick(activity: Activity, db: AppDatabase) {
    //Override or enum for custom onClick
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Enums are written as name strings, so renaming a PlaceType or Type constant makes older
   * parcels fail in valueOf with IllegalArgumentException.
   */
  override fun writeToParcel(out: Parcel, flag: Int) {
    out.writeString(id)
    out.writeString(name)
    out.writeString(myName)
    out.writeString(locality)
    out.writeString(county)
    out.writeParcelable(latLng, flag)
    out.writeInt(icon)
    out.writeInt(whiteIcon)
    out.writeString(type.name)
    out.writeString(myPlaceType.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyPlacePlace> = object : Parcelable.Creator<MyPlacePlace> {
      override fun createFromParcel(parcel: Parcel): MyPlacePlace {
        // Reads in exactly the order writeToParcel wrote, so reordering either side shifts every
        // later read. The non-null assertions throw if a string or the LatLng comes back null.
        return MyPlacePlace(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readParcelable(MyPlacePlace::class.java.classLoader)!!,
          parcel.readInt(),
          parcel.readInt(),
          PlaceType.valueOf(parcel.readString()!!),
          Type.valueOf(parcel.readString()!!),
        )
      }

      override fun newArray(size: Int): Array<MyPlacePlace?> {
        return arrayOfNulls(size)
      }
    }
  }
}
