/*
 * Maps status names onto a fixed enum and never fails on unknown input.
 */
package pickup

/**
 * A pickup code's status as a push message (PICKUPCODE_UPDATE) names it; the names are those the
 * database stores (app.pickup.PickupStatus), UNKNOWN for anything else.
 */
enum class PickupCodeStatus {
    CREATED,
    DELIVERED,
    ACTIVATED,
    CANCELLED,
    EXPIRED,
    UNKNOWN;

    companion object {
        /** The status named [value] (the old spelling CANCELED reads as CANCELLED), else UNKNOWN. */
        @JvmStatic
        fun fromValue(value: String?): PickupCodeStatus {
            // Normalises the one-L spelling, so "CANCELED" and "CANCELLED" both give CANCELLED.
            val name = if (value == "CANCELED") "CANCELLED" else value
            // Matching is exact and case-sensitive: null, "created" or an unknown name all give
            // UNKNOWN.
            return entries.firstOrNull { it.name == name } ?: UNKNOWN
        }
    }
}
