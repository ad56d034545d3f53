/*
 * Keeps a count per profile list item and lets callers add to those counts, gather the product ids
 * behind the counted items, copy prices in from a TicketOrder, and write the map to a Parcel.
 * addCount stores a fresh ListItem built from the caller's profile, text and products as the key,
 * so merging of counts depends on how ListItem compares keys. applyPrices sets the price field of
 * the product objects held by the keys in place, so it affects only items already added when it
 * runs.
 */
package app.cart;

import app.parcel2.ParcelableCreator;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;
import app.purchase.DistanceProfileProduct;
import app.purchase.ListItem;
import app.purchase.TicketOrder;
import app.transit.EnumCompanion;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.service.Logger2;
import app.util.AppGlobals;

import kotlin.Unit;

import collections.ArrayUtils;

public final class ProfileCounts implements Parcelable {
    public static final EnumCompanion Companion = new EnumCompanion(21, 0);

    public static final Parcelable.Creator<ProfileCounts> CREATOR = new ParcelableCreator(18);

    public static final String TAG = ProfileCounts.class.getName();

    /** The key NewPurchaseDetails keeps the counts under in its bundle. */
    public static final String BUNDLE_KEY = TAG;

    /**
     * Insertion order is kept, so iteration and parcel output follow the order in which items were
     * first added.
     */
    public final LinkedHashMap<ListItem, Integer> profileToCount;

    public ProfileCounts(LinkedHashMap profileToCount) {
        Intrinsics.checkNotNullParameter(profileToCount, "profileToCount");
        this.profileToCount = profileToCount;
    }

    public final void addCount(ListItem profile, int count) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // A zero count leaves the map untouched. Negative counts are still added and can drive an
        // entry to zero or below without removing it.
        if (count == 0) {
            return;
        }

        // Use a copy of the profile as map key
        ProfileDef profileDef = profile.profile;
        Intrinsics.checkNotNullParameter(profileDef, "profile");
        ProfileTextDef profileText = profile.profileText;
        Intrinsics.checkNotNullParameter(profileText, "profileText");
        List products = profile.products;
        Intrinsics.checkNotNullParameter(products, "products");
        ListItem obj = new ListItem(profileDef, profileText, products);

        LinkedHashMap map = this.profileToCount;
        Integer currentCount = (Integer) map.get(obj);
        // A missing key starts from 0, so adding 2 and then 3 for an equal key yields 5.
        int newCount = (currentCount != null ? currentCount : (Number) 0).intValue() + count;
        map.put(obj, Integer.valueOf(newCount));
    }

    /**
     * Maps each key to its product ids, flattens them and removes duplicates through a HashSet.
     * Keys with products [1, 2] and [2, 3] give {1, 2, 3}, and an empty map gives an empty set.
     */
    public final HashSet<Integer> collectProductIds() {
        Set keys = this.profileToCount.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        Iterable iterable = keys;

        ArrayList list = new ArrayList<>(ArrayUtils.collectionSizeOrDefault(iterable));
        for (ListItem item : (Iterable<ListItem>) iterable) {
            Iterable products = item.products;
            ArrayList ids = new ArrayList<>(ArrayUtils.collectionSizeOrDefault(products));
            for (DistanceProfileProduct product : (Iterable<DistanceProfileProduct>) products) {
                ids.add(Integer.valueOf(product.productId));
            }
            list.add(ids);
        }

        ArrayList flatIds = ArrayUtils.flatten(list);
        return new HashSet(flatIds);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * For every product of every key, finds the first TicketOrder item with the same profile id,
     * then the first of its products with the same product id, and copies that price. When either
     * lookup fails, the product keeps its price and a debug line is logged.
     */
    public final void applyPrices(TicketOrder distance) {
        Intrinsics.checkNotNullParameter(distance, "distance");

        Set set = this.profileToCount.keySet();
        for (ListItem item : (Set<ListItem>) set) {
            for (DistanceProfileProduct product : (List<DistanceProfileProduct>) item.products) {
                Object source = null;
                for (Object candidate : distance.items) {
                    if (((ListItem) candidate).profile.id == item.profile.id) {
                        source = candidate;
                        break;
                    }
                }

                // unit serves only as a found flag: it stays null unless a price was copied.
                Unit unit = null;
                if (source != null) {
                    Iterable products = ((ListItem) source).products;
                    if (products != null) {
                        Object match = null;
                        for (Object candidateProduct : products) {
                            if (((DistanceProfileProduct) candidateProduct).productId == product.productId) {
                                match = candidateProduct;
                                break;
                            }
                        }

                        if (match != null) {
                            product.price = ((DistanceProfileProduct) match).price;
                            unit = Unit.INSTANCE;
                        }
                    }
                }
                if (unit == null) {
                    Logger2 logger = AppGlobals.LOGGER;
                    int id = product.productId;
                    StringBuilder sb = new StringBuilder("No price found for product ");
                    sb.append(id);

                    Logger2.debug(TAG, sb.toString());
                }
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        LinkedHashMap map = this.profileToCount;

        // The size goes first, then for each entry the ListItem's own parcel data followed by its
        // count as an int. A reader must consume the fields in exactly this order.
        out.writeInt(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) map).entrySet()) {
            ListItem key = (ListItem) entry.getKey();
            key.writeToParcel(out, flags);

            int count = ((Number) entry.getValue()).intValue();
            out.writeInt(count);
        }
    }

    public ProfileCounts() {
        this(new LinkedHashMap());
    }
}
