/*
 * Lists where a purchase started and holds the single key string it is stored under.
 */
package app.pickup2

/**
 * Where a purchase was started from; travels with the purchase request by name.
 */
enum class PurchaseSource {
    FRONT_BUTTON,
    DETAILS_PAGE,
    NOTIFICATION_PAGE,
    THIRD_PARTY,
    JOURNEY_PLANNER;

    /** The bundle key, as the renew screen reads it (KEY.key()). */
    object KEY {
        @JvmStatic
        fun key(): String = BUNDLE_KEY
    }

    companion object {
        /** One key names both the nested bundle and the source name inside it. */
        const val BUNDLE_KEY = "purchaseSource"
        /**
         * NAME_KEY and KEY_NAME are aliases of BUNDLE_KEY, so all three names give the same
         * string.
         */
        const val NAME_KEY = BUNDLE_KEY
        const val KEY_NAME = BUNDLE_KEY
    }
}
