/*
 * Iterates a GeneratorSequence lazily, fetching a value only when hasNext or next needs one, and
 * stops at the first null.
 */
package sequences

class GeneratorIterator(private val generator: GeneratorSequence) : Iterator<Any?> {

    private var nextValue: Any? = null
    /**
     * -2 means the first value is not fetched yet. -1 means the last value was handed out. 0 means
     * ended. 1 means nextValue is ready.
     */
    private var state = -2

    override fun hasNext() = computeNext().let { state == 1 }
    private fun computeNext() {
        if (state < 0) {
            nextValue = if (state == -2) generator.getInitialValue() else generator.getNextValue(nextValue!!)
            state = if (nextValue === null) 0 else 1
        }
    }

    override fun next() = computeNext().let {
        if (state == 0) throw NoSuchElementException()
        nextValue.also { state = -1 }
    }
}
