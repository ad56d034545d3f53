/*
 * Search list row built from a Place, holding its name, locality, icons and the list type it
 * belongs to. The two-argument constructor reads everything from the Place, takes secondary and
 * third icons only from a StopPlace, and delegates to the full constructor. equals, hashCode and
 * toString walk all eight fields in the same order, which keeps hashing consistent with equality.
 */
package app.places;

import helpers.ComposeNodeHelper;
import helpers.HashCodeHelper;
import app.search.SearchListItem;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.model.entur.StopPlace;
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceItem implements SearchListItem {
  public final String name;
  public final String locality;
  /**
   * Only ever set to 0 by the constructor, so it never tells two items apart in equals or
   * hashCode.
   */
  public final long distanceToStopPlace;
  public final Place place;
  public final int icon;
  /**
   * Null for places that are not stop places; thirdIcon follows the same rule.
   */
  public final Integer secondaryIcon;
  public final Integer thirdIcon;
  /**
   * Not null-checked: equals compares it by identity and hashCode treats null as 0.
   */
  public final PlacesType placesType;

  public PlaceItem(
      final String name,
      final String locality,
      final Place place,
      final int icon,
      final Integer secondaryIcon,
      final Integer thirdIcon,
      final PlacesType placesType
  ) {
    super();
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(locality, "locality");
    Intrinsics.checkNotNullParameter(place, "place");
    this.name = name;
    this.locality = locality;
    this.distanceToStopPlace = 0L;
    this.place = place;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.thirdIcon = thirdIcon;
    this.placesType = placesType;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof PlaceItem)) {
      return false;
    } else if (!Intrinsics.areEqual(this.name, ((PlaceItem) other).name)) {
      return false;
    } else if (!Intrinsics.areEqual(this.locality, ((PlaceItem) other).locality)) {
      return false;
    } else if (this.distanceToStopPlace != ((PlaceItem) other).distanceToStopPlace) {
      return false;
    } else if (!Intrinsics.areEqual(this.place, ((PlaceItem) other).place)) {
      return false;
    } else if (this.icon != ((PlaceItem) other).icon) {
      return false;
    } else if (!Intrinsics.areEqual(this.secondaryIcon, ((PlaceItem) other).secondaryIcon)) {
      return false;
    } else if (!Intrinsics.areEqual(this.thirdIcon, ((PlaceItem) other).thirdIcon)) {
      return false;
    } else {
      return this.placesType == ((PlaceItem) other).placesType;
    }
  }

  @Override
  public final int hashCode() {
    // Each step folds one more field into the running value with multiplier 31, in the same field
    // order as equals.
    int result = this.name.hashCode() * 31;
    result = HashCodeHelper.combineString(this.locality, result, 31);
    result = ComposeNodeHelper.combineLong(this.distanceToStopPlace, result, 31);
    result = (this.place.hashCode() + result) * 31;
    result = HashCodeHelper.combineInt(this.icon, result, 31);
    // A null icon adds 0, the same as an icon value of 0; this is allowed because equal hashes
    // need not mean equal items.
    result = (result + (this.secondaryIcon == null ? 0 : this.secondaryIcon.hashCode())) * 31;
    result = (result + (this.thirdIcon == null ? 0 : this.thirdIcon.hashCode())) * 31;
    // The last field is added without a further multiply, closing the chain.
    return result + (this.placesType != null ? this.placesType.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // The distance field is printed under the longer label distanceToStopPlaceFromUserLocation.
    return "PlaceItem(name=" +
            this.name +
            ", locality=" +
            this.locality +
            ", distanceToStopPlaceFromUserLocation=" +
            this.distanceToStopPlace +
            ", place=" +
            this.place +
            ", icon=" +
            this.icon +
            ", secondaryIcon=" +
            this.secondaryIcon +
            ", thirdIcon=" +
            this.thirdIcon +
            ", placesType=" +
            this.placesType +
            ")";
  }

  /**
   * For a StopPlace the two extra icon ints are boxed into Integer; for any other Place both stay
   * null.
   */
  public PlaceItem(final Place place, final PlacesType placesType) {
    // Secondary and third icons only exist for stop places.
    this(
        place.getName(),
        place.getLocality(),
        place,
        place.getIcon(),
        place instanceof StopPlace ? Integer.valueOf(((StopPlace) place).getSecondaryIcon()) : null,
        place instanceof StopPlace ? Integer.valueOf(((StopPlace) place).getThirdIcon()) : null,
        placesType
    );
  }
}
