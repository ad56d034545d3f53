/*
 * Holds a class-name tag and one process-wide LruCache capped at 10 entries.
 */
package app.login;

import android.util.LruCache;

public abstract class LruCacheHolder {

    public static final String TAG = LruCacheHolder.class.getName();
    public static final LruCache cache = new LruCache(10);
}
