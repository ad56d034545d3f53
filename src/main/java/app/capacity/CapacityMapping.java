/*
 * Builds a table from each Capacity constant's ordinal to a case number from 1 to 6, in the order
 * UNKNOWN, EMPTY, MANYSEATSAVAILABLE, SEATSAVAILABLE, STANDINGPLACES, OVERCAPACITY, so switch code
 * can branch on the table entry. The table is sized from values(), so every ordinal has a slot.
 * Each store has its own try, so a constant absent at run time leaves its slot at 0 and class
 * initialisation still succeeds.
 */
package app.capacity;

import no.calvadex.mobile.reise.model.Capacity;

public abstract class CapacityMapping {
   public static final int[] $SwitchMap$no$ruter$mobile$reise$model$Capacity;

   // Maps each Capacity ordinal to its switch case index
   static {
      int[] mapping = new int[Capacity.values().length];
      try {
         mapping[Capacity.UNKNOWN.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Capacity.EMPTY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Capacity.MANYSEATSAVAILABLE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Capacity.SEATSAVAILABLE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Capacity.STANDINGPLACES.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[Capacity.OVERCAPACITY.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$no$ruter$mobile$reise$model$Capacity = mapping;
   }
}
