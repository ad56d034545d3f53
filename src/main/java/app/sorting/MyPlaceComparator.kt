/*
 * Sorts mixed place rows: named places alphabetically without regard to case, and the add row
 * always last.
 */
package app.sorting

import app.addplace.AddMyPlaceItem
import app.myplace2.MyPlaceItem

/** Orders the travel planner's place rows by name, with the "add a place" row last. */
class MyPlaceComparator : Comparator<Any?> {
    /**
     * Any other pair, including nulls, compares equal, and the sort keeps such rows in their
     * existing relative order.
     */
    override fun compare(a: Any?, b: Any?): Int = when {
        a is AddMyPlaceItem && b is AddMyPlaceItem -> 0
        a is AddMyPlaceItem -> 1
        b is AddMyPlaceItem -> -1
        // Case is ignored, so "bank" sorts before "Home".
        a is MyPlaceItem && b is MyPlaceItem -> a.myPlace.myName.compareTo(b.myPlace.myName, ignoreCase = true)
        else -> 0
    }
}
