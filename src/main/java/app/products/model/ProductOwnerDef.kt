package app.products.model

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import countries.ParcelCreator

/** A product owner. */
class ProductOwnerDef(
  /** The ID of the product owner. */
  @JvmField val ownerId: Int,
  /** The name of the product owner. */
  val name: String,
  /** A description of the product owner. */
  val desc: String,
  /** Terms of use. */
  val termsOfUse: String,
) : Parcelable {

  /** The owner's id under the name Java lookups read (ProductLookup). */
  @JvmField val id: Int = ownerId

  /**
   * Reads columns by name, so column order in the cursor does not matter; every named column must
   * be present.
   */
  constructor(c: Cursor) : this(
    ownerId = c.getInt(c.getColumnIndex("owner_id")),
    name = c.getString(c.getColumnIndex("name")),
    desc = c.getString(c.getColumnIndex("description")),
    termsOfUse = c.getString(c.getColumnIndex("terms_of_use")),
  )

  override fun describeContents() = 0

  /**
   * Identity is the owner ID alone; name, description and terms are ignored, so two owners with
   * one ID but different texts are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ProductOwnerDef
    return ownerId == other.ownerId
  }

  override fun hashCode() = ownerId

  /**
   * Field order here must match the order the parcel creator reads back.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(ownerId)
    out.writeString(name)
    out.writeString(desc)
    out.writeString(termsOfUse)
  }

  /** The owner's code (its id), as the operator icons are keyed. */
  val code: Int get() = ownerId

  companion object {
    /** The key an owner travels under in a sheet's arguments. */
    @JvmStatic fun bundleKey(): String = "product_owner"

    internal val TAG = ProductOwnerDef::class.java.name
    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR = ParcelCreator(6) as Parcelable.Creator<ProductOwnerDef>
  }
}
