/*
 * Adapts a Kotlin Function1 to an RxJava Function by passing each value, with the function, to
 * StringFormatter.invokeChecked and casting the result by index.
 */
package myplaces;

import app.place.selection.PlaceListItem;

import kotlin.jvm.functions.Function1;

import app.cards.StringFormatter;

import io.reactivex.functions.Function;

public final class MappingFunction implements Function {
      public final int index;
      public final Function1 function;

   public MappingFunction(int index, Function1 function) {
         this.index = index;
         this.function = function;
      }

   @Override
   public final Object apply(Object value) {
            int index = this.index;
            Function1 function = this.function;
            // Index 0 casts the result to Long; any other index casts it to PlaceListItem.
            switch (index) {
               case 0 -> {
                  return (Long) StringFormatter.invokeChecked(function, "$tmp0", value, "p0", value);
               }
            }
            return (PlaceListItem) StringFormatter.invokeChecked(function, "$tmp0", value, "p0", value);
         }
}
