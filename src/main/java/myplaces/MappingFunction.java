package myplaces;

import app.place.selection.PlaceListItem;

import ec.Callback;

import app.cards.StringFormatter;

import io.reactivex.functions.Function;

/**
 * RxJava mapper; index 0 yields a Long, any other index a PlaceListItem, both from the same
 * callback.
 */
public final class MappingFunction implements Function {
      public final int index;
      public final Callback function;

   public MappingFunction(int index, Action2 function) {
         this.index = index;
         this.function = function;
      }

   @Override
   public final Object apply(Object value) {
            int index = this.index;
            Callback function = this.function;
            switch (index) {
               case 0 -> {
                  return (Long) StringFormatter.invokeChecked(function, "$tmp0", value, "p0", value);
               }
            }
            return (PlaceListItem) StringFormatter.invokeChecked(function, "$tmp0", value, "p0", value);
         }
}
