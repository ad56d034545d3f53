/*
 * Builds a table from each CapacityQuality ordinal to a case number: HIGH 1, MEDIUM 2, LOW 3,
 * NOTAVAILABLE 4. Each store sits in its own try, so a constant missing at run time leaves its
 * slot at 0 rather than failing initialisation.
 */
package app.capacity;

import no.calvadex.mobile.reise.model.CapacityQuality;

public abstract class CapacityQualityMapping {
   public static final int[] $SwitchMap$no$ruter$mobile$reise$model$CapacityQuality;

   // Maps each CapacityQuality ordinal to its switch case index
   static {
      int[] mapping = new int[CapacityQuality.values().length];
      try {
         mapping[CapacityQuality.HIGH.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[CapacityQuality.MEDIUM.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[CapacityQuality.LOW.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[CapacityQuality.NOTAVAILABLE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$no$ruter$mobile$reise$model$CapacityQuality = mapping;
   }
}
