/*
 * Row model for one saved place in the journey list. It holds the place, its display texts, an
 * optional search, a here flag and an error, plus two mutable flags for selection mode. The
 * immutable fields change only by building a new item through copy$default. The click handlers and
 * the view holder flip isSelected and selectable in place through the SelectableItem methods.
 * equals and hashCode cover all eight fields, so an item's equality changes when its selection
 * flags do.
 */
package app.myplace2;

import app.travel.ui.TravelItem;
import app.mapping.SelectableItem;
import app.error.RuterError;

import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.model.entur.TravelSearch;

public final class MyPlaceItem extends TravelItem implements SelectableItem {
  public final MyPlace myPlace;
  public final RuterError error;
  public final Boolean isHere;
  public final String minutesText;
  public final String titleText;
  public final TravelSearch travelSearch;
  /**
   * Mutable: whether the row is currently marked in selection mode.
   */
  public boolean isSelected;
  /**
   * Mutable: whether taps toggle selection instead of running the normal click action.
   */
  public boolean selectable;

  /**
   * Starts with empty title and minutes texts, no search, isHere and error null, and both flags
   * false.
   */
  public MyPlaceItem(MyPlace myPlace) {
    this("",
         "",
         myPlace,
         null,
         null,
         null,
         false,
         false);
  }

  /**
   * Each set bit of i2 takes that field from myPlaceItem. Bits 1, 2 and 4 cover the texts and the
   * place; bits 8, 16 and 32 override the passed travelSearch, isHere and error; bits 64 and 128
   * cover the flags. For example, 247 (all bits but 8) copies everything except travelSearch,
   * which comes from the argument.
   */
  public static /* synthetic */ MyPlaceItem copy$default(MyPlaceItem myPlaceItem, TravelSearch travelSearch, Boolean bool, RuterError error, int i2) {
    int i3 = i2 & 1;
    String str = i3 != 0 ? myPlaceItem.titleText : null;
    String str2 = (i2 & 2) != 0 ? myPlaceItem.minutesText : null;
    MyPlace place = (i2 & 4) != 0 ? myPlaceItem.myPlace : null;
    if ((i2 & 8) != 0) {
      travelSearch = myPlaceItem.travelSearch;
    }
    if ((i2 & 16) != 0) {
      bool = myPlaceItem.isHere;
    }
    if ((i2 & 32) != 0) {
      error = myPlaceItem.error;
    }
    // With bit 64 or 128 clear, the flag is reset to false rather than taken from an argument.
    boolean z = (i2 & 64) != 0 ? myPlaceItem.isSelected : false;
    boolean z2 = (i2 & 128) != 0 ? myPlaceItem.selectable : false;

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "titleText");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "minutesText");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(place, "myPlace");
    return new MyPlaceItem(str, str2, place, travelSearch, bool, error, z, z2);
  }

  /** copy$default under the name the travel planner's presenter calls. */
  public static MyPlaceItem copy(MyPlaceItem myPlaceItem, TravelSearch travelSearch, Boolean isHere, RuterError error, int mask) {
    return copy$default(myPlaceItem, travelSearch, isHere, error, mask);
  }

  @Override
  public MyPlace getMyPlace() {
    return this.myPlace;
  }

  @Override
  public void clearSelection() {
    this.isSelected = false;
  }

  @Override
  public void setSelectable(boolean z) {
    this.selectable = z;
  }

  @Override
  public boolean isSelected() {
    return this.isSelected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.isSelected = selected;
  }

  /** Ends the delete mode for this row: it can no longer be selected. */
  @Override
  public void clear() {
    this.selectable = false;
  }

  @Override
  public MyPlace getPlace() {
    return this.myPlace;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("MyPlaceItem(titleText=");
    sb.append(this.titleText);
    sb.append(", minutesText=");
    sb.append(this.minutesText);
    sb.append(", myPlace=");
    sb.append(this.myPlace);
    sb.append(", travelSearch=");
    sb.append(this.travelSearch);
    sb.append(", isHere=");
    sb.append(this.isHere);
    sb.append(", error=");
    sb.append(this.error);
    sb.append(", isSelected=");
    sb.append(this.isSelected);
    sb.append(", selectable=");
    sb.append(this.selectable);
    sb.append(')');
    return sb.toString();
  }

  /**
   * The error adds its code, not its own hashCode, or 0 when there is no error; a null search or
   * isHere also counts as 0.
   */
  public int hashCode() {
    int i = (((((((((((((this.titleText.hashCode() * 31) + this.minutesText.hashCode()) * 31) + this.myPlace.hashCode()) * 31) + (this.travelSearch == null ? 0 : this.travelSearch
        .hashCode())) * 31) + (this.isHere == null ? 0 : this.isHere.hashCode())) * 31) + (this.error == null ? 0 : this.error.code)) * 31) + Boolean.hashCode(this.isSelected))) * 31;
    return i + Boolean.hashCode(this.selectable);
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MyPlaceItem)) return false;
    MyPlaceItem myPlaceItem = (MyPlaceItem) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.titleText, myPlaceItem.titleText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.minutesText, myPlaceItem.minutesText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.myPlace, myPlaceItem.myPlace)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.travelSearch, myPlaceItem.travelSearch)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.isHere, myPlaceItem.isHere)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.error, myPlaceItem.error)) return false;
    if (this.isSelected != myPlaceItem.isSelected) return false;
    return this.selectable == myPlaceItem.selectable;
  }

  public MyPlaceItem(String titleText, String minutesText, MyPlace myPlace, TravelSearch travelSearch, Boolean isHere, RuterError error, boolean isSelected, boolean selectable) {
    this.titleText = titleText;
    this.minutesText = minutesText;
    this.myPlace = myPlace;
    this.travelSearch = travelSearch;
    this.isHere = isHere;
    this.error = error;
    this.isSelected = isSelected;
    this.selectable = selectable;
  }
}
