/*
 * MyPlace links a saved entry with a user-given name and an optional database id to an optional
 * Place and a Type. The Type is either passed in or derived from the name. toPlace merges the
 * saved name and type into a MyPlacePlace, and writeToParcel and the Creator keep one field order.
 */
package no.calvadex.mobile.reise.model.entur

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType

data class MyPlace(
  val dbId: Long?,
  val myName: String,
  val place: Place?,
  val type: Type
) : Parcelable {

  // Derives the type from well-known names for home and work
  constructor(dbId: Long?, myName: String, place: Place?) : this(
    dbId,
    myName,
    place,
    when {
      "home".equals(myName, true) || "hjem".equals(myName, true) -> {
        Type.HOME
      }

      "work".equals(myName, true) || "jobb".equals(myName, true) || "arbeid".equals(myName, true) -> {
        Type.WORK
      }

      else -> {
        Type.POI
      }
    },
  )

  override fun describeContents(): Int {
    return 0
  }

  /**
   * A 0/1 flag marks whether dbId is present. The place may be null, and the type is stored by
   * name so that Type.valueOf can restore it.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (dbId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(dbId)
    }
    dest.writeString(myName)
    dest.writeParcelable(place, flags)
    dest.writeString(type.name)
  }

  fun onClick(
    context: Context,
    placesType: PlacesType
  ) {
    val stopPlace = place as StopPlace
  }

  fun toPlace(): Place? {
    // Returns null when no place is set. Otherwise the result uses myName and this type, takes the
    // remaining fields from the place, and turns a null locality into an empty string.
    return place?.let {
      MyPlacePlace(
        it.id,
        it.name,
        myName,
        it.locality ?: "",
        it.county,
        it.latLng,
        it.icon,
        it.whiteIcon,
        it.type,
        type
      )
    }
  }

  class Creator : Parcelable.Creator<MyPlace> {
    override fun createFromParcel(parcel: Parcel): MyPlace {
      return MyPlace(
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readLong()
        },
        parcel.readString()!!,
        parcel.readParcelable(MyPlace::class.java.classLoader),
        Type.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<MyPlace?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MyPlace> = Creator()
  }
}
