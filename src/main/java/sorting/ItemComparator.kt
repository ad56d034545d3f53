/*
 * Compares b's count with a's, so the order is descending: a count of 5 sorts before a count of 2.
 */
package sorting

import relation.RecentPlaceResult

/** Kind 21: recent places, most often picked first (the rows come newest first, and ties keep that order). */
class ItemComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        (b as RecentPlaceResult).recentPlace.count.compareTo((a as RecentPlaceResult).recentPlace.count)
}
