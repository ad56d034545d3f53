/*
 * first throws on an empty list, and rest of an empty or one-element list is empty.
 */
package app.util

/** List helpers of the realtime rows: the first element, and all after it. */
object CollectionUtils {

    @JvmStatic
    fun first(list: List<*>): Any? = list.first()

    @JvmStatic
    fun <T> rest(list: List<T>): List<T> = list.drop(1)
}
