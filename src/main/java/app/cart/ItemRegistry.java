package app.cart;

import java.util.LinkedHashMap;

public abstract class ItemRegistry {
    /**
     * Shared static map, kept in insertion order and alive for the whole process.
     */
    public static final LinkedHashMap entries = new LinkedHashMap();

    /** The same map under the name the restore screen reads it by. */
    public static final LinkedHashMap ITEMS = entries;
}
