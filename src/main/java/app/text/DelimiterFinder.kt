/*
 * Finds the next delimiter in a text for a range-splitting search, returning its index and length,
 * or null when none is left. Kind 0 matches single characters and kind 1 a list of strings; invoke
 * takes the text and a numeric start index. Any other kind instead adds a coroutine context
 * element to a context.
 */
package app.text

import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext

class DelimiterFinder(private val kind: Int, private val delimiters: Any?, private val ignoreCase: Boolean) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    // Returns the index of the next delimiter and its length, or null when none is left
    fun findNextMatch(startIndex: Int, seq: CharSequence): Pair<Int, Int>? {
        when (kind) {
            0 -> {
                val delimiters = this.delimiters as CharArray
                val index = seq.indexOfAny(delimiters, startIndex, this.ignoreCase)

                // A character match always has length 1.
                return if (index < 0) null else Pair(index, 1)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val delimitersList = this.delimiters as List<String>
                // A case-sensitive single delimiter uses a plain indexOf; otherwise every position
                // is scanned.
                val match: Pair<Int, String>? = if (!ignoreCase && delimitersList.size == 1) {
                    val delimiter = delimitersList.single()
                    val index = seq.indexOf(delimiter, startIndex)
                    if (index < 0) null else Pair(index, delimiter)
                } else {
                    // The scan runs from the start index, clamped at 0, through the text length
                    // inclusive, and at each position the first delimiter in list order wins; for
                    // example with "a" and "ab", "xab" gives index 1, length 1. An empty delimiter
                    // matches at the first scanned position with length 0 unless an earlier one
                    // matches there too.
                    val indices = startIndex.coerceAtLeast(0)..seq.length
                    var found: Pair<Int, String>? = null
                    if (seq is String) {
                        for (currentIndex in indices) {
                            val matched = delimitersList.firstOrNull { delimiter -> delimiter.regionMatches(0, seq, currentIndex, delimiter.length, ignoreCase) }
                            if (matched != null) {
                                found = Pair(currentIndex, matched)
                                break
                            }
                        }
                    } else {
                        for (currentIndex in indices) {
                            val matched = delimitersList.firstOrNull { delimiter -> delimiter.regionMatches(0, seq, currentIndex, delimiter.length, ignoreCase) }
                            if (matched != null) {
                                found = Pair(currentIndex, matched)
                                break
                            }
                        }
                    }
                    found
                }

                return match?.let { Pair(it.first, it.second.length) }
            }
        }
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val seq = first as CharSequence
                return findNextMatch((second as Number).toInt(), seq)
            }
            1 -> {
                val seq = first as CharSequence
                return findNextMatch((second as Number).toInt(), seq)
            }
            else -> return (first as CoroutineContext).plus(second as CoroutineContext.Element)
        }
    }
}
