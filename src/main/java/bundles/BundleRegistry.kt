/*
 * Stores request bundles by UUID for workers and hands each one back at most once, since reading
 * removes it.
 */
package bundles

import app.cart.BundleWithId
import app.transit.DataRegistry
import java.util.UUID

/** The purchase screen's name for the registry that hands bundles and replies to workers by id (DataRegistry). */
object BundleRegistry {
    /**
     * Takes the item out: the purchase screen's observer is handed every finished work of its tag
     * again on each change, and a purchase reply must act once (one payment page, one ticket screen).
     */
    @JvmStatic
    fun get(id: UUID): Any? = DataRegistry.entries.remove(id)

    /**
     * Delegates to DataRegistry.push. The entry stays until get removes it, and a second get for
     * the same id returns null.
     */
    @JvmStatic
    fun push(item: BundleWithId) = DataRegistry.push(item)
}

/** A request bundle with its own id (app.cart.BundleWithId). */
typealias WrappedBundle = BundleWithId
