/*
 * Value object for a walking leg in the stages list, holding the leg, a position value, the search
 * and the leg's index. All four fields take part in equals and hashCode, so two stages for the
 * same leg at different indexes are not equal.
 */
package no.calvadex.mobile.reise.travel.stages;

import compose.ComposeUpdater;

import no.calvadex.mobile.reise.model.entur.FootLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;

/**
 * [MiviDor] for legs where walking is used as transportation.
 */
public final class FootLegStage extends MiviDor {
   public final FootLeg leg;
   public final ComposeUpdater position;
   public final TravelSearch travelSearch;
   public final int legPosition;

   /**
    * Only leg is checked for null, yet hashCode dereferences position too.
    */
   public FootLegStage(FootLeg leg, ComposeUpdater position, TravelSearch travelSearch, int legPosition) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leg, "leg");
      this.leg = leg;
      this.position = position;
      this.travelSearch = travelSearch;
      this.legPosition = legPosition;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FootLeg(leg=");
      builder.append(this.leg);
      builder.append(", position=");
      builder.append(this.position);
      builder.append(", travelSearch=");
      builder.append(this.travelSearch);
      builder.append(", legPosition=");
      builder.append(this.legPosition);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FootLegStage)) {
         return false;
      } else {
         FootLegStage stage = (FootLegStage)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.leg, stage.leg)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.position, stage.position)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.travelSearch, stage.travelSearch)) {
            return false;
         } else {
            // legPosition is a primitive and is compared with ==, only after the three object
            // fields pass the null-safe check.
            return this.legPosition == stage.legPosition;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.leg.hashCode();
      result = result * 31 + this.position.hashCode();
      // travelSearch is the only object field hashed with a null guard, which matches the
      // constructor accepting it as null.
      result = result * 31 + (this.travelSearch == null ? 0 : this.travelSearch.hashCode());
      // Integer.hashCode returns the int itself, so a legPosition of 3 adds exactly 3 after the
      // running total is multiplied by 31.
      return result * 31 + Integer.hashCode(this.legPosition);
   }
}
