/*
 * Each group pairs with a fixed integer for Bundle storage, and fromValue maps integers back,
 * falling back to UNDEFINED.
 */
package app.ticket4

/**
 * The group a purchase is listed under in the ticket list (valid tickets first, then the ones not
 * yet valid, unused pickup codes, quick-purchase suggestions, and the expired ones last); each
 * group gets its own headline. value is what a Bundle stores.
 */
enum class SortKey(@JvmField val value: Int) {
    TICKET_GROUP_VALID(0),
    TICKET_GROUP_BEFORE_VALID(1),
    PICKUP_CODE_UNUSED(2),
    SUGGESTIONS(3),
    PURCHASE_INVALID(4),
    /**
     * The fallback group: fromValue(9) returns it, as does fromValue(5).
     */
    UNDEFINED(5);

    companion object {
        /** The Bundle key the group is stored under. */
        const val KEY: String = "groupSortKey"
        /**
         * BUNDLE_KEY and KEY hold the same string, so either name reads the same Bundle entry.
         */
        const val BUNDLE_KEY: String = KEY

        /** The group stored as [value]; an unknown value gives UNDEFINED. */
        @JvmStatic
        fun fromValue(value: Int): SortKey = entries.firstOrNull { it.value == value } ?: UNDEFINED
    }
}

/** SortKey.fromValue, as the bundle readers call it. */
fun fromInt(value: Int): SortKey = SortKey.fromValue(value)
