/*
 * Builds a passenger-count key for one profile, looked up in cached profile data, carrying a
 * single product. It fails fast when the profile or its text is absent.
 */
package app.transit;

import java.util.Collections;

import app.products.model.Price;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;
import app.purchase.DistanceProfileProduct;
import app.purchase.ListItem;
import app.trip.JourneyCache;

/**
 * ListItem's companion (ListItem.Companion): builds the passenger-count key of one traveller
 * profile of an owner from the cached profiles (v2/profiles), with the one product of [template]
 * it was bought with.
 */
public final class ListItemCompanion {
    public static ListItem create(JourneyCache profilesData, int ownerId, int profileId, int profileTextId, int productId, ProductTemplateDef template, Price price) {
        ProfileDef profile = profilesData.findStopItem(ownerId, profileId);
        ProfileTextDef profileText = profilesData.findDepartureItem(ownerId, profileTextId);
        // Both lookups must succeed; otherwise it throws, for example "Unknown profile 3/7 of
        // owner 1", rather than building a key with missing parts.
        if (profile == null || profileText == null) {
            throw new IllegalArgumentException("Unknown profile " + profileId + "/" + profileTextId + " of owner " + ownerId);
        }
        DistanceProfileProduct product = new DistanceProfileProduct(template, productId, null, 0, profile, true, profileText, price);
        // The product list holds exactly one entry and cannot be changed.
        return new ListItem(profile, profileText, Collections.singletonList(product));
    }
}
