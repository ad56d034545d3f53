package app.sync.importer;

import app.model.Cache;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a non-null Cache for subclasses.
 */
public class CacheHolder {
    public final Cache cache;
    /** The same entry under the name the loaders read it by. */
    public final Cache entry;

    public CacheHolder(final Cache cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.cache = cache;
        this.entry = cache;
    }
}
