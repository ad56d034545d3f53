/*
 * Holds one priced product variant and flattens it into a Parcel. Equality and hashing rest on
 * productId alone, so two instances with the same id but a different count, profile or price are
 * equal and collide in sets and maps. toString shows only the template, id and price.
 * writeToParcel writes the fields in declaration order, with a 0/1 int marker before each nullable
 * one, and any reader must take them back in that same order.
 */
package app.purchase

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelableCreator
import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.products.model.ProfileDef
import app.products.model.ProfileTextDef
import app.transit.DataRegistry

data class DistanceProfileProduct(
    val productTemplate: ProductTemplateDef,
    @JvmField val productId: Int,
    val profile: ProductTextOverride?,
    var count: Int,
    val correctProfile: ProfileDef,
    val active: Boolean,
    val profileText: ProfileTextDef,
    @JvmField var price: Price?
) :
    Parcelable {
    /**
     * Only productId is compared, so changing the mutable count or price of an instance stored in
     * a hash set leaves it findable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DistanceProfileProduct
        if (productId != other.productId) return false
        return true
    }

    override fun hashCode(): Int {
        // The id itself serves as the hash, matching equals.
        return productId
    }

    override fun toString(): String {
        return "DistanceProfileProduct(productTemplate=$productTemplate, productId=$productId, price=$price)"
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(22)
        @JvmField
        val defaultSpec = DataRegistry(25, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        productTemplate.writeToParcel(out, flags)
        out.writeInt(productId)
        // Presence flag: 0 means no profile follows, and 1 is followed by the profile's own data.
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile.writeToParcel(out, flags)
        }
        out.writeInt(count)
        correctProfile.writeToParcel(out, flags)
        out.writeInt(if (active) 1 else 0)
        profileText.writeToParcel(out, flags)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The `!!` is needed because price is a var, which Kotlin will not smart-cast after
            // the null check.
            price!!.writeToParcel(out, flags)
        }
    }
}
