package app.cache

import app.ticket2.CountPair
import ec.Callback
import kotlin.jvm.internal.r_2

/**
 * Default download progress callback that ignores every update.
 */
internal object NonNullConsumer : r_2(1), Callback<CountPair, Unit> {
    /**
     * Accepts each progress update and discards it.
     */
    override fun invoke(messageOrCallback: CountPair) {}
}
