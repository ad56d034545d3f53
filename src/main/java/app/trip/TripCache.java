/*
 * Cache-backed importer that null-checks its cache and context and passes the cache to the
 * superclass; it parses nothing and keeps no state of its own.
 */
package app.trip;

import android.content.Context;

import app.model.Cache;
import app.sync.importer.CacheBackedImporter;

import kotlin.jvm.internal.Intrinsics;

public final class TripCache extends CacheBackedImporter {
    public TripCache(Cache cache, Context context) {
        super(cache);
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
