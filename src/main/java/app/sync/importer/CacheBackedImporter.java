/*
 * Abstract subclass of CacheHolder that only forwards its cache to the parent constructor.
 */
package app.sync.importer;

import app.model.Cache;

public abstract class CacheBackedImporter extends CacheHolder {
    public CacheBackedImporter(final Cache cache) {
        super(cache);
    }
}
