package travel.search

import kotlin.jvm.functions.Function0 as Action2
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 matches Action2 taking no arguments.
 */
class NoOpAction internal constructor() : Lambda<Unit>(0), Action2<Unit> {
    /**
     * Invokes the operation of this action.
     *
     * This is a no-op function, with no body, which serves as the implementation for the `Action2` interface.
     */
    override fun invoke() {
    }

    companion object {
        /**
         * Two separate instances, so the from and to defaults are never equal to each other by
         * identity.
         */
        @JvmField val FROM_ACTION: NoOpAction
        @JvmField val TO_ACTION: NoOpAction

        init {
            FROM_ACTION = NoOpAction()
            TO_ACTION = NoOpAction()
        }
    }
}
