/*
 * RxJava Function that passes a Kotlin function and each value to t_2.c, then casts the result to
 * the type its functionId names. All cases make the same call and differ only in that cast, so an
 * id that does not match the function's result type fails with ClassCastException. Ids above 27,
 * and negative ones, fall through to the Iterable default.
 */
package no.calvadex.mobile.reise.map;

import kotlin.jvm.functions.Function1;

import app.cards.t_2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.StopPlace;

public final class MapTransformFunction implements Function {
   public final int functionId;
   /**
    * Passed to t_2.c on every apply call; the switch never changes which function is used.
    */
   public final Function1 transformer;

   public MapTransformFunction(int i, Function1 callback) {
      this.functionId = i;
      this.transformer = callback;
   }

   private Object invokeTransformer(Object obj) {
      switch(this.functionId) {
         case 0:
            // Example: with id 0, a result that is not an Iterable throws at this cast. Ids 1, 3,
            // 4, 9, 11, 13, 16, 17, 21, 23 and 26 use the same Iterable cast.
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 1:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 2:
            return (List)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 3:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 4:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 5:
            return (StopPlace)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 6:
            // Ids 6, 10, 12, 15 and 25 return an ObservableSource, the result type
            // Observable.flatMap expects from its function.
            return (ObservableSource)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 7:
            // Id 7 expects a Kotlin function whose result is Unit.
            return (kotlin.Unit)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 8:
            return (app.search.SearchItem)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 9:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 10:
            return (ObservableSource)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 11:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 12:
            return (ObservableSource)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 13:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 14:
            return (Place)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 15:
            return (ObservableSource)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 16:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 17:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 18:
            return (app.search.SearchItem)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 19:
            return (List)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 20:
            return (List)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 21:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 22:
            return (app.search.SearchItem)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 23:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 24:
            return (StopPlace)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 25:
            return (ObservableSource)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 26:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         case 27:
            return (String)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
         default:
            return (Iterable)t_2.c(this.transformer, "$tmp0", obj, "p0", obj);
      }
   }

   @Override
   public final Object apply(Object obj) {
      return this.invokeTransformer(obj);
   }
}
