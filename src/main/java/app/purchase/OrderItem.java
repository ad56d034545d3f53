package app.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import app.products.model.ProductTemplateDef;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

/**
 * One traveller profile of an order (a priced route or a passenger selection): the profile, its
 * text and the products it can be sold as, one per product template. ListItem is the form the
 * parcels and the passenger counts hold.
 */
public class OrderItem implements Parcelable {
    public final ProfileDef profile;
    public final ProfileTextDef profileText;
    /** DistanceProfileProduct entries. */
    public final List<app.purchase.DistanceProfileProduct> products;

    public OrderItem(ProfileDef profile, ProfileTextDef profileText, List products) {
        this.profile = Objects.requireNonNull(profile, "profile");
        this.profileText = Objects.requireNonNull(profileText, "profileText");
        this.products = Objects.requireNonNull(products, "products");
    }

    /** The product of this profile that belongs to the template, or null. */
    public final DistanceProfileProduct findProduct(ProductTemplateDef productTemplate) {
        for (Object product : products) {
            if (((DistanceProfileProduct) product).getProductTemplate().equals(productTemplate)) {
                return (DistanceProfileProduct) product;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order ParcelableCreator case 21 reads: profile, text, product count, products. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        profile.writeToParcel(out, flags);
        profileText.writeToParcel(out, flags);
        out.writeInt(products.size());
        for (Object product : products) {
            ((DistanceProfileProduct) product).writeToParcel(out, flags);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderItem that = (OrderItem) o;
        return profile.equals(that.profile) && profileText.equals(that.profileText) && products.equals(that.products);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profile, profileText, products);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(profile=" + profile + ", profileText=" + profileText + ", products=" + products + ")";
    }
}
