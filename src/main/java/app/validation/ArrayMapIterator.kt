/*
 * Walks the map's backing data array in index order and yields only the slots that are not null.
 */
package app.validation

/** Iterates over the non-null entries of an [ArrayMapImpl]. */
internal class ArrayMapIterator<T : Any>(private val map: ArrayMapImpl<T>) : AbstractIterator<T>() {
    /**
     * Starts before slot 0, so the first advance lands on index 0.
     */
    private var index = -1

    override fun computeNext() {
        do {
            index++
        } while (index < map.data.size && map.data[index] == null)
        // Past the end, done() ends the iteration.
        if (index >= map.data.size) {
            done()
        } else {
            @Suppress("UNCHECKED_CAST")
            setNext(map.data[index] as T)
        }
    }
}
