package app.sync.importer;

import app.model.Cache;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a non-null Cache for subclasses.
 */
public class CacheHolder {
    public final Cache cache;

    public CacheHolder(final Cache cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.cache = cache;
    }
}
