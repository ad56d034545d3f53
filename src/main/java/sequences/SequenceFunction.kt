package sequences

/**
 * Picks one fixed function by kind. 0 returns a Sequence's iterator, 1 returns its argument, and
 * any other kind tests for null.
 */
@Suppress("UNCHECKED_CAST")
class SequenceFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?) = when(kind) {
        0 -> (it as Sequence<*>).iterator()
        1 -> it
        else -> it == null
    }

    /**
     * Shared instances, one for each kind in use.
     */
    companion object {
        val ITERATE = SequenceFunction(0)
        val IDENTITY = SequenceFunction(1)
        val IS_NULL = SequenceFunction(2)
    }
}
