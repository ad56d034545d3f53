package app.cache

import app.ticket2.CountPair
import kotlin.Function1 as Callback

/**
 * References a cacheable model type and, when the type requires it, the owner it
 * applies to.
 */
class CacheReference(
    @JvmField val type: StopUpdateType,
    val ownerId: Int = 0,
    val downloadProgressCallback: Callback<CountPair, Unit> = NonNullConsumer,
) {
    val cacheKey: String

    /** The Java form of the default-argument call: the third number is the defaults mask (callback left out). */
    constructor(type: StopUpdateType, ownerId: Int, defaultsMask: Int) : this(type, ownerId)

    init {
        require(!(type.requiresOwnerId && ownerId == 0)) { "OwnerId required for $type" }
        if (type.requiresOwnerId && ownerId == 0) {
            throw IllegalArgumentException()
        }
        // The owner id replaces every "-owner_id-" placeholder, so types without an owner get "0"
        // there.
        cacheKey = type.cacheKeyTemplate.replace("-owner_id-", ownerId.toString(), false)
    }

    override fun equals(messageOrCallback: Any?): Boolean {
        if (this === messageOrCallback) return true
        if (messageOrCallback == null || javaClass != messageOrCallback::class.java) return false
        val that = messageOrCallback as CacheReference
        // Equality uses only type and owner id, so references differing only in callback are
        // equal.
        return if (type != that.type) false else ownerId == that.ownerId
    }

    override fun hashCode(): Int {
        // Example: a type hash of 2 with owner 5 gives 31 * 2 + 5 = 67.
        return 31 * type.hashCode() + ownerId
    }

    override fun toString(): String {
        // Owner id is shown only for types that require one, e.g. "NAME/5".
        return type.name + if (type.requiresOwnerId) "/$ownerId" else ""
    }
}
