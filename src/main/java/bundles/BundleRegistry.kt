package bundles

import app.cart.BundleWithId
import app.transit.DataRegistry
import java.util.UUID

/** The purchase screen's name for the registry that hands bundles and replies to workers by id (DataRegistry). */
object BundleRegistry {
    @JvmStatic
    fun get(id: UUID): Any? = DataRegistry.find(id)

    @JvmStatic
    fun push(item: BundleWithId) = DataRegistry.push(item)
}

/** A request bundle with its own id (app.cart.BundleWithId). */
typealias WrappedBundle = BundleWithId
