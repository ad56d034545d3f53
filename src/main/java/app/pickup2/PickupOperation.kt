package app.pickup2

/** Why LocationMerger.performOperation downloads tickets into the ticket tables. */
enum class PickupOperation {
    /** The ticket a pickup code entered on this phone was confirmed for (v2/pickupCode/details). */
    CONFIRM_PICKUP_CODE
}
