package app.products.model

import android.os.Parcel
import android.os.Parcelable
import countries.ParcelCreator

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
    @Suppress("UNCHECKED_CAST")
    val CREATOR = ParcelCreator(8) as Parcelable.Creator<ProfileDef>
  }
}
