/*
 * Enumerates the actions a pickup code's card can offer, in declaration order.
 */
package pickup

/** The actions a pickup code's card offers (its action rows). */
enum class PickupCodeOption {
    SHARE,
    CANCEL,
    REPEAT_PURCHASE
}
