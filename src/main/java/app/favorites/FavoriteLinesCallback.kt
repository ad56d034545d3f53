/*
 * A read-only view of a sale action as purchase screens use it: flags, numeric settings, name,
 * zone type, seat modules and transport sub-modes. Screens depend only on this interface, not on
 * the implementing class.
 */
package app.favorites

import app.products.model.SeatSelection
import app.ticket.ZoneType

/** What a purchase screen reads of a sale action (ActionDef implements it). */
interface FavoriteLinesCallback {
    val isDiscountable: Boolean
    val isReservable: Boolean
    val isMandatory: Boolean
    /**
     * This is nullable, so callers must handle an action with no day count.
     */
    val validityDays: Int?
    val isVisibleInApp: Boolean
    fun isSpecial(): Boolean
    fun getAction(): Int
    fun getModules(): SeatSelection
    fun getPriority(): Int
    fun getDurationMinutes(): Int
    fun isProductTypeMatch(): Boolean
    fun getProductType(): Int
    fun getName(): String
    fun isCompatible(): Boolean
    fun getTransportSubModes(): List<String>
    fun getTicketMachineInfo(): String
    fun getZoneType(): ZoneType
    fun getMaxCount(): Int
}
