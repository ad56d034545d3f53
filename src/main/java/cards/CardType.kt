/*
 * Three origins of the Departures screen. They are passed as an enum name under one extra key and
 * read back with valueOf.
 */
package cards

/**
 * Where the Departures screen was opened from; passed on by its enum name under [extraKey] so the
 * screens it opens can read it back.
 */
enum class CardType {
    TICKET_CARD,
    TICKET_CHANGE,
    PROGRESS;

    companion object {
        val extraKey: String = "cardType"

        /**
         * The same key, returned through a function call.
         */
        fun extraKey(): String = extraKey
    }
}
