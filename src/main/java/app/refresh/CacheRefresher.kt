/*
 * Turns any number of StopUpdateTypes into a set; duplicates collapse and no arguments give an
 * empty set.
 */
package app.refresh

import app.cache.StopUpdateType

/** The cached data sets named by a refresh, as a set (the restore names the instance settings). */
object CacheRefresher {
    @JvmStatic
    fun typesOf(vararg types: StopUpdateType): Set<StopUpdateType> = types.toSet()
}
