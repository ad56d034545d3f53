/*
 * Reads a purchase request back from a Bundle by trying three known keys in a fixed order.
 */
package journey.query;

import android.os.Bundle;

import app.transit.DataRegistry;
import app.transit.EnumCompanion;

public final class RequestBundles {
    public static final RequestBundles INSTANCE = new RequestBundles();
    public static final String CLASS_NAME = PurchaseRequest.class.getName();

    public static PurchaseRequest fromBundle(Bundle bundle) {
        EnumCompanion enumCompanion = JourneySearchState.Companion;
        // Order matters: if several keys are present, the journey search key wins over the zone
        // key, which wins over "DistanceRequest".
        if (bundle.containsKey(enumCompanion.bundleKey())) {
            // A key that is present but maps to null yields null, and a value of another type
            // fails on the cast.
            PurchaseRequest purchaseRequest = (PurchaseRequest) bundle.getParcelable(enumCompanion.bundleKey());
            return purchaseRequest;
        }
        DataRegistry dataRegistry = ZoneRequest.DEFAULT_ZONE_ROUTE;
        if (bundle.containsKey(dataRegistry.bundleKey())) {
            PurchaseRequest purchaseRequest2 = (PurchaseRequest) bundle.getParcelable(dataRegistry.bundleKey());
            return purchaseRequest2;
        }
        if (bundle.containsKey("DistanceRequest")) {
            PurchaseRequest purchaseRequest3 = (PurchaseRequest) bundle.getParcelable("DistanceRequest");
            return purchaseRequest3;
        }
        // Reached only when none of the three keys is present.
        throw new IllegalStateException("No keys found in bundle ");
    }
}
