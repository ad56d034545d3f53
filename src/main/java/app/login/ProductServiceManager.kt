package app.login

import android.util.LruCache

/**
 * Holds the in-memory products cache ("PRODUCTS_CACHE"), cleared when the system trims memory.
 */
object ProductServiceManager {
    /** At most 10 entries; adding past that evicts the least recently used one. */
    @JvmField
    val productsCache: LruCache<Any, Any> = LruCache(10)
}
