package app.trip;

import android.content.Context;

import app.model.Cache;
import app.sync.importer.CacheBackedImporter;

import ib.b_2;

/**
 * Importer over a single cache entry; it keeps no parsed state of its own.
 */
public final class TripCache extends CacheBackedImporter {
    public TripCache(Cache cache, Context context) {
        super(cache);
        b_2.K(cache, "cache");
        b_2.K(context, "context");
    }
}
