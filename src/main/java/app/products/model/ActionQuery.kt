package app.products.model

import app.model.TicketLevel

/** Query for actions. */
class ActionQuery(
  /** The product type. */
  @JvmField val productType: TicketLevel? = null,
  /** The action ID. */
  @JvmField val actionId: Int? = null,
  /** A list of values. */
  @JvmField val values: Collection<Any?>? = null,
  /** Require the action to be enabled. */
  @JvmField val enabled: Boolean? = null,
  /** Require the action to be required. */
  @JvmField val required: Boolean? = null,
  /** Require the action to be visible. */
  @JvmField val visible: Boolean? = null,
) {

  /** The Java form of the default-argument call: the last number is the defaults mask (unset filters are null either way). */
  constructor(
    productType: TicketLevel?, actionId: Int?, values: Collection<Any?>?, enabled: Boolean?, required: Boolean?,
    visible: Boolean?, @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
  ) : this(productType, actionId, values, enabled, required, visible)

  /**
   * Two queries are equal only when every filter matches, so a null filter differs from any set
   * value.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ActionQuery
    if (productType != other.productType) return false
    if (actionId != other.actionId) return false
    if (values != other.values) return false
    if (enabled != other.enabled) return false
    if (required != other.required) return false
    if (visible != other.visible) return false
    return true
  }

  override fun hashCode(): Int {
    // A null productType hashes to 0 via the nullable hashCode extension, matching how a null
    // actionId adds 0 below.
    var result = productType.hashCode()
    result = 31 * result + (actionId ?: 0)
    result = 31 * result + (values?.hashCode() ?: 0)
    result = 31 * result + (enabled?.hashCode() ?: 0)
    result = 31 * result + (required?.hashCode() ?: 0)
    result = 31 * result + (visible?.hashCode() ?: 0)
    return result
  }
}
