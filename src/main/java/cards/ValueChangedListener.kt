/*
 * Receives each new picker value as an Int.
 */
package cards

/** Told the new value each time a number picker changes. */
fun interface ValueChangedListener {
    fun onValueChanged(value: Int)
}
