/*
 * Holds predicates over a fixed collection, chosen by kind. Kinds 0 and 1 test membership; kind 2
 * trims a passed mutable list to the items; other kinds test whether a map entry's view has a
 * transition name among the items.
 */
package app.viewutil

import android.view.View
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Lambda

class CollectionOperations(val kind: Int, val items: Collection<Any?>) : Lambda<Boolean>(1), Function1<Any?, Boolean> {
  override operator fun invoke(p1: Any?): Boolean {
    when (kind) {
      0 -> {
        return items.contains(p1)
      }
      1 -> {
        return items.contains(p1)
      }
      2 -> {
        // Changes the argument list in place and returns true only if something was removed.
        return (p1 as MutableList<Any?>)
        .retainAll(items)
      }
      else -> {
        // Keeps a map entry whose view's transition name is among the items
        val entry = p1 as Map.Entry<*, *>
        return (items as Iterable<Any?>)
          .contains(
                ViewCompat
                  .getTransitionName(
                        entry.value as View
                      )
          )
      }
    }
  }
}
