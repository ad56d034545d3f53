package app.coroutines

import kotlin.jvm.internal.Lambda

class CastFunction(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
   override fun invoke(element: Any?): Any? {
      return when(kind) {
         0 -> {
            // A safe cast, so an element of another type gives null instead of throwing.
            element as? LayoutCallback
         }
         else -> {
            element as? TariffZoneWrapper
         }
      }
   }

   companion object {
      /**
       * Only kind 0 is exposed here.
       */
      val ELEMENT_CAST = CastFunction(0)
   }
}
