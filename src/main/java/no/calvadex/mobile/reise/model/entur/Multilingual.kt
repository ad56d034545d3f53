/*
 * Multilingual pairs a text value with an optional language code. It parcels them as two strings,
 * value first, and the Creator reads them back in the same order.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcel
import android.os.Parcelable

data class Multilingual(
  val value: String,
  val language: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(value)
    dest.writeString(language)
  }

  class Creator : Parcelable.Creator<Multilingual> {
    override fun createFromParcel(parcel: Parcel): Multilingual {
      return Multilingual(
        parcel.readString()!!,
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Multilingual?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Multilingual> = Creator()
  }
}
