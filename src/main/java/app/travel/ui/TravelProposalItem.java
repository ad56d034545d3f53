package app.travel.ui;

import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.model.entur.TransportLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.model.entur.TripPattern;

/**
 * An immutable list item for one proposed journey: the trip pattern, all its legs, title and
 * minutes text, and the search it came from. transportLegs is derived once at construction by
 * keeping only the TransportLeg entries of legs. equals, hashCode and toString cover the six
 * stored inputs, including isPlannedJourney. They leave out transportLegs because it follows from
 * legs.
 */
public final class TravelProposalItem extends TravelItem {
   public final TripPattern tripPattern;
   public final List legs;
   /**
    * The only constructor sets this to false.
    */
   public final boolean isPlannedJourney;
   public final String titleText;
   public final String minutesText;
   public final TravelSearch travelSearch;
   /**
    * Keeps the order of legs. For legs [A, T, B] where only T is a TransportLeg, this holds [T];
    * it is empty when no leg is one.
    */
   public final ArrayList transportLegs;

   /**
    * legs and titleText throw if null; tripPattern, minutesText and travelSearch may be null.
    */
   public TravelProposalItem(TripPattern tripPattern, List legs, String titleText, String minutesText, TravelSearch travelSearch) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legs, "legs");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titleText, "titleText");
      this.tripPattern = tripPattern;
      this.legs = legs;
      this.isPlannedJourney = false;
      this.titleText = titleText;
      this.minutesText = minutesText;
      this.travelSearch = travelSearch;
      // The cast holds because filterIsInstanceTo returns the destination list it was given.
      this.transportLegs = (ArrayList) CollectionsKt.filterIsInstanceTo(legs, new ArrayList(), TransportLeg.class);
   }

   @Override
   public boolean equals(Object o) {
      // Null fields compare equal to null through areEqual; legs compares by list equality,
      // element by element.
      if(this == o) {
         return true;
      } else if(!(o instanceof TravelProposalItem)) {
         return false;
      } else {
         TravelProposalItem other = (TravelProposalItem)o;
         if(!kotlin.jvm.internal.Intrinsics.areEqual(this.tripPattern, other.tripPattern)) {
            return false;
         } else if(!kotlin.jvm.internal.Intrinsics.areEqual(this.legs, other.legs)) {
            return false;
         } else if(this.isPlannedJourney != other.isPlannedJourney) {
            return false;
         } else if(!kotlin.jvm.internal.Intrinsics.areEqual(this.titleText, other.titleText)) {
            return false;
         } else if(!kotlin.jvm.internal.Intrinsics.areEqual(this.minutesText, other.minutesText)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.travelSearch, other.travelSearch);
         }
      }
   }

   /**
    * Mirrors the fields used by equals, in the same order, so that equal items hash equally.
    * tripPattern, minutesText and travelSearch may be null and then hash as 0, as in equals.
    */
   @Override
   public int hashCode() {
      return ((((((this.tripPattern == null ? 0 : this.tripPattern.hashCode()) * 31 + this.legs.hashCode()) * 31 + Boolean.hashCode(this.isPlannedJourney)) * 31 + this.titleText.hashCode()) * 31 + (this.minutesText == null ? 0 : this.minutesText.hashCode())) * 31 + (this.travelSearch == null ? 0 : this.travelSearch.hashCode()));
   }

   @Override
   public String toString() {
      // Prints the same six fields that equals compares; transportLegs is not shown.
      TripPattern pattern = this.tripPattern;
      List legList = this.legs;
      boolean planned = this.isPlannedJourney;
      String title = this.titleText;
      String minutes = this.minutesText;
      TravelSearch search = this.travelSearch;
      StringBuilder builder = new StringBuilder("TravelProposalItem(tripPattern=");
      builder.append(pattern);
      builder.append(", legs=");
      builder.append(legList);
      builder.append(", isPlannedJourney=");
      builder.append(planned);
      builder.append(", titleText=");
      builder.append(title);
      builder.append(", minutesText=");
      builder.append(minutes);
      builder.append(", travelSearch=");
      builder.append(search);
      builder.append(")");
      return builder.toString();
   }
}
