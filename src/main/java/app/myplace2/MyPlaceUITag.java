/*
 * Immutable holder for the views of one saved-place row and its trip-item binding, with value
 * equality over all eight references. The constructor assigns the fields once, and they are
 * compared, hashed and printed in constructor parameter order.
 */
package app.myplace2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.TripItemBinding;


public final class MyPlaceUITag {
  public final View chooseAddressText;
  public final View headerButton;
  public final ImageView iconImage;
  public final TextView nameText;
  public final View progressBar;
  public final View proposalView;
  public final View divider;
  public final TripItemBinding binding;

  /**
   * The parameter order differs from the field declaration order; callers must pass headerButton
   * first and binding last.
   */
  public MyPlaceUITag(View headerButton, TextView nameText, View chooseAddressText, ImageView iconImage, View divider, View proposalView, View progressBar, TripItemBinding binding) {
    this.headerButton = headerButton;
    this.nameText = nameText;
    this.chooseAddressText = chooseAddressText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.proposalView = proposalView;
    this.progressBar = progressBar;
    this.binding = binding;
  }

  /**
   * Lists all eight fields as name=value pairs in constructor order.
   */
  public String toString() {
    return "MyPlaceUITag(headerButton=" + this.headerButton + ", nameText=" + this.nameText + ", chooseAddressText=" + this.chooseAddressText + ", iconImage=" + this.iconImage + ", divider=" + this.divider + ", proposalView=" + this.proposalView + ", progressBar=" + this.progressBar + ", binding=" + this.binding + ")";
  }

  /**
   * Folds the eight hash codes with the usual multiply-by-31 step. Every field is dereferenced, so
   * a tag built with any null view makes hashCode throw a NullPointerException.
   */
  public int hashCode() {
    return (((((((((((((this.headerButton.hashCode() * 31) + this.nameText.hashCode()) * 31) + this.chooseAddressText.hashCode()) * 31) + this.iconImage.hashCode()) * 31) + this.divider.hashCode()) * 31) + this.proposalView.hashCode()) * 31) + this.progressBar.hashCode()) * 31) + this.binding.hashCode();
  }

  /**
   * Compares the same eight references with null-tolerant equality, so two tags are equal only
   * when each view and the binding are equal.
   */
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MyPlaceUITag)) return false;
    MyPlaceUITag myPlaceUITag = (MyPlaceUITag) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headerButton, myPlaceUITag.headerButton)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nameText, myPlaceUITag.nameText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chooseAddressText, myPlaceUITag.chooseAddressText)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconImage, myPlaceUITag.iconImage)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.divider, myPlaceUITag.divider)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.proposalView, myPlaceUITag.proposalView)) return false;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.progressBar, myPlaceUITag.progressBar)) return false;
    return kotlin.jvm.internal.Intrinsics.areEqual(this.binding, myPlaceUITag.binding);
  }
}
