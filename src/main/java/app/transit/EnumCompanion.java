/*
 * Keys values either by a kind number or by an enum class, depending on the constructor, and reads
 * enum constants from parcels. The static members forward to Price, ZoneType and
 * ListItemCompanion. An instance made with a kind has no enum type, so only bundleKey and
 * getIntentKey fall back to the kind; fromName and key need an instance made from an enum class.
 */
package app.transit;

import app.ticket.ZoneType;

/**
 * The shared companion object of enum-like and model classes: each class keeps one instance, told
 * apart by its kind number. It also holds the static lookups those companions offered.
 */
public final class EnumCompanion {

    /** Which class this companion instance belongs to. */
    public final int kind;

    public EnumCompanion(int kind, int marker) {
        this.kind = kind;
        // Leaves enumType null, which makes bundleKey choose the kind-number form.
        this.enumType = null;
    }

    /** The enum type a companion of this form reads from parcels and keys bundles with. */
    private final Class enumType;

    /** A companion for one enum type (ActionDef's level): kind -1. */
    public EnumCompanion(Class enumType) {
        // kind -1 marks the enum form. bundleKey never reads it, because enumType is set.
        this.kind = -1;
        this.enumType = enumType;
    }

    /** The constant named by the next string in the parcel. */
    @SuppressWarnings("unchecked")
    public <T> T fromName(android.os.Parcel source) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant, and
        // NullPointerException when the parcel holds a null string.
        return (T) Enum.valueOf(enumType, source.readString());
    }

    /** The bundle key of values kept under this companion: the enum type's name. */
    public String key() {
        return enumType.getName();
    }

    /**
     * The bundle key of a value kept under this companion: the owning type's name when the
     * companion was made for a type, else a key of its kind number.
     */
    public String bundleKey() {
        // Example: kind 4 gives EnumCompanion's class name, a dot and 4; the enum form gives just
        // that enum's class name.
        return enumType != null ? enumType.getName() : EnumCompanion.class.getName() + "." + kind;
    }

    /** The Intent extra key of a value kept under this companion (bundleKey()). */
    public String getIntentKey() {
        return bundleKey();
    }

    /** The shared empty price (Price.formatPrice prints it as no text). */
    public static app.price.Price emptyPrice() {
        return app.price.Price.empty();
    }

    /** The zone type stored under this code (ticket JSON "s3", database zone_type). */
    public static ZoneType zoneTypeOf(int code) {
        return ZoneType.fromCode(code);
    }

    /** The zone type the server names. */
    public static ZoneType fromValue(String name) {
        return ZoneType.parse(name);
    }

    /**
     * One profile's selection for a template (the profile with its one product), read from the
     * cached profiles: ListItemCompanion.create under the loaders' name.
     */
    public static app.purchase.ListItem createSelection(app.trip.JourneyCache profilesData, int ownerId, int profileId, int profileTextId, int productId, app.products.model.ProductTemplateDef template, app.products.model.Price price) {
        // Arguments pass through unchanged, so a profile missing from the cache makes this throw
        // too.
        return ListItemCompanion.create(profilesData, ownerId, profileId, profileTextId, productId, template, price);
    }

    /** createSelection under TripStateLoader's name (the repeat purchase's traveller rows). */
    public static app.purchase.ListItem createKey(app.trip.JourneyCache profilesData, int ownerId, int profileId, int profileTextId, int productId, app.products.model.ProductTemplateDef template, app.products.model.Price price) {
        // Gives the same result as createSelection.
        return createSelection(profilesData, ownerId, profileId, profileTextId, productId, template, price);
    }
}
