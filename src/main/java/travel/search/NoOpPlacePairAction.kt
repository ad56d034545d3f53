package travel.search

import functions.ComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 for the from and to arguments, which are ignored.
 */
object NoOpPlacePairAction : Lambda<Unit>(2), ComposableLambda {
    /**
     * Invokes this function as a no-operation lambda, taking two Place objects as arguments.
     * The function does nothing with the arguments and returns Unit.
     *
     * @param from The first Place object.
     * @param to The second Place object.
     * @return Unit.
     */
    override fun invoke(from: Any?, to: Any?) {
    }
}
