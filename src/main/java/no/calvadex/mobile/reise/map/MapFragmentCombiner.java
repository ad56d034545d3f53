/*
 * RxJava BiFunction that casts by combinerId: 0 to BikeRack, 1 to SalePoint, and any other id to
 * StopPlace. A value of another type throws ClassCastException.
 */
package no.calvadex.mobile.reise.map;

import io.reactivex.functions.BiFunction;

import no.calvadex.mobile.reise.model.entur.BikeRack;
import no.calvadex.mobile.reise.model.entur.SalePoint;
import no.calvadex.mobile.reise.model.entur.StopPlace;

public final class MapFragmentCombiner implements BiFunction {
   public final int combinerId;

   public MapFragmentCombiner(int i) {
      this.combinerId = i;
   }

   // Returns the first value; the second one is ignored.
   private Object combine(Object obj, Object obj2) {
      switch(this.combinerId) {
         case 0:
            return (BikeRack)obj;
         case 1:
            return (SalePoint)obj;
         default:
            return (StopPlace)obj;
      }
   }

   @Override
   public final Object apply(Object obj, Object obj2) {
      return this.combine(obj, obj2);
   }
}
