/*
 * Holds one process-wide LruCache that keeps at most ten entries.
 */
package app.login;

import android.util.LruCache;

public abstract class LruCacheHolder2 {
   public static final LruCache cache = new LruCache<>(10);
}
