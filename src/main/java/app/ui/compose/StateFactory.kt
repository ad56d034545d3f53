package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * A factory class for creating states.
 */
internal class StateFactory(private val kind: Int) {
    companion object {
        /**
         * Creates a new instance of StateFactory with a state kind of 0.
         */
        val INSTANCE0 = StateFactory(0)

        /**
         * Creates a new instance of StateFactory with a state kind of 1.
         */
        val INSTANCE1 = StateFactory(1)

        /**
         * Creates a new instance of StateFactory with a state kind of 2.
         */
        val INSTANCE2 = StateFactory(2)

        /**
         * Creates a new instance of StateFactory with a state kind of 3.
         */
        val INSTANCE3 = StateFactory(3)

        /**
         * Creates a new instance of StateFactory with a state kind of 4.
         */
        val INSTANCE4 = StateFactory(4)

        /**
         * Creates a new instance of StateFactory with a state kind of 5.
         */
        val INSTANCE5 = StateFactory(5)

        /**
         * Creates a new instance of StateFactory with a state kind of 6.
         */
        val INSTANCE6 = StateFactory(6)

        /**
         * Creates a new instance of StateFactory with a state kind of 7.
         */
        val INSTANCE7 = StateFactory(7)

        /**
         * Creates a new instance of StateFactory with a state kind of 8.
         */
        val INSTANCE8 = StateFactory(8)

        /**
         * Creates a new instance of StateFactory with a state kind of 9.
         */
        val INSTANCE9 = StateFactory(9)

        /**
         * Creates a new instance of StateFactory with a state kind of 10.
         */
        val INSTANCE10 = StateFactory(10)
    }

    /**
     * Invokes the state factory.
     *
     * @return The created state.
     */
    fun invoke(): MutableState<Any?> {
        // Kinds 0, 1, 3, 4, 6 and 7 start as empty text; 2, 5, 8, 9 and any unknown kind start as
        // false. A caller casting the state to the wrong type fails only when it reads the value.
        val state = mutableStateOf<Any?>(
            value = when (kind) {
                0 -> ""
                1 -> ""
                2 -> false
                3 -> ""
                4 -> ""
                5 -> false
                6 -> ""
                7 -> ""
                8 -> false
                9 -> false
                else -> false
            }
        )
        return state
    }
}
