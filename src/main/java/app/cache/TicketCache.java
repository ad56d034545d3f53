/*
 * Keeps one static in-memory LruCache of CacheHolder objects keyed by CacheReference, shared by
 * the whole process. addToCache stores an entry and logs it at debug level; removeByType drops the
 * entries whose reference type matches.
 */
package app.cache;

import app.service.Logger2;
import app.sync.importer.CacheHolder;
import app.util.AppGlobals;
import kotlin.jvm.internal.Intrinsics;

import android.util.LruCache;

public abstract class TicketCache {
    
    /**
     * With the default per-entry size of 1, this holds at most 5 entries, and adding a sixth
     * evicts the least recently used one.
     */
    public static final LruCache<CacheReference, CacheHolder> cache =
            new LruCache<>(5);
    
    public static void addToCache(
            final CacheReference ref, final CacheHolder cacheHolder
    ) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        // LruCache throws NullPointerException on a null value, so cacheHolder must not be null.
        TicketCache.cache.put(ref, cacheHolder);
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.debug("pg.a", ref + " added to mem cache", true);
    }
    
    // Removes every cached entry whose reference has the given type
    public static void removeByType(final StopUpdateType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Iterating the snapshot, a separate copy of the map, lets entries be removed from the
        // live cache inside the loop.
        for (final CacheReference key : TicketCache.cache.snapshot().keySet()) {
            if (key.type == type) {
                TicketCache.cache.remove(key);
            }
        }
    }
}
