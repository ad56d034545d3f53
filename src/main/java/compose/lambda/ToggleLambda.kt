/*
 * Zero-argument callback that calls the stored function with the negation of the stored Boolean;
 * every optional value takes the same path, so true yields style(false).
 */
package compose.lambda

import kotlin.jvm.internal.Lambda

internal class ToggleLambda(
    val style: (Boolean) -> Any?,
    val dotClickListener: Boolean,
    val optional: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (optional) {
            0 -> toggle()
            1 -> toggle()
            else -> toggle()
        }
    }

    // Passes the inverted state to the callback
    fun toggle() {
        when (optional) {
            0 -> style(!dotClickListener)
            1 -> style(!dotClickListener)
            else -> style(!dotClickListener)
        }
    }
}
