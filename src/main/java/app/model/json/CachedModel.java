/*
 * Abstract base for models built from a Cache: it hands the cache to CacheBackedImporter, then
 * throws if the cache was null.
 */
package app.model.json;

import app.model.Cache;
import app.sync.importer.CacheBackedImporter;

import kotlin.jvm.internal.Intrinsics;

public abstract class CachedModel extends CacheBackedImporter {
    public CachedModel(Cache cache) {
        super(cache);
        Intrinsics.checkNotNullParameter(cache, "cache");
    }
}
