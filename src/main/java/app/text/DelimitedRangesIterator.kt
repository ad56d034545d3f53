package app.text

class DelimitedRangesIterator(
        private val sequence: DelimitedRangesSequence
) : Iterator<IntRange> {

    // Start index of the next range
    private var currentStart = sequence.startIndex.coerceIn(0, sequence.input.length)
    // Index to search for the next delimiter from, or -1 when no range is left
    private var nextSearchIndex = currentStart
    // The next range to return, or null when it is not calculated yet
    private var nextItem: IntRange? = null
    // How many ranges have been counted towards the limit
    private var counter = 0
    // Ranges iterator can be in one of these states:
    // -1 -- Next range not calculated yet, calculate it using calculateNext().
    // 0 -- No more ranges left. nextItem == null.
    // 1 -- nextItem holds the next range.
    private var nextState = -1


    /**
     * Counting happens before the search, so with limit n the nth range takes the rest of the
     * input whatever delimiters it holds.
     */
    fun calculateNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            // A search index past the end also ends the sequence with the remaining tail as the
            // last range.
            if (sequence.limit > 0 && ++counter >= sequence.limit || nextSearchIndex > sequence.input.length) {
                nextItem = IntRange(currentStart, sequence.input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match = sequence.getNextMatch(sequence.input, nextSearchIndex)
                if (match == null) {
                    nextItem = IntRange(currentStart, sequence.input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    // The range stops before the delimiter, and the next range starts right after
                    // it.
                    nextItem = currentStart until index
                    currentStart = index + length
                    // An empty delimiter would match again at the same place, so the search moves
                    // one step ahead to keep making progress.
                    nextSearchIndex = currentStart + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }


    /**
     * Calls next() without hasNext() first work because the state is computed on demand here.
     */
    override fun next(): IntRange {
        if (nextState == -1)
            calculateNext()

        if (nextState == 0)
            throw NoSuchElementException()

        val result = nextItem as IntRange

        // Clean next to avoid keeping reference on yielded instance
        nextItem = null
        // Resetting the state makes the following call compute a fresh range instead of returning
        // this one again.
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calculateNext()
        return nextState == 1
    }
}
