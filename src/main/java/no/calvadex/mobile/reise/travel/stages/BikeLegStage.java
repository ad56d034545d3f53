/*
 * Value object for a bicycle leg in the stages list, pairing the leg with the search it came from.
 * Equality, hashing and text form all use both fields, so two instances with an equal leg and
 * search are interchangeable as list items.
 */
package no.calvadex.mobile.reise.travel.stages;

import no.calvadex.mobile.reise.model.entur.BicycleLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;

/**
 * A [MiviDor] for legs where bike is used as transportation.
 */
public final class BikeLegStage extends MiviDor {
   public final BicycleLeg leg;
   public final TravelSearch travelSearch;

   public BikeLegStage(BicycleLeg leg, TravelSearch travelSearch) {
      // Only leg is rejected when null; travelSearch may be null, which both equals and hashCode
      // tolerate.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leg, "leg");
      this.leg = leg;
      this.travelSearch = travelSearch;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BikeLegStage)) {
         return false;
      } else {
         BikeLegStage stage = (BikeLegStage)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.leg, stage.leg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.travelSearch, stage.travelSearch)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // travelSearch may be null from the constructor and then hashes as 0.
      int result = this.leg.hashCode();
      return result * 31 + (this.travelSearch == null ? 0 : this.travelSearch.hashCode());
   }

   @Override
   public final String toString() {
      // The text form labels the type BikeLeg, not the class name.
      StringBuilder builder = new StringBuilder("BikeLeg(leg=");
      builder.append(this.leg);
      builder.append(", travelSearch=");
      builder.append(this.travelSearch);
      builder.append(")");
      return builder.toString();
   }
}
