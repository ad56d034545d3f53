/*
 * Types 0 and 1 supply Unit; other types supply a new empty-text String state.
 */
package app.checkout

import androidx.compose.runtime.mutableStateOf

internal class DefaultValueLambda(private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> Unit
        1 -> Unit
        else -> mutableStateOf("")
    }
}
