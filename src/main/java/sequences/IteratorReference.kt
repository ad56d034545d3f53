/*
 * Turns a Sequence argument into its iterator. Any other argument throws ClassCastException.
 */
package sequences

class IteratorReference : (Any?) -> Any? {
    override fun invoke(p0: Any?) = (p0 as Sequence<*>).iterator()

    companion object {
        val ITERATOR_REF = IteratorReference()
    }
}
