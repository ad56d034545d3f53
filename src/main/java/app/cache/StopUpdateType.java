/*
 * Each constant carries a cache-table key, a backend route template, owner-id and language flags,
 * and the parser class held as a name. path turns the template into a route for one owner id.
 * parse builds the parser by reflection from a stored entry and a Context. Companion.fromKey maps
 * a stored key back to its constant.
 */
package app.cache;

import android.content.Context;

import app.cachetypes.StopUpdateTypeCompanion;

/**
 * The data sets the app fetches from the ticket backend and keeps in its cache table. Each has the
 * key stored in the table's type_key column, the route fetched (relative to the backend's base URL;
 * "-owner_id-" is replaced by the reference's owner id), whether it needs an owner id, whether its
 * content depends on the device language, and the class that parses the fetched content (built with
 * (Cache, Context) for cached models, or an importer that writes it into the database).
 */
public enum StopUpdateType {
    ACTIONS("actions", "v2/actions/-owner_id-", true, true, "app.sync.importer.ActionDefinitionImporter"),
    PRODUCTS("products", "v2/products/190", false, true, "app.sync.importer.ProductImporter"),
    PROFILES("profiles", "v2/profiles/190", false, true, "app.trip.JourneyCache"),
    ZONES("zones", "v2/zones/-owner_id-", true, true, "app.sync.importer.ItemImporter"),
    STOP("stop", "v2/stops/-owner_id-", true, false, "app.sync.importer.StopImporter"),
    ZONE_MAP("zone_map", "v2/zoneMap/-owner_id-", true, false, "app.trip.TripCache"),
    APP_SETTINGS("app_settings", "v2/appSettings", false, true, "countries.CountryCodeCache"),
    INFO_PAGE("info_page", "v2/infoPage", false, true, "app.infopage.InfoPageCache"),
    PAYMENT_LIMIT("payment_limit", "v2/instance/paymentLimit", false, false, "app.ratelimit.RateLimitConfig"),
    PAYMENT_METHODS("payment_methods", "v2/paymentMethods", false, true, "methods.PaymentMethodList"),
    PAYMENT_REFS("payment_refs", "v2/paymentReference", false, false, "methods.PaymentRefList"),
    PAYMENT_NOTIFICATION_SETTINGS("payment_notification_settings", "instance/notificationSettings/paymentCards", false, true, "app.model.json.ParsedObjectModel"),
    TICKET_NOTIFICATION_SETTINGS("ticket_notification_settings", "instance/notificationSettings/tickets", false, true, "app.model.json.ParsedArrayModel");

    /**
     * Published under the Kotlin-style name Companion, so Java callers write
     * StopUpdateType.Companion.fromKey.
     */
    public static final StopUpdateTypeCompanion Companion = new StopUpdateTypeCompanion();

    /** Stored in the cache table's type_key column. */
    public final String key;
    /** The route, with "-owner_id-" where the owner id goes. */
    public final String pathTemplate;
    /**
     * template, keyTemplate and cacheKeyTemplate are all set by the constructor to the same string
     * as pathTemplate.
     */
    public final String template;
    public final String keyTemplate;
    public final String cacheKeyTemplate;
    public final boolean requiresOwner;
    /**
     * requiresOwnerId and ownerIdRequired always hold the same value as requiresOwner.
     */
    public final boolean requiresOwnerId;
    public final boolean ownerIdRequired;
    /**
     * When true, a stored entry belongs to the device language it was fetched in; UpdateMode
     * decides when that is checked.
     */
    public final boolean isLanguageDependent;
    /** Fully qualified name of the parser of this type's content. */
    public final String parserClassName;

    /**
     * The parser is given as a string, so a misspelt name is not caught at compile time; it only
     * shows when parse fails to load the class.
     */
    StopUpdateType(String key, String pathTemplate, boolean requiresOwner, boolean isLanguageDependent, String parserClassName) {
        this.key = key;
        this.pathTemplate = pathTemplate;
        this.template = pathTemplate;
        this.keyTemplate = pathTemplate;
        this.cacheKeyTemplate = pathTemplate;
        this.requiresOwner = requiresOwner;
        this.requiresOwnerId = requiresOwner;
        this.ownerIdRequired = requiresOwner;
        this.isLanguageDependent = isLanguageDependent;
        this.parserClassName = parserClassName;
    }

    public final String getKey() {
        return this.key;
    }

    /** The route for one owner id. */
    public final String path(int ownerId) {
        // Zero means no owner, so types that need one reject it: ZONES.path(0) throws, while
        // ZONES.path(12) gives v2/zones/12.
        if (this.requiresOwner && ownerId == 0) {
            throw new IllegalArgumentException("OwnerId required for " + this);
        }
        // Routes without the placeholder come back unchanged, so for PRODUCTS the owner id is
        // ignored.
        return this.pathTemplate.replace("-owner_id-", String.valueOf(ownerId));
    }

    /**
     * Parses a stored entry with its parser's (cache, context) constructor (the cached models; the
     * importer types are run by the fetcher on the response instead).
     */
    public final Object parse(Object cache, Context context) {
        try {
            // The class is looked up by name on every call and nothing is cached here.
            Class<?> parser = Class.forName(this.parserClassName);
            for (java.lang.reflect.Constructor<?> constructor : parser.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first public constructor whose two parameters accept the runtime types wins,
                // so a parser may declare supertypes such as Object; a null cache matches nothing
                // because isInstance(null) is false.
                if (types.length == 2 && types[0].isInstance(cache) && types[1].isInstance(context)) {
                    return constructor.newInstance(cache, context);
                }
            }
            // Importer types, which have no such constructor, end up here.
            throw new IllegalStateException("No (cache, context) constructor in " + this.parserClassName);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // An exception thrown inside the parser's constructor arrives wrapped. Runtime
            // exceptions are unwrapped so callers see the parser's own error, and checked ones are
            // wrapped in IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            // Covers a class that is not found, an abstract class and a constructor that cannot be
            // accessed.
            throw new IllegalStateException("Cannot parse " + this, e);
        }
    }
}
