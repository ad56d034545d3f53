/*
 * Index function that returns the captured value for every index; both kind branches return it
 * unchanged.
 */
package ui.compose

class ValueProvider(val value: Any?, val kind: Int) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        when (kind) {
            0 -> {
                return value
            }
            else -> {
                return value
            }
        }
    }
}
