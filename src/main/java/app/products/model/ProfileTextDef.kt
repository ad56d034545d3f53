package app.products.model

import android.os.Parcel
import android.os.Parcelable
import countries.ParcelCreator
import app.util.LocaleUtils

/** Mappings for profile texts. */
class ProfileTextDef(
  /** The text ID. */
  @JvmField val id: Int,
  /** The name of the profile, used as a singular. */
  val nameSingular: String,
  /** The name of the profile, used as a plural. */
  val namePlural: String,
) : Parcelable {

  /** Returns the text for the specified number of profiles, lowercased unless [keepCase] is set. */
  fun getNameForCount(count: Int, keepCase: Boolean = false): String {
    // Only exactly 1 takes the singular; 0 and negative counts take the plural.
    val text = if (count == 1) nameSingular else namePlural
    // Lowercasing uses a fixed Norwegian locale, so the result does not vary with the device
    // locale.
    return if (keepCase) text else text.lowercase(LocaleUtils.NORWAY_LOCALE)
  }

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ProfileTextDef
    return id == other.id
  }

  override fun hashCode() = id

  override fun toString() = "ProfileTextDef(id=$id, nameSingular='$nameSingular')"

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(nameSingular)
    out.writeString(namePlural)
  }

  /**
   * The key of a profile's text definition inside the profile's Bundle: the class name, as for the
   * other bundled models.
   */
  object KEY {
    @JvmStatic
    fun key(): String = ProfileTextDef::class.java.name
    val key: String get() = key()
    val bundleKey: String get() = key()
  }

  companion object {

    internal val TAG = ProfileTextDef::class.java.name
    @JvmField val PROFILE_KEY = KEY
    @JvmField val COMPANION = KEY
    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR = ParcelCreator(9) as Parcelable.Creator<ProfileTextDef>
  }
}
