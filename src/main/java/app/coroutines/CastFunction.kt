/*
 * One-argument lambda that safe-casts its input: kind 0 returns it as a CoroutineDispatcher, any
 * other kind as an ExecutorCoroutineDispatcher, or null when the type doesn't match.
 */
package app.coroutines

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class CastFunction(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
   override fun invoke(element: Any?): Any? {
      return when(kind) {
         0 -> {
            element as? CoroutineDispatcher
         }
         else -> {
            element as? ExecutorCoroutineDispatcher
         }
      }
   }

   companion object {
      val ELEMENT_CAST = CastFunction(0)
   }
}
