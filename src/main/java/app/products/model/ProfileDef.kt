package app.products.model

import android.os.Parcel
import android.os.Parcelable

/** Definitions for profiles. */
class ProfileDef(
  /** The profile ID. */
  @JvmField val id: Int,
  /** The product owner ID. */
  val productOwnerId: Int,
  /** A map of texts. */
  val texts: Map<Int, String>,
) : Parcelable {

  /** Returns the text with the specified ID, or an empty string. */
  fun getText(textId: Int) = texts[textId].orEmpty()

  override fun describeContents() = 0

  /**
   * The texts map is ignored; equality uses only the profile ID and owner ID, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ProfileDef
    if (id != other.id) return false
    if (productOwnerId != other.productOwnerId) return false
    return true
  }

  override fun hashCode() = id * 31 + productOwnerId

  override fun toString() = "ProfileDef(id=$id, productOwnerId=$productOwnerId)"

  /**
   * The text count is written before the pairs so the reader knows how many ID and string pairs to
   * read.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeInt(productOwnerId)
    out.writeInt(texts.size)
    texts.forEach { (textId, value) ->
      out.writeInt(textId)
      out.writeString(value)
    }
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ProfileDef> {
      // Case 8 of countries.ParcelCreator: the count comes first, then pairs of an int key and a string.
      override fun createFromParcel(parcel: Parcel): ProfileDef {
        val id = parcel.readInt()
        val productOwnerId = parcel.readInt()
        val count = parcel.readInt()
        val texts = LinkedHashMap<Int, String>(count)
        repeat(count) { texts[parcel.readInt()] = parcel.readString()!! }
        return ProfileDef(id, productOwnerId, texts)
      }
      override fun newArray(size: Int) = arrayOfNulls<ProfileDef>(size)
    }
  }
}
