/*
 * Two-argument fold lambda whose behaviour is picked by kind; PLUS adds each element to the
 * accumulated CoroutineContext.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class CombineFunction(private val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
   override fun invoke(acc: Any?, element: Any?): Any? {
      return when (kind) {
         0 -> {
            (acc as CoroutineContext)
                  .plus(element as CoroutineContext.Element)
         }
         else -> {
            // The element is ignored and the accumulator is returned unchanged; a non-Boolean
            // accumulator throws here.
            acc as Boolean
         }
      }
   }

   companion object {
      val PLUS = CombineFunction(0)
      val AND = CombineFunction(1)
   }
}
