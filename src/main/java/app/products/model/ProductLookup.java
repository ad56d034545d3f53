package app.products.model;

import java.util.ArrayList;
import java.util.List;

import app.trip.JourneyCache;

import app.service.Logger2;

import app.util.AppGlobals;

/**
 * Lookup of profile texts for products of the product templates
 */
public final class ProductLookup {

    /**************************************
     ** Instance
     *************************************/

    public final List<ProductTemplateDef> templates;
    public final JourneyCache profilesData;

    /**
     * The state argument is not stored.
     */
    public ProductLookup(FilterState state, ArrayList<ProductTemplateDef> templates, JourneyCache profilesData) {
        this.profilesData = profilesData;
        this.templates = templates;
    }

    /**
     * Looks up the profile text of a product in the template with the given id.
     *
     * @return the profile text, or null if the template, product or profile text is not found
     */
    public ProfileTextDef findProduct(int templateId, int productId) {
        ProductTemplateDef template = null;
        for (final ProductTemplateDef candidate : templates) {
            if (candidate.id == templateId) {
                template = candidate;
                break;
            }
        }
        if (template == null) {
            final Logger2 logger = AppGlobals.logger;
            // Each miss is logged and returns null, so callers must handle null.
            Logger2.log(TAG, "Product template with id " + templateId + " not found");
            return null;
        }

        // Indexes the template's zoneMap with the product id.
        final Validity validity = template.zoneMap.get(productId);
        if (validity == null) {
            final Logger2 logger = AppGlobals.logger;
            Logger2.log(TAG, "Product in template " + templateId + " not found with id " + productId);
            return null;
        }

        // Validity quantity is passed as the profile text id together with the template's owner
        // id.
        final ProfileTextDef profileDef = profilesData.findDepartureItem(template.productOwner.id, validity.quantity);
        if (profileDef == null) {
            final Logger2 logger = AppGlobals.logger;
            Logger2.log(TAG, "ProfileText ID " + validity.quantity + " not found in product " + productId);
            return null;
        }
        return profileDef;
    }

    /**************************************
     ** Internal helpers
     *************************************/

    public final static String TAG = ProductLookup.class.getName();

}
