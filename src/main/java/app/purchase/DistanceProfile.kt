/*
 * Holds one distance profile with its text and the products offered under it, and carries it
 * between components as a Parcelable. findProduct picks a product by template, equals and hashCode
 * compare value by value, and writeToParcel lays the fields out in the order the shared creator
 * reads them back.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableCreator
import app.products.model.ProductTemplateDef
import app.products.model.ProfileDef
import app.products.model.ProfileTextDef

open class DistanceProfile(
    @JvmField val profile: ProfileDef,
    @JvmField val profileText: ProfileTextDef,
    @JvmField val products: List<DistanceProfileProduct>
) : Parcelable {
    /**
     * Returns the first product whose template equals the given one, or null when none does; later
     * duplicates are never reached.
     */
    fun findProduct(productTemplate: ProductTemplateDef): DistanceProfileProduct? {
        return products.firstOrNull { it.productTemplate == productTemplate }
    }

    /**
     * Equal only for the same concrete class with equal profile and text and the same products in
     * the same order; the size check stops a list of two from matching a list of three that starts
     * the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DistanceProfile
        if (profile != other.profile) return false
        if (profileText != other.profileText) return false
        if (products.size != other.products.size) return false
        val iterator = products.iterator()
        val otherIterator = other.products.iterator()
        while (iterator.hasNext()) {
            if (!otherIterator.hasNext() || iterator.next() != otherIterator.next()) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes the profile's hash, the text's id and the list's hash by factor 31; List.hashCode
        // depends on order, as equality does.
        return (profile.hashCode() * 31 + profileText.id) * 31 + products.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        profile.writeToParcel(parcel, flags)
        profileText.writeToParcel(parcel, flags)
        // The count goes before the products so the reader knows how many to read back.
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // The creator hub's case 21 reads what writeToParcel writes: profile, profile text,
        // count, then products.
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DistanceProfile> = ParcelableCreator(21) as Parcelable.Creator<DistanceProfile>

        @JvmField
        val TAG = DistanceProfile::class.java.name
    }
}
