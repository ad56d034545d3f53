/*
 * Holds a mutable set of purchase-search options: three exclusion arrays, two id collections, an
 * optional customer filter, flags, a limit and a sort order, all starting empty, false or null.
 * The fields are public and can be set directly, or a query can start from the excludedStops
 * factory and be narrowed with tickets(). Equality and hashing cover every field, so two
 * separately built queries with the same settings compare and hash equal.
 */
package app.ticket.query

import app.pickup.StatusColor
import app.model.status.TicketValidity as CountGroup
import app.model.status.TicketStatus

class PurchaseQuery {
  @JvmField var useFilter: Boolean = false
  @JvmField var excludedStops: Array<CountGroup> = emptyArray()
  @JvmField var excludedZones: Array<StatusColor> = emptyArray()
  @JvmField var excludedModes: Array<TicketStatus> = emptyArray()
  @JvmField var purchaseIds: Collection<Long> = emptySet()
  @JvmField var purchaseIdFilter: Collection<String> = emptySet()
  @JvmField var customerFilter: PurchaseFilter? = null
  @JvmField var includeExpired: Boolean = false
  var limit: Int? = null
  var order: SortOrder = SortOrder.NEWEST_PURCHASE_FIRST
  @JvmField var includeHidden: Boolean = false
  @JvmField var includeCancelled: Boolean = false

  // Arrays are compared by content
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PurchaseQuery

    if (useFilter != other.useFilter) return false
    if (!excludedStops.contentEquals(other.excludedStops)) return false
    if (!excludedZones.contentEquals(other.excludedZones)) return false
    if (!excludedModes.contentEquals(other.excludedModes)) return false
    // Collections compare with their own equals, and a Set only equals another Set, so the same
    // ids held in a list and in a set do not match.
    if (purchaseIds != other.purchaseIds) return false
    if (purchaseIdFilter != other.purchaseIdFilter) return false
    if (customerFilter != other.customerFilter) return false
    if (includeExpired != other.includeExpired) return false
    if (limit != other.limit) return false
    if (order != other.order) return false
    if (includeHidden != other.includeHidden) return false
    return includeCancelled == other.includeCancelled
  }

  override fun hashCode(): Int {
    var result = useFilter.hashCode()
    // contentHashCode matches the contentEquals checks above; a field added to equals must be
    // folded in here too, or equal queries could hash differently.
    result = 31 * result + excludedStops.contentHashCode()
    result = 31 * result + excludedZones.contentHashCode()
    result = 31 * result + excludedModes.contentHashCode()
    result = 31 * result + purchaseIds.hashCode()
    result = 31 * result + purchaseIdFilter.hashCode()
    result = 31 * result + (customerFilter?.hashCode() ?: 0)
    result = 31 * result + includeExpired.hashCode()
    // A null limit hashes as 0, the same as a limit of 0; equals still tells the two apart.
    result = 31 * result + (limit ?: 0)
    result = 31 * result + order.hashCode()
    result = 31 * result + includeHidden.hashCode()
    result = 31 * result + includeCancelled.hashCode()
    return result
  }

  /** Restricts the query to tickets (no pickup codes); returns this query for chaining. */
  fun tickets(): PurchaseQuery {
    // Overwrites any customerFilter set earlier.
    customerFilter = PurchaseFilter.TICKETS
    return this
  }

  companion object {
    /** A query whose excludedStops are the given validity groups (the groups TicketQuery ORs together). */
    @JvmStatic
    fun excludedStops(vararg groups: CountGroup): PurchaseQuery {
      val query = PurchaseQuery()
      // arrayOf(*groups) builds a new array, so later changes to a caller's array do not reach
      // this query.
      query.excludedStops = arrayOf(*groups)
      return query
    }
  }
}
