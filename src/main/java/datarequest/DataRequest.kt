/*
 * A DataRequest names cached data to load through a DataType, which carries its stop update type,
 * and an owner id that defaults to 0.
 */
package datarequest

import app.cache.StopUpdateType

/** The cached backend data a screen can ask to be (re)loaded. */
enum class DataType(val updateType: StopUpdateType) {
    PRODUCTS(StopUpdateType.PRODUCTS),
    ACTIONS(StopUpdateType.ACTIONS),
    PAYMENT_LIMIT(StopUpdateType.PAYMENT_LIMIT)
}

/** One data type to load, for the owner [ownerId] where the type is per owner (actions). */
data class DataRequest(val type: DataType, val ownerId: Int = 0)
