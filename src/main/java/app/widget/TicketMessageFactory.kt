package app.widget

/**
 * Keys of the data in the Messages that ticket operations send back to their screens.
 */
object TicketMessageFactory {
    /** Result code of a successful operation. */
    const val key = "rc"
}
