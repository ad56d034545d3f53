package app.cache

import app.ticket2.CountPair
import kotlin.Function1 as Callback
import kotlin.jvm.internal.Lambda as r_2

/**
 * Default download progress callback that ignores every update.
 */
internal object NonNullConsumer : r_2<Unit>(1), Callback<CountPair, Unit> {
    /**
     * Accepts each progress update and discards it.
     */
    override fun invoke(messageOrCallback: CountPair) {}
}
